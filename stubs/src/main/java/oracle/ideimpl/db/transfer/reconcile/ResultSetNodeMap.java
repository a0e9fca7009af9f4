// Stand-in for the host IDE: maps merge results to the tree nodes that show them.
package oracle.ideimpl.db.transfer.reconcile;

import javax.swing.JTree;

import oracle.ideimpl.db.transfer.merge.MergeResultSet;
import oracle.ideimpl.db.transfer.merge.MergeXref;

/**
 * The tree node of each contributor that shows a merge result.
 */
public class ResultSetNodeMap {
  private final MergeXref m_xref;
  private final TreeCompareView m_view;
  private final DependancyManager[] m_managers;
  private final String[] m_contributors;
  private final JTree[] m_trees;

  /**
   * The contributor names and the trees are in matching order.
   */
  public ResultSetNodeMap(MergeXref xref, TreeCompareView view, DependancyManager[] managers,
                          String[] contributors, JTree[] trees) {
    m_xref = xref;
    m_view = view;
    m_managers = managers;
    m_contributors = contributors;
    m_trees = trees;
  }

  /**
   * The node of the named contributor (MergeResultSet.LEFT, RIGHT or CENTER), or null.
   */
  public ReconcileTreeNode getContributorNode(MergeResultSet mrs, String contributor) {
    return null;
  }
}
