// Stand-in for the host IDE: database object diff.
package oracle.javatools.db.diff;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.db.DBObject;

/**
 * Applies a diff to its A side objects: each applicable property node sets its value, each
 * applicable one-sided owned object is added or removed, pairs are applied child by child.
 */
public class ResultSetApplier {
  public void apply(Difference diff) {
    if (diff.isList()) {
      Difference parent = diff.getParent();
      DBObject owner = parent == null ? null : (DBObject) parent.a();
      for (Difference d : diff.getChildren()) {
        if (d.isApplicable()) {
          Object value = d.getApplyValue();
          if (d.a() != null && value != null) {
            apply(d);
          } else if (owner != null) {
            replace(owner, diff.getName(), d.a(), value, diff.a() instanceof List || diff.b() instanceof List);
          }
        }
      }
    } else if (diff.a() instanceof DBObject) {
      for (Difference d : diff.getChildren()) {
        if (d.isApplicable()) {
          if (d.isList()) {
            apply(d);
          } else {
            ((DBObject) diff.a()).setProperty(d.getName(), d.getApplyValue());
          }
        }
      }
    }
  }

  private static void replace(DBObject owner, String key, Object old, Object value, boolean list) {
    Object cur = owner.getProperty(key);
    if (list) {
      List<Object> l = cur == null ? new ArrayList<Object>() : new ArrayList<Object>((List<?>) cur);
      int i = l.indexOf(old);
      if (i >= 0) {
        l.remove(i);
      }
      if (value != null) {
        l.add(i >= 0 ? i : l.size(), value);
      }
      owner.setProperty(key, l.isEmpty() ? null : l);
    } else {
      owner.setProperty(key, value);
    }
  }
}
