// Stand-in for the host IDE: follows the selection in the merge trees.
package oracle.ideimpl.db.transfer.reconcile;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Selects the matching nodes of the other trees and moves the navigation there.
 */
public class ReconcileTreeSelectionListener implements TreeSelectionListener {
  private final ResultSetNodeMap m_nodeMap;
  private final Navigation m_navigation;

  /**
   * @param leftGutter the left gutter, or null
   * @param rightGutter the right gutter, or null
   */
  public ReconcileTreeSelectionListener(ResultSetNodeMap nodeMap, Object leftGutter,
                                        Object rightGutter, Navigation navigation) {
    m_nodeMap = nodeMap;
    m_navigation = navigation;
  }

  public void valueChanged(TreeSelectionEvent event) {
  }
}
