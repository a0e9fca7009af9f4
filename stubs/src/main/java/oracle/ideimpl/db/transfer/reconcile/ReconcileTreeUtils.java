// Stand-in for the host IDE: builds merge trees.
package oracle.ideimpl.db.transfer.reconcile;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.ideimpl.db.transfer.merge.MergeResultSet;

public final class ReconcileTreeUtils {
  private ReconcileTreeUtils() {}

  /**
   * Adds under root the nodes of one side of the merge result, recorded in the node map.
   */
  public static void buildMergeTree(ResultSetNodeMap nodeMap, TreeCompareModel model,
                                    ReconcileNodeHelper helper, MergeResultSet mrs,
                                    DefaultMutableTreeNode root) {
  }
}
