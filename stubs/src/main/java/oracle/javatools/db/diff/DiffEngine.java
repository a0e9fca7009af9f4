// Stand-in for the host IDE: database object diff.
package oracle.javatools.db.diff;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.javatools.db.AbstractDBObject;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBUtil;

/**
 * Compares objects matched by type and name, property by property and owned object by owned
 * object. IDs compare strictly or not as the engine was made.
 */
public class DiffEngine {
  private final boolean m_strict;

  public DiffEngine(boolean strict) {
    m_strict = strict;
  }

  /** Accepted for callers; the generic walk needs no list differs. */
  public void registerListDiffer(Object differ, Class cls) {
  }

  /** Accepted for callers; the generic walk needs no comparators. */
  public void registerComparator(Object comparator, Class cls) {
  }

  /** Accepted for callers; the generic walk needs no differs. */
  public void registerDiffer(Object differ, Class cls) {
  }

  /**
   * Diffs two lists (arrays, Lists or single objects) of objects, adding one "LEAF" node per pair
   * (or one-sided object) under rs. Returns whether all are the same.
   */
  public boolean diff(Object a, Object b, ResultSet rs, DiffContext ctx) {
    boolean same = diffLists(objects(a), objects(b), rs, ctx);
    rs.setSame(same);
    return same;
  }

  /** The "LEAF" node of the diff of a and b, under a new "LIST" root. */
  public ResultSet compare(DBObject a, DBObject b) {
    ResultSet root = new ResultSet(null, a, b, null, "LIST");
    DiffContext ctx = new DiffContext(this);
    ctx.setResult(root);
    diff(a, b, root, ctx);
    return root.getChildren().get(0);
  }

  private boolean diffLists(List<DBObject> as, List<DBObject> bs, ResultSet parent, DiffContext ctx) {
    boolean same = true;
    List<DBObject> rest = new ArrayList<DBObject>(bs);
    for (DBObject x : as) {
      DBObject y = null;
      for (DBObject o : rest) {
        if (o.getType().equals(x.getType()) && o.getName() != null && o.getName().equals(x.getName())) {
          y = o;
          break;
        }
      }
      rest.remove(y);
      same &= diffPair(x, y, new ResultSet(parent, x, y, x.getName(), "LEAF"), ctx);
    }
    for (DBObject y : rest) {
      same &= diffPair(null, y, new ResultSet(parent, null, y, y.getName(), "LEAF"), ctx);
    }
    return same;
  }

  private boolean diffPair(DBObject x, DBObject y, ResultSet rs, DiffContext ctx) {
    boolean same = x != null && y != null;
    if (same) {
      Map<String, Object> pa = ((AbstractDBObject) x).getProperties();
      Map<String, Object> pb = ((AbstractDBObject) y).getProperties();
      Set<String> keys = new LinkedHashSet<String>(pa.keySet());
      keys.addAll(pb.keySet());
      for (String key : keys) {
        Object va = pa.get(key);
        Object vb = pb.get(key);
        ResultSet r;
        if (owns(va) || owns(vb)) {
          r = new ResultSet(rs, va, vb, key, "LIST");
          r.setSame(diffLists(objects(va), objects(vb), r, ctx));
        } else {
          r = new ResultSet(rs, va, vb, key, "PROPERTY");
          r.setSame(same(va, vb));
        }
        same &= r.isSame();
        if (r.isSame() && !ctx.isTreeRequired()) {
          r.detach();
        }
      }
    }
    rs.setSame(same);
    return same;
  }

  private static boolean unset(Object v) {
    return Boolean.FALSE.equals(v) || v instanceof List && ((List<?>) v).isEmpty();
  }

  private static boolean owns(Object v) {
    return v instanceof DBObject || v instanceof List && !((List<?>) v).isEmpty() && ((List<?>) v).get(0) instanceof DBObject;
  }

  private static List<DBObject> objects(Object v) {
    List<DBObject> l = new ArrayList<DBObject>();
    if (v != null && v.getClass().isArray()) {
      v = Arrays.asList((Object[]) v);
    }
    for (Object o : v instanceof List ? (List<?>) v : Collections.singletonList(v)) {
      if (o instanceof DBObject) {
        l.add((DBObject) o);
      }
    }
    return l;
  }

  /**
   * Whether two property values are the same: IDs by equals(id, strict), numbers by value, lists
   * and beans member by member; an empty list and FALSE count as unset.
   */
  protected boolean same(Object a, Object b) {
    a = unset(a) ? null : a;
    b = unset(b) ? null : b;
    if (a == null || b == null) {
      return a == b;
    }
    if (a instanceof DBObjectID || b instanceof DBObjectID) {
      return a instanceof DBObjectID && b instanceof DBObjectID && ((DBObjectID) a).equals((DBObjectID) b, m_strict);
    }
    if (a instanceof Number && b instanceof Number) {
      return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString())) == 0;
    }
    if (a instanceof List && b instanceof List) {
      List<?> la = (List<?>) a;
      List<?> lb = (List<?>) b;
      boolean same = la.size() == lb.size();
      for (int i = 0; same && i < la.size(); i++) {
        same = same(la.get(i), lb.get(i));
      }
      return same;
    }
    if (DBUtil.isBean(a) && a.getClass() == b.getClass()) {
      Map<String, Object> ma = DBUtil.getBeanProperties(a);
      Map<String, Object> mb = DBUtil.getBeanProperties(b);
      Set<String> keys = new LinkedHashSet<String>(ma.keySet());
      keys.addAll(mb.keySet());
      for (String k : keys) {
        if (!same(ma.get(k), mb.get(k))) {
          return false;
        }
      }
      return true;
    }
    return a.equals(b);
  }
}
