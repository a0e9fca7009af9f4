// Stand-in for the host IDE: maps diff nodes to the tree nodes that show them.
package oracle.ideimpl.db.transfer.reconcile;

import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.JTree;

import oracle.ideimpl.db.transfer.merge.MergeResultSet;
import oracle.ideimpl.db.transfer.merge.MergeXref;
import oracle.javatools.db.diff.Difference;

/**
 * The tree node of each contributor that shows a diff or merge node.
 */
public class ResultSetNodeMap {
  private final TreeCompareView m_view;
  private final String[] m_contributors;
  private final JTree[] m_trees;
  private final Map<Difference, ReconcileTreeNode[]> m_nodes =
    new IdentityHashMap<Difference, ReconcileTreeNode[]>();

  /**
   * The contributor names and the trees are in matching order; view may be null.
   */
  public ResultSetNodeMap(MergeXref xref, TreeCompareView view, DependancyManager[] managers,
                          String[] contributors, JTree[] trees) {
    m_view = view;
    m_contributors = contributors;
    m_trees = trees;
  }

  public TreeCompareView getView() {
    return m_view;
  }

  public JTree[] getTrees() {
    return m_trees;
  }

  public JTree getTree(String contributor) {
    return m_trees[Arrays.asList(m_contributors).indexOf(contributor)];
  }

  public void put(Difference diff, String contributor, ReconcileTreeNode node) {
    m_nodes.computeIfAbsent(diff, d -> new ReconcileTreeNode[m_trees.length])
      [Arrays.asList(m_contributors).indexOf(contributor)] = node;
  }

  /**
   * The node of the named contributor (MergeResultSet.LEFT, RIGHT or CENTER), or null.
   */
  public ReconcileTreeNode getContributorNode(MergeResultSet mrs, String contributor) {
    return getNode(mrs, getTree(contributor));
  }

  /** The node of the tree that shows diff, or null. */
  public ReconcileTreeNode getNode(Difference diff, JTree tree) {
    ReconcileTreeNode[] nodes = m_nodes.get(diff);
    return nodes == null ? null : nodes[Arrays.asList(m_trees).indexOf(tree)];
  }
}
