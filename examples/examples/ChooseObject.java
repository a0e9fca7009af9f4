package examples;

import java.nio.file.Paths;

import javax.swing.JOptionPane;

import oracle.ide.Ide;
import oracle.ide.db.controls.DBObjectChooser;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;

/**
 * A DBObjectChooser on the sample's offline database. SCHEMA objects are not kept offline, so the
 * extension's bridge lists the tables and schemas of a connection (HR), with a button to pick
 * another; the choice comes back as a ReferenceID owned by the offline database. With no
 * connection reachable the name is typed instead.
 */
public class ChooseObject {
  public static void main(String[] args) throws Exception {
    Ide.loadExtensions();
    Ide.openWorkspace(Paths.get(args.length > 0 ? args[0] : "sample/Sample.jws").toAbsolutePath().toUri()
                        .toURL());
    DBObjectProvider offline = OfflineDBObjectProvider.listDBObjectProviders(Ide.getActiveProject()).get(0);

    DBObjectChooser chooser = new DBObjectChooser(offline, "TABLE", "SCHEMA");
    chooser.addPropertyChangeListener("DBObjectID", e -> System.out.println("chosen: " + e.getNewValue()));
    if (JOptionPane.showConfirmDialog(null, chooser, "Choose a table or schema", JOptionPane.OK_CANCEL_OPTION,
                                      JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
      DBObjectID id = chooser.getDBObjectID();
      System.out.println("OK: " + id + (id == null ? "" : " owned by " + id.getProvider()));
    }
    System.exit(0);
  }
}
