// Stand-in for the host IDE: one node being migrated.
package oracle.ide.migration;

import oracle.ide.model.Node;

public class MigrationInfo {
  private final Node m_node;

  public MigrationInfo(Node node) {
    m_node = node;
  }

  public Node getNode() {
    return m_node;
  }
}
