package oracle.jdevimpl.offlinedb.model;

import java.net.URL;

import oracle.javatools.db.marshal.DBObjectXMLHandler;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdevimpl.offlinedb.SchemaObjectRegistry;

/**
 * Reads and writes the object files of an offline database.
 */
public class DBObjectPersistence {

  private static final DBObjectPersistence s_instance = new DBObjectPersistence();

  private DBObjectPersistence() {
  }

  /**
   * The persistence of the offline database (all of them are kept as the same XML).
   */
  public static DBObjectPersistence getPersistence(OfflineDBObjectProvider pro) {
    return s_instance;
  }

  /**
   * The handler that writes this database's object files.
   */
  public DBObjectXMLHandler getDefaultHandler() {
    return new DBObjectXMLHandler();
  }

  /**
   * The handler that reads the file at url: an object file or an SXML (.xml) file; else null.
   */
  public static DBObjectXMLHandler getHandler(URL url) {
    String path = url.getPath();
    String ext = path.substring(path.lastIndexOf('.') + 1).toUpperCase();
    return ext.equals("XML") || SchemaObjectRegistry.getInstance().getTypes().contains(ext) ?
      new DBObjectXMLHandler() : null;
  }
}
