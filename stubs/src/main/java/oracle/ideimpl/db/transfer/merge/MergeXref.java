// Stand-in for the host IDE: cross references between the nodes of a merge.
package oracle.ideimpl.db.transfer.merge;

/**
 * Cross references between the nodes of a merge result.
 */
public class MergeXref {
  public MergeXref(MergeResultSet mrs) {
  }
}
