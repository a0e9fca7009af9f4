/*
 * Transfer target that writes an SXML file for each object in a comparison result's getBonlyList,
 * and recursively for its owned schema objects, into the folder of the source offline provider's
 * cached file for that object. Before writing, it lists the files that already exist for the
 * top-level objects and asks the user, on the event thread, whether to overwrite; anything but OK
 * returns null. Types the generator rejects are gathered into one error dialog, while other
 * generation errors go to FeedbackManager. Written files are reloaded and opened later on the
 * event thread, and the target's settings live in the descriptor's property hash.
 */
package oracle.jdevimpl.offlinedb.transfer;

import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.cmd.RevertNodeCommand;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;
import oracle.ide.db.DBTypeDisplayRegistry;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.ide.db.transfer.TransferTarget;
import oracle.ide.dialogs.SelectFilesPanel;
import oracle.ide.editor.EditorManager;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ideimpl.db.transfer.resource.TransferBundle;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.diff.ResultSet;
import oracle.javatools.db.ora.sxml.SXMLGenerator;
import oracle.javatools.db.ora.sxml.UnsupportedTypeForSXMLException;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.Holder;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;

/**
 * SXML Generator
 */

//NB: Must extend HashStructureAdapter with the TransferDescriptor
//properties as the hash
public class SXMLTransferTarget extends HashStructureAdapter
                                implements TransferTarget {
  private TransferDescriptor m_td;

  public SXMLTransferTarget(TransferDescriptor td) {
    // The adapter's hash is the descriptor's own properties, so getProperties returns that same
    // structure and settings stay with the descriptor.
    super(td.getProperties());
    m_td = td;
  }
  
  public String getDescription() {
    return TransferBundle.get("SXML");
  }

  public HashStructure getProperties() {
    return _hash;
  }
  
  /**
   * Directory of the object's cached file, otherwise the directory of the provider's URL. The
   * source provider must be an offline provider. A DBException fails the transfer.
   */
  private URL getDirectory(SchemaObject obj) throws TransferFailedException {
    URL url = null;
    try {
      OfflineDBObjectProvider pro =
        (OfflineDBObjectProvider)m_td.getSourceProvider();
      url = pro.getNodeCache().findURL(obj);
      if (url == null)
        url = URLFileSystem.getParent(pro.getURL());
      else
        url = URLFileSystem.getParent(url);
    } catch (DBException dbe) {
      // if we are here, the provider is gone so this method is pointless
      throw new TransferFailedException(dbe);
    }
    return url;
  }
  
  /**
   * Must not run on the event dispatch thread, since SwingUtilities.invokeAndWait throws an Error
   * when called from it.
   */
  public SchemaObject[] transfer(ResultSet rs) throws TransferFailedException {
    SXMLGenerator gen = new SXMLGenerator();
    final Collection<URL> urls = new HashSet<URL>();
    final StringBuffer failedObjsMessage = new StringBuffer(
        TransferOfflineArb.getString(TransferOfflineArb.SXML_FAILURE_MESSAGE_INTRO));
    boolean anyFailed = false;
    List<ResultSet> newObjs = rs.getBonlyList();

    CheckBoxListModel listModel = new CheckBoxListModel();
    // Only top-level objects are checked for existing files; files for owned objects are
    // overwritten without asking.
    for (ResultSet brs : newObjs) {
      SchemaObject so = (SchemaObject)brs.b();
      URL sxmlURL = getSXMLURL(getDirectory(so), so);
      if (URLFileSystem.exists(sxmlURL)) {
        listModel.addElement(sxmlURL,
                             DBTypeDisplayRegistry.getNodeIcon(so.getType()), false,
                             true);
      }
    }
    if (listModel.getSize() > 0) {
      // pad a single-item list with an empty entry
      if (listModel.getSize() == 1) {
        listModel.addElement("", null, false, false);
      }
      final Holder<Integer> result = new Holder<Integer>();
      try {
        // Blocks until the dialog closes; an interrupt or an exception inside the dialog fails the
        // transfer.
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() {
            result.set(SelectFilesPanel.showDialog(
                TransferOfflineArb.getString(TransferOfflineArb.SXML_FILES_EXIST_WARNING_TITLE),
                TransferOfflineArb.getString(TransferOfflineArb.SXML_FILES_EXIST_WARNING_MESSAGE),
                TransferOfflineArb.getString(TransferOfflineArb.SXML_FILES_EXIST_WARNING_MESSAGE),
                listModel, false, JOptionPane.WARNING_MESSAGE, null));
          }});
      } catch (InterruptedException e) {
        throw new TransferFailedException(e);
      } catch (InvocationTargetException e) {
        throw new TransferFailedException(e.getCause());
      }
      // Returning before the write loop means no file is written when the user does not confirm.
      if (result.get() != JOptionPane.OK_OPTION) {
        return null;
      }
    }

    for (ResultSet brs : newObjs) {
      SchemaObject obj = (SchemaObject)brs.b();
      try {
        // generateSXML rethrows an unsupported type from any depth, which ends the recursion for
        // this top-level object; files already written for it are not added to urls and so are not
        // reopened.
        urls.addAll(generateSXML(gen, obj, getDirectory(obj)));
      } catch (UnsupportedTypeForSXMLException e) {
        anyFailed = true;
        failedObjsMessage.append("\n- ")
            .append(DBTypeDisplayRegistry.getSingularDisplayName(e.getType()))
            .append(" ").append(obj.getSchema().getName()).append(".")
            .append(obj.getName());
      }
    }
    // Failures never stop the transfer; interruptions while showing the dialog are ignored.
    if (anyFailed) {
      try {
        SwingUtilities.invokeAndWait(new Runnable() {
          public void run() {
            MessageDialog.error(Ide.getMainWindow(),
                failedObjsMessage.toString(),
                TransferOfflineArb.getString(TransferOfflineArb.SXML_FAILURE_TITLE),
                null);
          }
        });
      } catch (InterruptedException e) {
      } catch (InvocationTargetException e) {
      }
    }
    // Existing nodes are reloaded so open editors show the new content before each file is opened.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        for (URL url : urls) {
          Node n = NodeFactory.find(url);
          if (n != null) {
            RevertNodeCommand.reload(n);
          }
          EditorManager.getEditorManager().openDefaultEditorInFrame(url);
        }
      }
    });
    // The empty array reports that no schema objects were created in a provider.
    return new SchemaObject[]{};
  }
  
  /**
   * Writes obj, then recurses into its owned schema objects with the same folder, so children land
   * beside their parent.
   */
  private Collection<URL> generateSXML(SXMLGenerator gen, SchemaObject obj,
                                       URL parentDir) {
    Collection<URL> urls = new HashSet<URL>();
    try {
      Document doc = gen.generateSXML(obj);
      URL sxmlURL = getSXMLURL(parentDir, obj);
      OutputStream os = URLFileSystem.openOutputStream(sxmlURL);
      try {
        ((XMLDocument)doc).print(os);
      } finally {
        // The stream is closed even when printing fails.
        os.close();
      }
      urls.add(sxmlURL);
    } catch (UnsupportedTypeForSXMLException e) {
      throw e;
    } catch (Exception e) {
      // Other failures are reported and skipped for this object alone; its owned objects are still
      // generated.
      FeedbackManager.reportException("SXML", e);
    }
    DBObject[] kids = obj.getOwnedObjects();
    for (int i = 0; i < kids.length; i++)
      if (kids[i] instanceof SchemaObject) {
        urls.addAll(generateSXML(gen, (SchemaObject)kids[i], parentDir));
      }
    return urls;
  }
  
  /**
   * The file name is name, underscore, type and ".xml", e.g. EMP with type TABLE gives
   * EMP_TABLE.xml.
   */
  private URL getSXMLURL(URL parentDir, SchemaObject obj) {
    return URLFactory.newURL(parentDir,
      obj.getName()+"_"+obj.getType()+".xml");
  }
}
