// Stand-in for the host IDE: the model of a two-way compare or three-way merge of objects.
package oracle.ideimpl.db.transfer.reconcile;

import oracle.ideimpl.db.transfer.merge.MergeResultSet;
import oracle.ideimpl.db.transfer.merge.MergeXref;
import oracle.javatools.compare.CompareContributor;
import oracle.javatools.compare.CompareModel;
import oracle.javatools.compare.ContributorKind;

/**
 * The contributors of a compare (no ancestor) or merge, with their diff results.
 */
public class TreeCompareModel implements CompareModel {
  private final TreeCompareContributor m_first;
  private final TreeCompareContributor m_second;
  private final TreeCompareContributor m_ancestor;
  private DependancyManager m_dm;
  private DependancyManager m_secondDm;
  private MergeResultSet m_mrs;
  private MergeXref m_xref;

  public TreeCompareModel(TreeCompareContributor first, TreeCompareContributor second) {
    this(first, second, null);
  }

  public TreeCompareModel(TreeCompareContributor first, TreeCompareContributor second,
                          TreeCompareContributor ancestor) {
    m_first = first;
    m_second = second;
    m_ancestor = ancestor;
  }

  /**
   * The contributor of the kind; null for ANCESTOR in a two-way compare.
   */
  public CompareContributor getContributor(ContributorKind kind) {
    switch (kind) {
      case FIRST: return m_first;
      case SECOND: return m_second;
      default: return m_ancestor;
    }
  }

  /**
   * The diff of the compare, or of the first contributor against the ancestor.
   */
  public DependancyManager getDependancyManager() {
    return m_dm;
  }

  public void setDependancyManager(DependancyManager dm) {
    m_dm = dm;
  }

  /**
   * The diff of the second contributor against the ancestor.
   */
  public DependancyManager getSecondDependancyManager() {
    return m_secondDm;
  }

  public void setSecondDependancyManager(DependancyManager dm) {
    m_secondDm = dm;
  }

  public MergeResultSet getMergeResultSet() {
    return m_mrs;
  }

  public void setMergeResultSet(MergeResultSet mrs) {
    m_mrs = mrs;
  }

  public MergeXref getMergeXref() {
    return m_xref;
  }

  public void setMergeXref(MergeXref xref) {
    m_xref = xref;
  }
}
