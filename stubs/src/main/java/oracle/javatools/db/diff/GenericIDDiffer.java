// Stand-in for the host IDE: database object diff.
package oracle.javatools.db.diff;

import oracle.javatools.db.DBObjectID;

/** Compares two IDs (strictly or not) and marks the node same or different. */
public class GenericIDDiffer {
  private final boolean m_strict;

  public GenericIDDiffer(boolean strict) {
    m_strict = strict;
  }

  /** Whether a and b (IDs or null) point at the same object; r is marked accordingly. */
  public boolean diff(Object a, Object b, ResultSet r, DiffContext c) {
    boolean same = a == null ? b == null : b instanceof DBObjectID && ((DBObjectID) a).equals((DBObjectID) b, m_strict);
    r.setSame(same);
    return same;
  }
}
