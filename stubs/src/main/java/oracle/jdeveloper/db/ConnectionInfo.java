// Stand-in for the host IDE: a connection named within its store.
package oracle.jdeveloper.db;

import oracle.javatools.db.DBException;
import oracle.javatools.db.Database;

/**
 * A connection name and the name of the store that holds it.
 */
public class ConnectionInfo {
  private final String m_storeName;
  private final String m_connName;

  public ConnectionInfo(String storeName, String connName) {
    m_storeName = storeName;
    m_connName = connName;
  }

  public String getStoreName() {
    return m_storeName;
  }

  public String getConnectionName() {
    return m_connName;
  }

  /**
   * The database of this connection, or null when its store is unknown.
   */
  public Database getDatabase() throws DBException {
    DatabaseConnections store = DatabaseConnectionStores.getInstance().getStore(m_storeName);
    return store != null ? store.getDatabase(m_connName) : null;
  }
}
