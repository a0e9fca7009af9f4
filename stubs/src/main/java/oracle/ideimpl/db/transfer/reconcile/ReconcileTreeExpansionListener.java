// Stand-in for the host IDE: mirrors expansion of one compare tree onto the others.
package oracle.ideimpl.db.transfer.reconcile;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreePath;

/**
 * Expands and collapses the matching nodes of the other trees.
 */
public class ReconcileTreeExpansionListener implements TreeExpansionListener {
  private final JTree[] m_others;
  private final ResultSetNodeMap m_nodeMap;

  public ReconcileTreeExpansionListener(JTree tree, JTree[] others, ResultSetNodeMap nodeMap) {
    m_others = others;
    m_nodeMap = nodeMap;
  }

  public void treeExpanded(TreeExpansionEvent event) {
    mirror(event, true);
  }

  public void treeCollapsed(TreeExpansionEvent event) {
    mirror(event, false);
  }

  private void mirror(TreeExpansionEvent event, boolean expand) {
    Object last = event.getPath().getLastPathComponent();
    if (last instanceof ReconcileTreeNode) {
      for (JTree t : m_others) {
        ReconcileTreeNode n = m_nodeMap.getNode(((ReconcileTreeNode) last).getDifference(), t);
        if (n != null) {
          TreePath p = new TreePath(n.getPath());
          if (expand) {
            t.expandPath(p);
          } else {
            t.collapsePath(p);
          }
        }
      }
    }
  }
}
