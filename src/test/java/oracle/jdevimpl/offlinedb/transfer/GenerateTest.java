/*
 * Tests generating from offline objects: SQL to a script and the HR connection, OMB scripts, SXML
 * from a saved profile, profiles saved, edited and run, and the policy chosen for each set of
 * targets. Each test that needs objects calls setUp first; it builds a workspace whose connection
 * has an empty HR schema, and offline database OFF in m_dir with HR.DEPT and HR.EMP. Wizard runs
 * go through Fixtures.menu with button labels; other cases build a TransferDescriptor with
 * descriptor and run its transfer manager directly. The table, nodes, dir and descriptor helpers
 * all read m_off, so they only work after setUp.
 */
package oracle.jdevimpl.offlinedb.transfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.ide.Ide;
import oracle.ide.db.SchemaObjectDescriptor;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.ide.log.LogManager;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ideimpl.db.transfer.DDLTransferTarget;
import oracle.ideimpl.db.transfer.TransferUtil;
import oracle.ideimpl.db.transfer.browser.TransferDeploymentNode;
import oracle.javatools.db.Column;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Database;
import oracle.javatools.db.Schema;
import oracle.javatools.db.Sequence;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.Table;
import oracle.javatools.db.datatypes.DataTypeID;
import oracle.javatools.db.diff.ResultSet;
import oracle.jdeveloper.db.panels.DatabaseFinder;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdevimpl.offlinedb.Fixtures;
import oracle.jdevimpl.offlinedb.OfflineDBObjectManager;

/**
 * Generate from offline objects: SQL to a script and a connection, OMB, SXML from a profile,
 * profiles saved, edited and run, and the rules under them.
 */
class GenerateTest {
  /**
   * Menu path of the generate wizard, shared by the wizard runs.
   */
  private static final String GENERATE = "Generate To... > Generate";

  @TempDir
  File m_dir;
  /**
   * Set by setUp; every helper that reads it fails if setUp was not called.
   */
  private OfflineDBObjectProvider m_off;

  @Test
  void generatesToTheConnectionAndAScriptThenAltersByReconcile() throws Exception {
    setUp();
    // A table with no columns is selected with the others. The script leaves it out, and the log
    // gets the no-columns message instead.
    m_off.createObject(new Table("NOCOLS", m_off.getSchema("HR")), false);
    Node[] nodes = nodes("DEPT", "EMP", "NOCOLS");
    // Generating to this database also writes the script, which is numbered generated1.sql in the
    // folder of OFF.
    Fixtures.menu(nodes, GENERATE, "Next", "Generate to this database", "Next", "Next", "Next", "Next", "Finish");
    String sql = Files.readString(new File(dir(), "generated1.sql").toPath());
    assertTrue(sql.contains("CREATE TABLE DEPT (") && sql.contains("CREATE TABLE EMP (") && !sql.contains("NOCOLS"), sql);
    // The foreign key comes as a separate ALTER after both CREATE statements.
    assertTrue(sql.contains("ALTER TABLE EMP ADD CONSTRAINT EMP_FK FOREIGN KEY (DEPTNO) REFERENCES DEPT (DEPTNO);"), sql);
    Database db = DatabaseFinder.findDatabase("HR");
    assertNotNull(db.getObject("TABLE", db.getSchema("HR"), "EMP"));
    assertTrue(LogManager.getIdeLogWindow().getComponent().getText().contains(TransferOfflineArb.format(TransferOfflineArb.GENERATE_TABLE_NO_COLS, "NOCOLS")));
    // After generating, DEPT.table records the target ID, and DEPT's node offers Refresh from
    // [HR].
    assertTrue(Files.readString(new File(dir(), "HR/DEPT.table").toPath()).contains(TransferConstants.GENERATE_TARGET_ID));
    assertTrue(Fixtures.menuTexts(Fixtures.select(nodes[0]).getContext()).contains("Refresh from [HR]"));

    // DEPT gains a LOC column and is saved again; the second run, reconciled against the
    // connection, writes generated2.sql with only an ALTER.
    Table dept = table("DEPT");
    dept.addColumn(column("LOC", "VARCHAR2"));
    m_off.createObject(dept, true);
    Fixtures.menu(new Node[] { nodes[0] }, GENERATE, "Next", "Next", "Next", "Next", "Reconcile", "Next", "Finish");
    sql = Files.readString(new File(dir(), "generated2.sql").toPath());
    assertTrue(sql.contains("ALTER TABLE DEPT ADD (LOC VARCHAR2);") && !sql.contains("CREATE"), sql);

    // Generating only NOCOLS to a DDL target leaves nothing to generate, so prepare throws, and
    // its message wraps the no-columns message.
    TransferDescriptor td = descriptor(table("NOCOLS"));
    td.getOrCreateTransferTarget(DDLTransferTarget.class);
    TransferFailedException e = assertThrows(TransferFailedException.class, () -> td.getTransferManager().prepare(td));
    assertEquals(TransferOfflineArb.format(TransferOfflineArb.CANT_GENERATE_ANYTHING, TransferOfflineArb.format(TransferOfflineArb.GENERATE_TABLE_NO_COLS, "NOCOLS")), e.getMessage());
  }

