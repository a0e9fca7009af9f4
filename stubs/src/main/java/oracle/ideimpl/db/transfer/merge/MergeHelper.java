// Stand-in for the host IDE: three-way merge of two diffs against a common ancestor.
package oracle.ideimpl.db.transfer.merge;

import oracle.ideimpl.db.transfer.reconcile.DependancyManager;
import oracle.javatools.db.diff.ResultSet;

public final class MergeHelper {
  private MergeHelper() {}

  /**
   * Merges two diffs that share the ancestor as their A side.
   */
  public static MergeResultSet doMerge(ResultSet first, ResultSet second) {
    return null;
  }

  /**
   * Marks merged changes whose dependencies were not merged.
   */
  public static void checkDependencies(MergeResultSet mrs, MergeXref xref,
                                       DependancyManager first, DependancyManager second) {
  }
}
