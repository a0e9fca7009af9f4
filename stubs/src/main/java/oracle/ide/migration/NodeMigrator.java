// Stand-in for the host IDE: migrates nodes of one kind by running its helpers.
package oracle.ide.migration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.model.ProjectMigrator;
import oracle.ide.model.WorkspaceMigrator;
import oracle.ide.panels.TraversableContext;

public class NodeMigrator {
  private static final Map<String, NodeMigrator> s_migrators = new HashMap<String, NodeMigrator>();
  private final List<NodeMigratorHelper> m_helpers = new ArrayList<NodeMigratorHelper>();

  static {
    s_migrators.put(ProjectMigrator.MIGRATOR_NAME, new ProjectMigrator());
    s_migrators.put(WorkspaceMigrator.MIGRATOR_NAME, new WorkspaceMigrator());
  }

  /** The migrator registered under the name, or null. */
  public static NodeMigrator getNodeMigrator(String name) {
    return s_migrators.get(name);
  }

  public void addHelper(NodeMigratorHelper helper) {
    m_helpers.add(helper);
  }

  /** Runs every helper on the nodes. */
  public void migrate(MigrationInfo[] infos, TraversableContext context) {
    for (NodeMigratorHelper h : m_helpers) {
      h.migrate(infos, context);
    }
  }
}
