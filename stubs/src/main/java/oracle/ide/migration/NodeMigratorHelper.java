// Stand-in for the host IDE: an extension's step in migrating nodes.
package oracle.ide.migration;

import oracle.ide.panels.TraversableContext;

public abstract class NodeMigratorHelper {
  public abstract void migrate(MigrationInfo[] infos, TraversableContext context);
}
