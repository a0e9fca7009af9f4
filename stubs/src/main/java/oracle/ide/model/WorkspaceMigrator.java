// Stand-in for the host IDE: the migrator run on workspaces.
package oracle.ide.model;

import oracle.ide.migration.NodeMigrator;

public class WorkspaceMigrator extends NodeMigrator {
  public static final String MIGRATOR_NAME = "oracle.ide.model.WorkspaceMigrator";
}
