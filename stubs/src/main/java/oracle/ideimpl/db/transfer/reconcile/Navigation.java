// Stand-in for the host IDE: moves between the changes of a merge.
package oracle.ideimpl.db.transfer.reconcile;

import oracle.ideimpl.db.transfer.merge.MergeResultSet;

/**
 * Goes to the next or previous change or conflict of a merge result.
 */
public class Navigation {
  private final MergeResultSet m_mrs;
  private final ResultSetNodeMap m_nodeMap;

  public Navigation(MergeResultSet mrs, ResultSetNodeMap nodeMap) {
    m_mrs = mrs;
    m_nodeMap = nodeMap;
  }
}