  @Test
  void writesAnOmbScriptWithoutIndexOrganizedTables() throws Exception {
    setUp();
    // An index-organized table is selected for OMB but left out of the script, which holds only
    // DEPT.
    Table iot = typed(Fixtures.table(m_off.getSchema("HR"), "IOT", "ID", null, null));
    iot.setProperty("TableType", Table.TableType.INDEX_ORGANIZED);
    m_off.createObject(iot, false);
    Fixtures.menu(nodes("DEPT", "IOT"), "Generate To... > OMB");
    // The empty task waits until event-thread work queued earlier has run, so the script file and
    // its window exist before the checks.
    SwingUtilities.invokeAndWait(() -> {});
    File tcl = new File(dir(), "omb_script1.tcl");
    String text = Files.readString(tcl.toPath());
    assertTrue(text.startsWith("catch {OMBDROP TABLE 'DEPT'}\n\nOMBCREATE TABLE 'DEPT' \\\nADD COLUMN") && !text.contains("IOT"), text);
    // A showing window is named after the script's URI.
    assertTrue(Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && tcl.toURI().toString().equals(w.getName())));

    TransferDescriptor td = new TransferDescriptor() { // a target provider that cannot be had fails the transfer
      public DBObjectProvider getTargetProvider() throws DBException {
        throw new DBException("closed");
      }
    };
    td.setSource(m_off.getURL());
    // A hand-built LIST result with a single DEPT leaf, given straight to the OMB target.
    ResultSet rs = new ResultSet(null, null, null, null, "LIST");
    new ResultSet(rs, null, table("DEPT"), "DEPT", "LEAF");
    assertThrows(TransferFailedException.class, () -> new OMBMDLTransferTarget(td).transfer(rs));
  }

  @Test
  void aProfileWritesSxmlAfterAskingToOverwrite() throws Exception {
    setUp();
    // The sequence is in the profile too, but no SXML file is written for it; only the table's
    // file is produced.
    Sequence seq = new Sequence("SEQ1", m_off.getSchema("HR"));
    m_off.createObject(seq, false);
    TransferDescriptor td = new TransferDescriptor();
    td.setSource(m_off.getURL());
    td.setPolicy(OffToSXMLPolicy.class);
    td.getOrCreateTransferTarget(SXMLTransferTarget.class);
    td.setSchemaObjectDescriptors(SchemaObjectDescriptor.createDescriptors(new SystemObject[] { table("DEPT"), seq }, false));
    // The profile is saved under the workspace's HR folder so that it can be opened as a node and
    // run from its menu.
    File profile = new File(m_dir, "HR/sxml.generate");
    try (Writer w = Files.newBufferedWriter(profile.toPath())) {
      td.write(w);
    }
    File xml = new File(dir(), "HR/DEPT_TABLE.xml");
    // An existing file at the output path makes the run ask to overwrite; OK answers it, and the
    // file then holds SXML.
    Files.writeString(xml.toPath(), "old");
    Fixtures.menu(new Node[] { NodeFactory.findOrCreate(profile.toURI().toURL()) }, "Generate", "OK", "OK");
    assertTrue(Files.readString(xml.toPath()).contains("http://xmlns.oracle.com/ku"));
    assertFalse(new File(dir(), "HR/SEQ1_SEQUENCE.xml").exists());
  }

  @Test
  void savesTheRunAsAProfileThenEditsAndRunsIt() throws Exception {
    setUp();
    // Save as profile writes HR/generate1.generate, and running it after the script is deleted
    // writes the same script again.
    Fixtures.menu(nodes("DEPT", "EMP"), GENERATE, "Next", "Next", "Next", "Next", "Next", "Save as profile", "Finish");
    File script = new File(dir(), "generated1.sql");
    String first = Files.readString(script.toPath());
    Node profile = NodeFactory.findOrCreate(new File(m_dir, "HR/generate1.generate").toURI().toURL());
    assertTrue(script.delete());
    Fixtures.menu(new Node[] { profile }, "Generate");
    assertEquals(first, Files.readString(script.toPath()));

    Fixtures.menu(new Node[] { profile }, null, "Cancel"); // double-click edits
    // The edit switches the profile to generate to the database with manual reconcile, and the
    // node stays dirty until save.
    Fixtures.menu(new Node[] { profile }, "Edit...", "Next", "Generate to this database", "Next", "Next", "Next", "Reconcile",
         "Manual reconcile", "Next", "Next", "Finish");
    TransferDescriptor td = ((TransferDeploymentNode) profile).getDescriptor();
    assertTrue(td.isManualReconcile() && TransferUtil.isGenerateToProvider(td) && profile.isDirty());
    profile.save();
    // The saved profile now creates DEPT in the connection; OK answers the dialog shown during the
    // run.
    Fixtures.menu(new Node[] { profile }, "Generate", "OK");
    Database db = DatabaseFinder.findDatabase("HR");
    assertNotNull(db.getObject("TABLE", db.getSchema("HR"), "DEPT"));

    // A profile in the GenerateDescriptor form still runs, and its relative SQLFileURL old.sql
    // lands beside the profile in HR.
    File old = new File(m_dir, "HR/old.generate");
    Files.writeString(old.toPath(), "<GenerateDescriptor><connectionName>HR</connectionName><generateScripts>true" +
      "</generateScripts><SQLFileURL>old.sql</SQLFileURL><objectIDs><id type=\"TABLE\" schema=\"HR\" name=\"EMP\"/>" +
      "</objectIDs></GenerateDescriptor>");
    Fixtures.menu(new Node[] { NodeFactory.findOrCreate(old.toURI().toURL()) }, "Generate");
    assertTrue(Files.readString(new File(m_dir, "HR/old.sql").toPath()).contains("CREATE TABLE EMP ("));
  }

  @Test
  void thePolicyFollowsTheTargets() {
    // The policy is derived from the targets. DDL alone gives OffToOnPolicy; adding OMB gives
    // OffToSXMLPolicy; replacing OMB with SXML also gives OffToSXMLPolicy.
    OfflineGenerateController c = new OfflineGenerateController();
    TransferDescriptor td = new TransferDescriptor();
    td.getOrCreateTransferTarget(DDLTransferTarget.class);
    assertEquals(OffToOnPolicy.class, c.getTransferPolicy(td));
    td.getOrCreateTransferTarget(OMBMDLTransferTarget.class);
    assertEquals(OffToSXMLPolicy.class, c.getTransferPolicy(td));
    td.removeTransferTarget(OMBMDLTransferTarget.class);
    td.getOrCreateTransferTarget(SXMLTransferTarget.class);
    assertEquals(OffToSXMLPolicy.class, c.getTransferPolicy(td));
  }

  /** Generated into another schema, a table is found again through its recorded target ID. */
  @Test
  void aSecondGenerateFindsTheRecordedTarget() throws Exception {
    setUp();
    // T lives in schema OFFS and is generated into HR, so afterwards it records HR as its target
    // connection.
    Table t = typed(Fixtures.table(m_off.getSchema("OFFS"), "T", "ID", null, null));
    m_off.createObject(t, false);
    TransferDescriptor td = descriptor(t);
    td.setTargetSchemaName("HR");
    td.getOrCreateTransferTarget(DbProviderTarget.class);
    td.getTransferManager().prepareAndTransfer(td);
    assertEquals("HR", t.getProperty(TransferConstants.GENERATE_TARGET_CONNECTION));

    // The second descriptor names no target schema, yet prepare still finds HR.T as the existing
    // object and gives the copy that object's ID.
    TransferDescriptor again = descriptor(t);
    again.getOrCreateTransferTarget(DbProviderTarget.class);
    again.getTransferManager().prepare(again);
    Table existing = (Table) again.getTransferState().getExistingObjects()[0];
    assertEquals("HR.T", existing.getSchema().getName() + "." + existing.getName());
    assertEquals(existing.getID(), again.getTransferState().getCopiedObjects()[0].getID());
  }

  /** A workspace whose connection HR has an empty schema HR, and offline database OFF with HR.DEPT and HR.EMP. */
  private void setUp() throws Exception {
    // Extensions load on every setUp, since each test that needs them calls it.
    Ide.loadExtensions();
    m_off = OfflineDBObjectManager.getProvider(Fixtures.offlineDatabase(Fixtures.workspace(m_dir, "CREATE SCHEMA HR"), "OFF"));
    Schema hr = m_off.getSchema("HR");
    Table dept = typed(Fixtures.table(hr, "DEPT", "DEPTNO", null, null));
    m_off.createObject(dept, false);
    // EMP gets a DEPTNO column whose key refers to DEPT's DEPT_PK, giving the EMP_FK seen in the
    // generated script.
    m_off.createObject(typed(Fixtures.table(hr, "EMP", "EMPNO", "DEPTNO", dept.getConstraint("DEPT_PK").getID())), false);
  }

  private File dir() throws Exception {
    // The folder of the offline database file, where generated scripts and SXML files are written.
    return new File(m_off.getURL().toURI()).getParentFile();
  }

  /**
   * Gives every column the NUMBER type in place and returns the same table.
   */
  private static Table typed(Table t) {
    for (Column c : t.getColumns())
      c.setProperty("dataType", new DataTypeID("NUMBER"));
    return t;
  }

  private static Column column(String name, String type) {
    Column c = new Column(name);
    c.setProperty("dataType", new DataTypeID(type));
    return c;
  }

  private Table table(String name) throws Exception {
    return (Table) m_off.getObject("TABLE", m_off.getSchema("HR"), name);
  }

  /**
   * Finds the navigator node of each named HR table in the provider's node cache.
   */
  private Node[] nodes(String... names) throws Exception {
    Node[] nodes = new Node[names.length];
    for (int i = 0; i < names.length; i++)
      nodes[i] = m_off.getNodeCache().findNode(table(names[i]));
    return nodes;
  }

  /**
   * Source is OFF and target is the HR connection, with OffToOnPolicy; callers add the transfer
   * targets and any target schema themselves.
   */
  private TransferDescriptor descriptor(SystemObject... objects) {
    TransferDescriptor td = new TransferDescriptor();
    td.setSource(m_off.getURL());
    td.setTarget("HR");
    td.setPolicy(OffToOnPolicy.class);
    td.setSchemaObjectDescriptors(SchemaObjectDescriptor.createDescriptors(objects, false));
    return td;
  }
}
