// Stand-in for the host IDE: a transfer target that writes DDL to a SQL script.
package oracle.ideimpl.db.transfer;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.ide.cmd.RevertNodeCommand;
import oracle.ide.db.panels.SkippingTraversable;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.ide.db.transfer.TransferTarget;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.DefaultNameGenerator;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.ddl.DDL;
import oracle.javatools.db.ddl.DDLGenerator;
import oracle.javatools.db.ddl.DDLOptions;
import oracle.javatools.db.diff.ResultSet;

/**
 * Writes the DDL of a transfer to a SQL file, each statement ended by ";": CREATE for new objects,
 * DROP and CREATE for replaced ones, ALTER for reconciled ones; optionally with PROMPT lines,
 * schema names and SPOOL commands. Its settings are kept in the descriptor's properties.
 */
public class DDLTransferTarget extends HashStructureAdapter implements TransferTarget {
  private static final String FILE = "DDLTransferTarget.sqlFile";
  private static final String PROMPTS = "DDLTransferTarget.prompts";
  private static final String SCHEMAS = "DDLTransferTarget.schemaNames";
  private static final String SPOOL = "DDLTransferTarget.spool";
  private final TransferDescriptor m_td;

  public DDLTransferTarget(TransferDescriptor td) {
    super(td.getProperties());
    m_td = td;
  }

  /** The script file, or null for a new one beside the source offline database. */
  public URL getSQLFileURL() {
    try {
      return _hash.get(FILE) == null ? null : new URL(_hash.get(FILE).toString());
    }
    catch (MalformedURLException e) {
      return null;
    }
  }

  public void setSQLFileURL(URL url) {
    set(FILE, url);
  }

  public void setGeneratePrompts(boolean prompts) {
    set(PROMPTS, prompts);
  }

  public void setGenerateSchemaNames(boolean schemaNames) {
    set(SCHEMAS, schemaNames);
  }

  public void setGenerateSpoolCommands(boolean spool) {
    set(SPOOL, spool);
  }

  private void set(String key, Object value) {
    if (value == null || Boolean.FALSE.equals(value)) {
      _hash.remove(key);
    }
    else {
      _hash.put(key, value.toString());
    }
  }

  private boolean is(String key) {
    return "true".equals(_hash.get(key));
  }

  /** A file generatedN.sql not yet there beside the source offline database, or null. */
  private URL newFile() {
    Object src = m_td.getSource();
    return src instanceof URL ?
      URLFactory.newUniqueURL(URLFileSystem.getParent((URL) src), new DefaultNameGenerator("generated", "sql", 1)) : null;
  }

  public String getDescription() {
    return "SQL Script";
  }

  public HashStructure getProperties() {
    return _hash;
  }

  /**
   * Writes the DDL of the result set's chosen differences (by the target database's generator) to
   * the SQL file and opens it.
   */
  public SystemObject[] transfer(ResultSet rs) throws TransferFailedException {
    DDL ddl;
    try {
      DBObjectProvider pro = m_td.getTargetProvider() != null ? m_td.getTargetProvider() : m_td.getSourceProvider();
      DDLGenerator gen = pro.getDescriptor().getDDLGenerator(pro);
      DDLOptions options = new DDLOptions();
      options.setSchemaQualified(is(SCHEMAS));
      List<DBObject> drops = new ArrayList<DBObject>();
      List<DBObject> creates = new ArrayList<DBObject>();
      DDL alters = new DDL();
      for (ResultSet r : rs.getChildren()) {
        DBObject a = (DBObject) r.a();
        DBObject b = (DBObject) r.b();
        if (b == null || r.isExcluded() || a != null && r.isSame()) {
          continue;
        }
        if (a != null && m_td.isReconcile()) {
          alters.append(gen.getAlterDDL(options, r));
          continue;
        }
        if (a != null) {
          drops.add(a);
        }
        creates.add(b);
      }
      ddl = gen.getDeleteDDL(options, drops.toArray(new DBObject[0]));
      ddl.append(gen.getCreateDDL(options, creates.toArray(new DBObject[0])));
      ddl.append(alters);
    }
    catch (DBException e) {
      throw new TransferFailedException(e);
    }
    URL url = getSQLFileURL() != null ? getSQLFileURL() : newFile();
    if (url == null) {
      throw new TransferFailedException("No SQL file");
    }
    StringBuilder sql = new StringBuilder();
    if (is(SPOOL)) {
      sql.append("SPOOL ").append(URLFileSystem.getName(url)).append(".log\n\n");
    }
    for (String s : ddl.getStatements()) {
      if (is(PROMPTS)) {
        sql.append("PROMPT ").append(s.split("\n")[0]).append('\n');
      }
      sql.append(s).append(";\n\n");
    }
    if (is(SPOOL)) {
      sql.append("SPOOL OFF\n");
    }
    try {
      Files.writeString(URLFileSystem.toFile(url).toPath(), sql);
    }
    catch (IOException e) {
      throw new TransferFailedException(e);
    }
    SwingUtilities.invokeLater(() -> {
      Node n = NodeFactory.find(url);
      if (n != null) {
        RevertNodeCommand.reload(n);
      }
      EditorManager.getEditorManager().openDefaultEditorInFrame(url);
    });
    return new SystemObject[0];
  }

  /** The wizard page of the script's options: file, prompts, schema names, spool commands. */
  public static class OptionsPanel extends SkippingTraversable {
    private final JTextField m_file = new JTextField(40);
    private final JCheckBox m_prompts = new JCheckBox("Prompts");
    private final JCheckBox m_schemas = new JCheckBox("Schema names");
    private final JCheckBox m_spool = new JCheckBox("Spool commands");

    public OptionsPanel() {
      Box box = Box.createVerticalBox();
      box.add(new JLabel("SQL file:"));
      box.add(m_file);
      box.add(m_prompts);
      box.add(m_schemas);
      box.add(m_spool);
      add(box);
    }

    private static DDLTransferTarget target(TraversableContext tc) {
      TransferDescriptor td = (TransferDescriptor) tc.get("oracle.ideimpl.db.transfer.model.TransferDescriptor.KEY");
      return (DDLTransferTarget) td.getOrCreateTransferTarget(DDLTransferTarget.class);
    }

    public void onEntry(TraversableContext tc) {
      DDLTransferTarget t = target(tc);
      URL url = t.getSQLFileURL() != null ? t.getSQLFileURL() : t.newFile();
      m_file.setText(url == null ? "" : URLFileSystem.toFile(url).getPath());
      m_prompts.setSelected(t.is(PROMPTS));
      m_schemas.setSelected(t.is(SCHEMAS));
      m_spool.setSelected(t.is(SPOOL));
    }

    public void onExit(TraversableContext tc) throws TraversalException {
      if (tc.getDirection() == TraversableContext.BACKWARD_TRAVERSE) {
        return;
      }
      if (m_file.getText().isBlank()) {
        throw new TraversalException("Enter the SQL file.");
      }
      DDLTransferTarget t = target(tc);
      try {
        t.setSQLFileURL(new File(m_file.getText().trim()).getAbsoluteFile().toURI().toURL());
      }
      catch (MalformedURLException e) {
        throw new TraversalException(e.getMessage());
      }
      t.setGeneratePrompts(m_prompts.isSelected());
      t.setGenerateSchemaNames(m_schemas.isSelected());
      t.setGenerateSpoolCommands(m_spool.isSelected());
    }
  }
}
