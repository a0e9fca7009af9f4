// Stand-in for the host IDE: puts a dropped connection into the application.
package oracle.jdeveloper.db.model;

import oracle.ide.Context;
import oracle.ide.db.model.DBObjectProviderNode;
import oracle.jdeveloper.db.AppDatabaseConnections;

public final class AppDBDropHelper {
  /**
   * Makes sure the node's connection is in the workspace's store.
   */
  public static void ensureConnectionInApp(DBObjectProviderNode node, Context context) {
    Object id = node.getProviderIdentifier();
    if (id instanceof String) {
      AppDatabaseConnections.ensureInApplicationResources((String) id, context);
    }
  }
}
