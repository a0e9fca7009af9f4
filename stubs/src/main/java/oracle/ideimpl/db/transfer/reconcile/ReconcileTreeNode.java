// Stand-in for the host IDE: a node of a reconcile or merge tree.
package oracle.ideimpl.db.transfer.reconcile;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.ideimpl.db.transfer.merge.MergeResultSet;
import oracle.javatools.db.diff.Difference;

/**
 * A tree node showing one side of a difference; shuttled when its change has been taken into the
 * merge.
 */
public class ReconcileTreeNode extends DefaultMutableTreeNode {
  private final String m_side;

  /**
   * @param side MergeResultSet.LEFT (the B side of a compare), RIGHT (the A side) or CENTER
   */
  public ReconcileTreeNode(Difference diff, String side) {
    super(diff);
    m_side = side;
  }

  public Difference getDifference() {
    return (Difference) getUserObject();
  }

  public String getSide() {
    return m_side;
  }

  /** The value the node shows: its side of the difference. */
  public Object getValue() {
    Difference d = getDifference();
    if (d instanceof MergeResultSet) {
      return ((MergeResultSet) d).getValue(m_side);
    }
    return MergeResultSet.LEFT.equals(m_side) ? d.b() : d.a();
  }

  public void setShuttled(boolean shuttled) {
  }
}
