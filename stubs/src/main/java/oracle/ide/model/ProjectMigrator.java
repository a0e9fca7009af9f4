// Stand-in for the host IDE: the migrator run on projects.
package oracle.ide.model;

import oracle.ide.migration.NodeMigrator;

public class ProjectMigrator extends NodeMigrator {
  public static final String MIGRATOR_NAME = "oracle.ide.model.ProjectMigrator";
}
