// Stand-in for the host IDE: a node of a three-way merge result.
package oracle.ideimpl.db.transfer.merge;

import java.util.List;

import oracle.javatools.db.diff.Difference;

/**
 * A merge node: the ancestor (A side) and the merged value, with the contributor whose change it
 * takes.
 */
public class MergeResultSet extends Difference {
  public static final String LEFT = "LEFT";
  public static final String RIGHT = "RIGHT";
  public static final String CENTER = "CENTER";

  private String m_updateContributor;

  public MergeResultSet(MergeResultSet parent, Object a, Object b, String name, String kind) {
    super(parent, a, b, name, kind);
  }

  @SuppressWarnings("unchecked")
  @Override
  public List<MergeResultSet> getChildren() {
    return (List<MergeResultSet>) super.getChildren();
  }

  /**
   * LEFT or RIGHT when only that side changed this node, else null.
   */
  public String getUpdateContributor() {
    return m_updateContributor;
  }

  public void setUpdateContributor(String contributor) {
    m_updateContributor = contributor;
  }

  /**
   * Counts the conflicts of this node and below.
   */
  public void setConflictCount() {
  }
}
