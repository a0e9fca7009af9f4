// Stand-in for the host IDE: database object diff.
package oracle.javatools.db.diff;

import java.util.ArrayList;
import java.util.List;

/** A diff node as the diff engine records it. */
public class ResultSet extends Difference {
  /** A node under parent (null for a root); name is the object name or property key. */
  public ResultSet(ResultSet parent, Object a, Object b, String name, String kind) {
    super(parent, a, b, name, kind);
  }

  public List<? extends ResultSet> getChildren() {
    return (List<? extends ResultSet>) super.getChildren();
  }

  /** The children with only a B side. */
  public List<ResultSet> getBonlyList() {
    List<ResultSet> l = new ArrayList<ResultSet>();
    for (ResultSet r : getChildren()) {
      if (r.a() == null && r.b() != null) {
        l.add(r);
      }
    }
    return l;
  }

  /** The node names from the root, joined by "/". */
  public String getPath() {
    String name = getName() == null ? "" : getName();
    return getParent() == null ? name : ((ResultSet) getParent()).getPath() + "/" + name;
  }

  /** A copy without the nodes whose path the filter matches; same flags follow the remaining children. */
  public ResultSet getFilteredResultSet(DefaultResultSetFilter filter) {
    return filter(null, filter);
  }

  private ResultSet filter(ResultSet parent, DefaultResultSetFilter filter) {
    ResultSet copy = new ResultSet(parent, a(), b(), getName(), getKind());
    copy.setExcluded(isExcluded());
    boolean same = isSame();
    if (!getChildren().isEmpty()) {
      same = true;
      for (ResultSet r : getChildren()) {
        if (!filter.isFiltered(r.getPath())) {
          same &= r.filter(copy, filter).isSame();
        }
      }
    }
    copy.setSame(same);
    return copy;
  }

  /** Prints the tree to System.out. */
  public void print() {
    print("");
  }

  private void print(String indent) {
    System.out.println(indent + this + (getKind().equals("PROPERTY") ? ": " + a() + " / " + b() : ""));
    for (ResultSet r : getChildren()) {
      r.print(indent + "  ");
    }
  }
}
