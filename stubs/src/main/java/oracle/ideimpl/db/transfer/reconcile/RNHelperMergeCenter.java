// Stand-in for the host IDE: builds the center (merged) tree of a merge.
package oracle.ideimpl.db.transfer.reconcile;

import oracle.ideimpl.db.transfer.merge.MergeResultSet;
import oracle.javatools.db.DBObjectProvider;

/**
 * Builds the nodes of the merged (center) tree.
 */
public class RNHelperMergeCenter extends ReconcileNodeHelper {
  public RNHelperMergeCenter(DBObjectProvider provider) {
    super(provider, MergeResultSet.CENTER);
  }
}
