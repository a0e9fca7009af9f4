// Stand-in for the host IDE: one store of named database connections.
package oracle.jdeveloper.db;

import java.util.Properties;

import oracle.javatools.db.DBException;
import oracle.javatools.db.Database;

/**
 * A store of connections: each name has a url, user and password.
 */
public class DatabaseConnections {
  private final String m_storeName;

  public DatabaseConnections(String storeName) {
    m_storeName = storeName;
  }

  public String getStoreName() {
    return m_storeName;
  }

  public String[] listConnections() {
    return new String[0];
  }

  /**
   * The connection's properties, or null when the store has no such connection.
   */
  public Properties getProperties(String connName) throws ConnectionException {
    return null;
  }

  public Database getDatabase(String connName) throws DBException {
    return null;
  }
}
