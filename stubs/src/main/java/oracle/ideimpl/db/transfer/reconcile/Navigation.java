// Stand-in for the host IDE: moves between the conflicts of a merge.
package oracle.ideimpl.db.transfer.reconcile;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import oracle.ideimpl.db.transfer.merge.MergeResultSet;

/**
 * Goes to the next conflict of a merge result, selecting it in the center tree.
 */
public class Navigation {
  private final ResultSetNodeMap m_nodeMap;
  private final List<MergeResultSet> m_conflicts = new ArrayList<MergeResultSet>();
  private MergeResultSet m_current;

  public Navigation(MergeResultSet mrs, ResultSetNodeMap nodeMap) {
    m_nodeMap = nodeMap;
    collect(mrs);
  }

  private void collect(MergeResultSet mrs) {
    if (mrs.isConflict()) {
      m_conflicts.add(mrs);
    }
    for (MergeResultSet c : mrs.getChildren()) {
      collect(c);
    }
  }

  public boolean hasConflicts() {
    return !m_conflicts.isEmpty();
  }

  /** The node the user is at (selected last), or null. */
  public void setCurrent(MergeResultSet mrs) {
    m_current = mrs;
  }

  /** Selects the conflict after the current one; the first when the current node is none or the last. */
  public void nextConflict() {
    if (m_conflicts.isEmpty()) {
      return;
    }
    int i = m_conflicts.indexOf(m_current);
    m_current = m_conflicts.get((i + 1) % m_conflicts.size());
    JTree tree = m_nodeMap.getTree(MergeResultSet.CENTER);
    TreePath p = new TreePath(m_nodeMap.getContributorNode(m_current, MergeResultSet.CENTER).getPath());
    tree.setSelectionPath(p);
    tree.scrollPathToVisible(p);
  }
}
