// Stand-in for the host IDE: the connection stores of the IDE and the workspace.
package oracle.jdeveloper.db;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.db.model.DBObjectProviderNode;

/**
 * Finds connection stores by name: the active workspace's store and the IDE's (the file named by
 * the system property ide.connections). A store is named by the path of its file.
 */
public class DatabaseConnectionStores {
  private static final DatabaseConnectionStores s_instance = new DatabaseConnectionStores();

  protected DatabaseConnectionStores() {}

  public static DatabaseConnectionStores getInstance() {
    return s_instance;
  }

  /** The workspace's store (when a workspace is active), then the IDE's (when there is one). */
  public Collection<String> listStores() {
    Set<String> stores = new LinkedHashSet<String>();
    String ws = AppDatabaseConnections.getConnectionStoreName(Ide.getActiveWorkspace());
    if (ws != null) {
      stores.add(ws);
    }
    if (ideStoreName() != null) {
      stores.add(ideStoreName());
    }
    return stores;
  }

  /**
   * The store of the active workspace, or null.
   */
  public DatabaseConnections getCurrentStore() {
    return getStore(AppDatabaseConnections.getConnectionStoreName(Ide.getActiveWorkspace()));
  }

  public DatabaseConnections getStore(String storeName) {
    return storeName == null ? null : new DatabaseConnections(storeName);
  }

  /**
   * The connection the context's element is, or null.
   */
  public String getCurrentConnection(Context context) {
    Object e = context == null ? null : context.getElement();
    Object id = e instanceof DBObjectProviderNode ? ((DBObjectProviderNode) e).getProviderIdentifier() : null;
    return id instanceof String ? (String) id : null;
  }

  /** The name of the IDE's store, or null when it has none. */
  static String ideStoreName() {
    String path = System.getProperty("ide.connections");
    return path == null ? null : new File(path).getAbsolutePath();
  }
}
