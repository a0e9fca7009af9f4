// Stand-in for the host IDE: a node of a three-way merge result.
package oracle.ideimpl.db.transfer.merge;

import java.util.List;

import oracle.javatools.db.diff.Difference;

/**
 * A merge node: the ancestor value (A side), the left and right versions, and the contributor
 * whose value the merge takes. A property, or an object one side adds or removes, is taken whole
 * from one side; other nodes merge child by child.
 */
public class MergeResultSet extends Difference {
  public static final String LEFT = "LEFT";
  public static final String RIGHT = "RIGHT";
  public static final String CENTER = "CENTER";

  private final Object m_left;
  private final Object m_right;
  boolean m_leftChanged;
  boolean m_rightChanged;
  boolean m_conflict;
  private String m_updateContributor;

  /** A node under parent; its B side is the left value, or the right one where left has none. */
  public MergeResultSet(MergeResultSet parent, Object a, Object left, Object right, String name,
                        String kind) {
    super(parent, a, left != null ? left : right, name, kind);
    m_left = left;
    m_right = right;
  }

  @SuppressWarnings("unchecked")
  @Override
  public List<MergeResultSet> getChildren() {
    return (List<MergeResultSet>) super.getChildren();
  }

  /** Whether the node is taken whole from one side: a property, or an object a side lacks. */
  public boolean isAtomic() {
    return "PROPERTY".equals(getKind()) ||
      "LEAF".equals(getKind()) && (a() == null || m_left == null || m_right == null);
  }

  /** LEFT or RIGHT: that version; CENTER: the merged value. */
  public Object getValue(String contributor) {
    if (LEFT.equals(contributor) || CENTER.equals(contributor) && LEFT.equals(m_updateContributor)) {
      return m_left;
    }
    return RIGHT.equals(contributor) || RIGHT.equals(m_updateContributor) ? m_right : a();
  }

  /**
   * Whether the side (LEFT, RIGHT) changed this node or below; CENTER: whether a side's value was
   * taken here or below.
   */
  public boolean isChanged(String contributor) {
    if (!CENTER.equals(contributor)) {
      return LEFT.equals(contributor) ? m_leftChanged : m_rightChanged;
    }
    boolean taken = m_updateContributor != null;
    for (MergeResultSet c : getChildren()) {
      taken |= c.isChanged(CENTER);
    }
    return taken;
  }

  /** Whether both sides changed this node, differently. */
  public boolean isConflict() {
    return m_conflict;
  }

  /**
   * LEFT or RIGHT when the merge takes that side's value (only one side changed it, both changed
   * it the same way, or the user chose it), else null.
   */
  public String getUpdateContributor() {
    return m_updateContributor;
  }

  public void setUpdateContributor(String contributor) {
    m_updateContributor = contributor;
  }

  /** A taken atomic node, or a node with such a node below. */
  @Override
  public boolean isApplicable() {
    if (isAtomic()) {
      return m_updateContributor != null;
    }
    for (MergeResultSet c : getChildren()) {
      if (c.isApplicable()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public Object getApplyValue() {
    return getValue(CENTER);
  }

  /** Called once a merge is built; the stand-in keeps no conflict count, as nothing reads one. */
  public void setConflictCount() {
  }
}
