// Stand-in for the host IDE: the connections of the application (workspace).
package oracle.jdeveloper.db;

import oracle.ide.Context;
import oracle.ide.model.Workspace;

/**
 * The workspace's connection store, and copying connections into it.
 */
public final class AppDatabaseConnections {
  private AppDatabaseConnections() {}

  public static Workspace getWorkspace(Context context) {
    return context != null ? context.getWorkspace() : null;
  }

  public static DatabaseConnections getAppDatabaseConnections(Context context) {
    return null;
  }

  public static String getConnectionStoreName(Workspace workspace) {
    return null;
  }

  /**
   * Copies the named connection from the IDE's store into the workspace's store.
   */
  public static void copyToApplicationResources(String connName, Context context)
    throws ConnectionException {
  }

  /**
   * Copies the named connection into the workspace's store unless it is there already.
   */
  public static void ensureInApplicationResources(String connName, Context context) {
  }
}
