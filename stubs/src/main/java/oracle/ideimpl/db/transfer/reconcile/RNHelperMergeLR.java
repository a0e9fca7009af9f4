// Stand-in for the host IDE: builds the left or right tree of a merge.
package oracle.ideimpl.db.transfer.reconcile;

import oracle.ideimpl.db.transfer.merge.MergeResultSet;
import oracle.javatools.db.DBObjectProvider;

/**
 * Builds the nodes of the left or the right tree of a merge.
 */
public class RNHelperMergeLR extends ReconcileNodeHelper {
  private RNHelperMergeLR(DBObjectProvider provider, String side) {
    super(provider, side);
  }

  public static ReconcileNodeHelper getLeftHelper(DBObjectProvider provider) {
    return new RNHelperMergeLR(provider, MergeResultSet.LEFT);
  }

  public static ReconcileNodeHelper getRightHelper(DBObjectProvider provider) {
    return new RNHelperMergeLR(provider, MergeResultSet.RIGHT);
  }
}
