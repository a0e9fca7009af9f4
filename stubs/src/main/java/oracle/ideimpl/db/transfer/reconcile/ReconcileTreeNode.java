// Stand-in for the host IDE: a node of a reconcile or merge tree.
package oracle.ideimpl.db.transfer.reconcile;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node; shuttled when its change has been taken into the merge.
 */
public class ReconcileTreeNode extends DefaultMutableTreeNode {
  private boolean m_shuttled;

  public ReconcileTreeNode(Object userObject) {
    super(userObject);
  }

  public boolean isShuttled() {
    return m_shuttled;
  }

  public void setShuttled(boolean shuttled) {
    m_shuttled = shuttled;
  }
}
