// Stand-in for the host IDE: database object diff.
package oracle.javatools.db.diff;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.db.DBObject;

/**
 * A node of a diff: an A side and a B side, a name (object name or property key), a kind ("LIST"
 * for lists of object pairs, "LEAF" for one object pair, "PROPERTY"), children, whether the sides
 * are the same, and whether the user excluded it.
 */
public class Difference {
  private final Difference m_parent;
  private final Object m_a;
  private final Object m_b;
  private final String m_name;
  private final String m_kind;
  private final List<Difference> m_children = new ArrayList<Difference>();
  private boolean m_same = true;
  private boolean m_excluded;

  /** A node added to parent's children (when parent is not null). */
  protected Difference(Difference parent, Object a, Object b, String name, String kind) {
    m_parent = parent;
    m_a = a;
    m_b = b;
    m_name = name;
    m_kind = kind;
    if (parent != null) {
      parent.m_children.add(this);
    }
  }

  public Object a() {
    return m_a;
  }

  public Object b() {
    return m_b;
  }

  public String getName() {
    return m_name;
  }

  public String getKind() {
    return m_kind;
  }

  public Difference getParent() {
    return m_parent;
  }

  public boolean isList() {
    return "LIST".equals(m_kind);
  }

  public List<? extends Difference> getChildren() {
    return m_children;
  }

  void detach() {
    m_parent.m_children.remove(this);
  }

  public boolean isSame() {
    return m_same;
  }

  public void setSame(boolean same) {
    m_same = same;
  }

  /** Whether the user left this difference out. */
  public boolean isExcluded() {
    return m_excluded;
  }

  public void setExcluded(boolean excluded) {
    m_excluded = excluded;
  }

  /** The A side object this node belongs to. */
  public Object getOriginalObject() {
    return m_a instanceof DBObject || m_parent == null ? m_a : m_parent.getOriginalObject();
  }

  /** Whether ResultSetApplier applies this node: it differs and is not excluded. */
  public boolean isApplicable() {
    return !isSame() && !isExcluded();
  }

  /** The value ResultSetApplier gives the A side: the B side. */
  public Object getApplyValue() {
    return m_b;
  }

  public String toString() {
    return m_kind + " " + m_name + (m_same ? " same" : " different") + (m_excluded ? " excluded" : "");
  }
}
