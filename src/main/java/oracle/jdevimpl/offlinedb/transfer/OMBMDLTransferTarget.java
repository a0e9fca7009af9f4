/*
 * Turns a transfer result into an OMB Tcl script instead of changing a database. For each object
 * that exists only on the B side of the result and whose type the OMB generator can create, it
 * adds a delete followed by a create. Index-organized tables are left out. The combined text is
 * reformatted by prepareForOutput and written to a new uniquely named .tcl file beside the source
 * offline provider's file. That file is then reloaded and opened on the Swing event thread, after
 * an error dialog if writing failed.
 */
package oracle.jdevimpl.offlinedb.transfer;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.cmd.RevertNodeCommand;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.ide.db.transfer.TransferTarget;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.DefaultNameGenerator;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ideimpl.db.transfer.resource.TransferBundle;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.Table;
import oracle.javatools.db.ddl.DDL;
import oracle.javatools.db.ddl.DDLOptions;
import oracle.javatools.db.diff.ResultSet;
import oracle.javatools.db.ora.owb.OMBMDLGenerator;
import oracle.javatools.db.property.PropertyAction;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;

public class OMBMDLTransferTarget extends HashStructureAdapter implements
                                                              TransferTarget {


  
  /**
   * Tokens that prepareForOutput recognises in the generated text; LINE_END is a single backslash,
   * the Tcl line continuation.
   */
  private final String OMBDROP = "OMBDROP";
  private final String OMBCREATE = "OMBCREATE";
  private final String OMBALTER = "OMBALTER";
  private final String DROP_CATCH_START = "catch {";
  private final String DROP_CATCH_END = "}";
  private final String LINE_END = "\\";
  private final String  NEW_LINE = "\n";
  private TransferDescriptor m_td;
  public OMBMDLTransferTarget(TransferDescriptor td) {
    super(td.getProperties());
    m_td = td;
  }

  public SystemObject[] transfer(ResultSet rs) throws TransferFailedException {
    DBObjectProvider prov = null;
    OMBMDLGenerator gen = null;
    // Final so the dialog Runnable can read it; it holds only the intro text.
    final StringBuffer failedObjsMessage = 
                        new StringBuffer(TransferOfflineArb.getString(TransferOfflineArb.OMB_FAILURE_MESSAGE_INTRO));
    boolean anyFailed = false;
    List<ResultSet> newObjs =  rs.getBonlyList();
    CheckBoxListModel targetSet = new CheckBoxListModel();
    // Resolved before any DDL is built, so a missing source provider fails the transfer early with
    // TransferFailedException.
    final URL ombURL = getOMBUrl();

    try {
      prov = m_td.getTargetProvider();
      gen = new OMBMDLGenerator(prov);
    } catch (DBException e) {
      throw new TransferFailedException(e);
    }

    DDL allDDLs = new DDL();
    for (ResultSet brs : newObjs) {
      SystemObject obj = (SystemObject)brs.b();
      // Objects whose type the generator cannot create are skipped without being reported.
      if (gen.supportsAction(obj.getType(), PropertyAction.Type.CREATE)) {

        if (obj instanceof Table) {
          Table tab = (Table)obj;
          Object tableType = tab.getProperty("TableType");
          if (tableType.equals(Table.TableType.INDEX_ORGANIZED)) {
            //index organized tables are skipped
            continue;
          }
        }
        
        DDLOptions options = new DDLOptions();
        // Each object's delete precedes its create, and prepareForOutput wraps every OMBDROP in a
        // Tcl catch, so a drop of an object that is not there does not stop the script.
        DDL delStmt = gen.getDeleteDDL(options, new DBObject[] {obj});
        DDL createStmt = gen.getCreateDDL(options, new DBObject[] {obj});
        allDDLs.append(delStmt);
        allDDLs.append(createStmt);
      }
    }
    try {
        generateToScript(allDDLs, ombURL);
    } catch (DBException e) {
        //TODO recover
    } catch (IOException e) {
        // Only a write failure raises the error dialog; a DBException from generation is ignored
        // here.
        anyFailed = true;
    }
    if (anyFailed) {
      try {
        // Blocks the transferring thread until the dialog is dismissed; interruption and
        // exceptions thrown by the dialog are ignored.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                MessageDialog.error(Ide.getMainWindow(),
                                    failedObjsMessage.toString(),
                                    TransferOfflineArb.getString(TransferOfflineArb.OMB_FAILURE_TITLE),
                                    null);
            }
        });
        
      } catch (InterruptedException e) {
      } catch (InvocationTargetException e) {
      }
    }
    // Runs even after a failure. Reloading an already open node makes the editor show the freshly
    // written file instead of a stale buffer.
    SwingUtilities.invokeLater(new Runnable() {
        public void run() {
            Node n = NodeFactory.find(ombURL);
            if (n != null) {
                RevertNodeCommand.reload(n);
            }
            EditorManager.getEditorManager().openDefaultEditorInFrame(ombURL);
        }
    });
    // Returns an empty array because no database objects are created.
    return new SystemObject[0];
  }

  private void generateToScript(DDL DDLScript, URL toScript) throws IOException, DBException {
    // The writer uses the platform default charset; closing it also closes the stream, and the
    // second close follows regardless.
    OutputStream os = URLFileSystem.openOutputStream(toScript);
    BufferedWriter out = new BufferedWriter(new OutputStreamWriter(os));
    try {
      out.write(prepareForOutput(DDLScript.toString()));
    } finally {
      out.close();
      os.close();
    }
  }

  private URL getOMBUrl() throws TransferFailedException {
    URL ombURL = null;
    try {
        OfflineDBObjectProvider pro = (OfflineDBObjectProvider)m_td.getSourceProvider();
        // Produces a name built from "omb_script" and the "tcl" extension that does not clash with
        // existing files in the source provider's directory; the source must be an offline
        // provider for the cast to hold.
        ombURL = URLFactory.newUniqueURL(URLFileSystem.getParent(pro.getURL()), 
                                         new DefaultNameGenerator("omb_script", "tcl", 1));        
    } catch (DBException dbe) {
        throw new TransferFailedException(dbe);
    }
    return ombURL;
  }

  public String getDescription() {
    return TransferBundle.get("OMB");
  }
  
  
  public HashStructure getProperties() {
    // The hash is the descriptor's properties, passed to the adapter in the constructor.
    return _hash;
  }

  /**
   * Splits on whitespace and rejoins tokens with single spaces, so runs of spaces or newlines
   * inside quoted text collapse too. Each drop becomes a Tcl catch block that ends at the next
   * backslash. A backslash before an OMB command turns into a blank line, and any other backslash
   * stays as a continuation. Tracing "OMBDROP TABLE 'T' \ OMBCREATE TABLE 'T' \" gives "catch
   * {OMBDROP TABLE 'T'}", a blank line, then "OMBCREATE TABLE 'T' " ending in a newline.
   */
  private String prepareForOutput(String rawScript) {
    boolean inDrop = false;
    StringBuffer refinedScript = new StringBuffer();
    StringTokenizer st= new StringTokenizer(rawScript);
    while (st.hasMoreTokens()) {
      String token = st.nextToken();
      if (token.equals(OMBDROP)) {
        inDrop = true;
        refinedScript.append(DROP_CATCH_START).append(token).append(" ");
        continue;
      }
      if (token.equals(LINE_END)) {
        if (inDrop) {
          // Removes the space appended after the last token of the drop so the brace closes
          // directly after it.
          refinedScript.deleteCharAt(refinedScript.length() - 1);
          refinedScript.append(DROP_CATCH_END);
          inDrop = false;
        }
        if (st.hasMoreTokens()) {
          String nextToken = st.nextToken();
          if (nextToken.equals(OMBCREATE) || nextToken.equals(OMBALTER) || 
              nextToken.equals(OMBDROP)
              ) {
            // Two newlines and no backslash end the previous command and leave a blank line before
            // the next one.
            refinedScript.append("\n").append(NEW_LINE);
          } else {
            // Keeps the backslash when the command continues on the next line.
            refinedScript.append(token).append(NEW_LINE);
          }
          if (nextToken.equals(OMBDROP)) {
            inDrop = true;
            refinedScript.append(DROP_CATCH_START);
          }
          refinedScript.append(nextToken).append(" ");
        } else {
          // A trailing backslash with nothing after it is dropped and replaced by a newline.
          refinedScript.append(NEW_LINE);
        }
        continue;
      } 
      refinedScript.append(token);
      refinedScript.append(" ");
    }
    return refinedScript.toString();      
  }

}
