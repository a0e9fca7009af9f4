// Stand-in for the host IDE: builds reconcile and merge trees.
package oracle.ideimpl.db.transfer.reconcile;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import oracle.ideimpl.db.transfer.merge.MergeResultSet;
import oracle.javatools.db.diff.Difference;

public final class ReconcileTreeUtils {
  /**
   * Adds under root the nodes of the helper's side of the merge result, recorded in the node map.
   */
  public static void buildMergeTree(ResultSetNodeMap nodeMap, TreeCompareModel model,
                                    ReconcileNodeHelper helper, MergeResultSet mrs,
                                    DefaultMutableTreeNode root) {
    build(nodeMap, helper.getSide(), mrs, root);
  }

  /** Adds under parent a node of the side for each child of diff, and below it its children. */
  static void build(ResultSetNodeMap nodeMap, String side, Difference diff,
                    DefaultMutableTreeNode parent) {
    for (Difference d : diff.getChildren()) {
      ReconcileTreeNode n = new ReconcileTreeNode(d, side);
      nodeMap.put(d, side, n);
      parent.add(n);
      build(nodeMap, side, d, n);
    }
  }

  /** A tree with a hidden root, drawn by CompareTreeCellRenderer. */
  static JTree createTree() {
    JTree tree = new JTree(new ReconcileTreeModel(new DefaultMutableTreeNode()));
    tree.setRootVisible(false);
    tree.setShowsRootHandles(true);
    tree.setCellRenderer(new CompareTreeCellRenderer());
    return tree;
  }
}
