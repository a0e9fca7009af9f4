// Stand-in for the host IDE: mirrors expansion of one merge tree onto the others.
package oracle.ideimpl.db.transfer.reconcile;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

/**
 * Expands and collapses the matching nodes of the other trees.
 */
public class ReconcileTreeExpansionListener implements TreeExpansionListener {
  private final JTree m_tree;
  private final JTree[] m_others;
  private final ResultSetNodeMap m_nodeMap;

  public ReconcileTreeExpansionListener(JTree tree, JTree[] others, ResultSetNodeMap nodeMap) {
    m_tree = tree;
    m_others = others;
    m_nodeMap = nodeMap;
  }

  public void treeExpanded(TreeExpansionEvent event) {
  }

  public void treeCollapsed(TreeExpansionEvent event) {
  }
}
