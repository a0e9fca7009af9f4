// Stand-in for the host IDE: three-way merge of two diffs against a common ancestor.
package oracle.ideimpl.db.transfer.merge;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import oracle.ideimpl.db.transfer.reconcile.DependancyManager;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.diff.DiffEngine;
import oracle.javatools.db.diff.ResultSet;

public final class MergeHelper {
  private static final Values s_values = new Values();

  /**
   * Merges two diffs that share the ancestor as their A side (left = the first's B side, right =
   * the second's). A change of one side is taken; a change both made alike is taken from the left;
   * a node both changed differently is a conflict, left for the user.
   */
  public static MergeResultSet doMerge(ResultSet first, ResultSet second) {
    return merge(null, first, second);
  }

  private static MergeResultSet merge(MergeResultSet parent, ResultSet l, ResultSet r) {
    ResultSet any = l != null ? l : r;
    Object a = any.a();
    MergeResultSet m = new MergeResultSet(parent, a, l != null ? l.b() : a, r != null ? r.b() : a,
                                          any.getName(), any.getKind());
    m.m_leftChanged = l != null && !l.isSame();
    m.m_rightChanged = r != null && !r.isSame();
    m.setSame(!m.m_leftChanged && !m.m_rightChanged);
    if (m.isAtomic()) {
      m.m_conflict = m.m_leftChanged && m.m_rightChanged &&
        !s_values.equal(m.getValue(MergeResultSet.LEFT), m.getValue(MergeResultSet.RIGHT));
      m.setUpdateContributor(m.m_conflict ? null : m.m_leftChanged ? MergeResultSet.LEFT
                             : m.m_rightChanged ? MergeResultSet.RIGHT : null);
    }
    List<ResultSet> rest = new ArrayList<ResultSet>();
    if (r != null) {
      rest.addAll(r.getChildren());
    }
    if (l != null) {
      for (ResultSet lc : l.getChildren()) {
        ResultSet rc = null;
        for (ResultSet c : rest) {
          if (c.a() == lc.a() && c.getKind().equals(lc.getKind()) && Objects.equals(c.getName(), lc.getName())) {
            rc = c;
          }
        }
        rest.remove(rc);
        merge(m, lc, rc);
      }
    }
    for (ResultSet rc : rest) {
      merge(m, null, rc);
    }
    return m;
  }

  /**
   * Single-object merges carry no changes that need others: nothing is marked.
   */
  public static void checkDependencies(MergeResultSet mrs, MergeXref xref,
                                       DependancyManager first, DependancyManager second) {
  }

  /** The diff engine's rules for whether two values (or objects) are the same. */
  private static final class Values extends DiffEngine {
    Values() {
      super(false);
    }

    boolean equal(Object x, Object y) {
      return x instanceof DBObject && y instanceof DBObject
        ? compare((DBObject) x, (DBObject) y).isSame() : same(x, y);
    }
  }
}
