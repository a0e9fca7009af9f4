// Stand-in for the host IDE: the connection stores of the IDE and the workspace.
package oracle.jdeveloper.db;

import java.util.ArrayList;
import java.util.Collection;

import oracle.ide.Context;

/**
 * Finds connection stores by name.
 */
public class DatabaseConnectionStores {
  private static final DatabaseConnectionStores s_instance = new DatabaseConnectionStores();

  protected DatabaseConnectionStores() {}

  public static DatabaseConnectionStores getInstance() {
    return s_instance;
  }

  public Collection<String> listStores() {
    return new ArrayList<String>();
  }

  /**
   * The store of the active workspace, or null.
   */
  public DatabaseConnections getCurrentStore() {
    return null;
  }

  public DatabaseConnections getStore(String storeName) {
    return null;
  }

  /**
   * The connection the context is on, or null.
   */
  public String getCurrentConnection(Context context) {
    return null;
  }
}
