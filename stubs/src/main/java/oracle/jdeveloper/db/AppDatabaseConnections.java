// Stand-in for the host IDE: the connections of the application (workspace).
package oracle.jdeveloper.db;

import java.io.File;
import java.net.URISyntaxException;
import java.util.Properties;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Workspace;

/**
 * The workspace's connection store (connections.properties beside its .jws), and copying
 * connections into it.
 */
public final class AppDatabaseConnections {
  /** The context's workspace, else the active one. */
  public static Workspace getWorkspace(Context context) {
    Workspace w = context != null ? context.getWorkspace() : null;
    return w != null ? w : Ide.getActiveWorkspace();
  }

  /** The store of the context's workspace, or null without one. */
  public static DatabaseConnections getAppDatabaseConnections(Context context) {
    return DatabaseConnectionStores.getInstance().getStore(getConnectionStoreName(getWorkspace(context)));
  }

  /** The path of connections.properties beside the workspace's file, or null. */
  public static String getConnectionStoreName(Workspace workspace) {
    if (workspace == null || workspace.getURL() == null) {
      return null;
    }
    try {
      return new File(new File(workspace.getURL().toURI()).getParentFile(), "connections.properties").getPath();
    } catch (URISyntaxException | IllegalArgumentException e) {
      return null;
    }
  }

  /**
   * Copies the named connection from the IDE's store into the workspace's store, unless it is
   * there already.
   */
  public static void copyToApplicationResources(String connName, Context context)
    throws ConnectionException {
    DatabaseConnections app = getAppDatabaseConnections(context);
    if (app == null) {
      throw new ConnectionException("No workspace to copy connection " + connName + " to");
    }
    if (app.getProperties(connName) != null) {
      return;
    }
    String ide = DatabaseConnectionStores.ideStoreName();
    Properties p = ide == null ? null : new DatabaseConnections(ide).getProperties(connName);
    if (p == null) {
      throw new ConnectionException("Unknown connection " + connName);
    }
    app.add(connName, p);
  }

  /**
   * Copies the named connection into the workspace's store unless it is there already; a
   * connection that cannot be copied is left out.
   */
  public static void ensureInApplicationResources(String connName, Context context) {
    try {
      copyToApplicationResources(connName, context);
    } catch (ConnectionException e) {
      // nothing to copy
    }
  }
}
