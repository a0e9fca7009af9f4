// Stand-in for the host IDE: finds the database of a connection.
package oracle.jdeveloper.db.panels;

import oracle.javatools.db.DBException;
import oracle.javatools.db.Database;
import oracle.jdeveloper.db.ConnectionException;
import oracle.jdeveloper.db.DatabaseConnectionStores;
import oracle.jdeveloper.db.DatabaseConnections;

public final class DatabaseFinder {
  /**
   * The database of the named connection (the workspace's store first, then the IDE's), or null
   * when it is not found or cannot be opened.
   */
  public static Database findDatabase(String connName) {
    DatabaseConnectionStores stores = DatabaseConnectionStores.getInstance();
    for (String storeName : stores.listStores()) {
      DatabaseConnections store = stores.getStore(storeName);
      try {
        if (store.getProperties(connName) != null) {
          return store.getDatabase(connName);
        }
      } catch (ConnectionException | DBException e) {
        // try the next store
      }
    }
    return null;
  }
}
