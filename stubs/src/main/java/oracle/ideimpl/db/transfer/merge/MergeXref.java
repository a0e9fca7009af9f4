// Stand-in for the host IDE: cross references between the nodes of a merge.
package oracle.ideimpl.db.transfer.merge;

/**
 * Cross references between the nodes of a merge result.
 */
public class MergeXref {
  private final MergeResultSet m_mrs;

  public MergeXref(MergeResultSet mrs) {
    m_mrs = mrs;
  }

  public MergeResultSet getMergeResultSet() {
    return m_mrs;
  }
}
