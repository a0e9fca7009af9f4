// Stand-in for the host IDE: follows the selection in the compare trees.
package oracle.ideimpl.db.transfer.reconcile;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import oracle.ideimpl.db.transfer.merge.MergeResultSet;
import oracle.javatools.db.diff.Difference;

/**
 * Selects the matching nodes of the other trees, moves the navigation there and refreshes the
 * view's buttons.
 */
public class ReconcileTreeSelectionListener implements TreeSelectionListener {
  private final ResultSetNodeMap m_nodeMap;
  private final Navigation m_navigation;
  private boolean m_busy;

  /**
   * @param leftGutter the left gutter, or null
   * @param rightGutter the right gutter, or null
   * @param navigation the navigation, or null
   */
  public ReconcileTreeSelectionListener(ResultSetNodeMap nodeMap, Object leftGutter,
                                        Object rightGutter, Navigation navigation) {
    m_nodeMap = nodeMap;
    m_navigation = navigation;
  }

  public void valueChanged(TreeSelectionEvent event) {
    TreePath path = event.getNewLeadSelectionPath();
    if (m_busy || path == null || !(path.getLastPathComponent() instanceof ReconcileTreeNode)) {
      return;
    }
    Difference d = ((ReconcileTreeNode) path.getLastPathComponent()).getDifference();
    m_busy = true;
    try {
      for (JTree t : m_nodeMap.getTrees()) {
        ReconcileTreeNode n = m_nodeMap.getNode(d, t);
        if (t != event.getSource() && n != null) {
          t.setSelectionPath(new TreePath(n.getPath()));
        }
      }
    } finally {
      m_busy = false;
    }
    if (m_navigation != null && d instanceof MergeResultSet) {
      m_navigation.setCurrent((MergeResultSet) d);
    }
    if (m_nodeMap.getView() != null) {
      m_nodeMap.getView().refreshButtons();
    }
  }
}
