// Stand-in for the host IDE: transfer helpers.
package oracle.ide.db.transfer;

import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.diff.Difference;

public class TransferHelper {
  /** The differences without those the target cannot hold; not implemented yet. */
  public static Difference filterUnsupportedDifferences(DBObjectProvider source, DBObjectProvider target,
                                                        Difference diff) {
    return null;
  }
}
