// Stand-in for the host IDE: the model of a reconcile or merge tree.
package oracle.ideimpl.db.transfer.reconcile;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class ReconcileTreeModel extends DefaultTreeModel {
  public ReconcileTreeModel(DefaultMutableTreeNode root) {
    super(root);
  }
}
