// Stand-in for the host IDE: draws the nodes of compare trees.
package oracle.ideimpl.db.transfer.reconcile;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws the nodes of compare and merge trees.
 */
public class CompareTreeCellRenderer extends DefaultTreeCellRenderer {
  public CompareTreeCellRenderer() {}
}
