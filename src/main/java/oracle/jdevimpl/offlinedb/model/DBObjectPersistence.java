package oracle.jdevimpl.offlinedb.model;

import java.net.URL;

import oracle.javatools.db.marshal.DBObjectXMLHandler;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;

/**
 * Reads and writes the object files of an offline database.
 */
public class DBObjectPersistence {

  private final OfflineDBObjectProvider m_provider;

  private DBObjectPersistence(OfflineDBObjectProvider pro) {
    m_provider = pro;
  }

  /**
   * The persistence of the offline database.
   */
  public static DBObjectPersistence getPersistence(OfflineDBObjectProvider pro) {
    return new DBObjectPersistence(pro);
  }

  /**
   * The handler that writes this database's object files.
   */
  public DBObjectXMLHandler getDefaultHandler() {
    return null;
  }

  /**
   * The handler that reads the object file at url.
   */
  public static DBObjectXMLHandler getHandler(URL url) {
    return null;
  }
}
