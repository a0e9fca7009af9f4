// Stand-in for the host IDE: builds the tree nodes of one side of a reconcile.
package oracle.ideimpl.db.transfer.reconcile;

import oracle.javatools.db.DBObjectProvider;

/**
 * Builds the tree nodes of one side of a compare from that side's provider.
 */
public class ReconcileNodeHelper {
  private final String m_side;

  /**
   * @param side the contributor the nodes show (MergeResultSet.LEFT, RIGHT or CENTER)
   */
  public ReconcileNodeHelper(DBObjectProvider provider, String side) {
    m_side = side;
  }

  public String getSide() {
    return m_side;
  }
}
