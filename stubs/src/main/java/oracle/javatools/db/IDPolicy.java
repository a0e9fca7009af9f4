// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

import java.util.LinkedHashMap;
import java.util.Map;

/** Gives the IDs of copies and records old to new IDs. */
public abstract class IDPolicy {
  private final Map<DBObjectID, DBObjectID> m_idMap = new LinkedHashMap<DBObjectID, DBObjectID>();

  /** The ID for copy, a copy of original. */
  protected abstract DBObjectID getNewID(DBObject original, DBObject copy);

  /** Old ID to new ID of every object copied with this policy whose ID changed. */
  public Map<DBObjectID, DBObjectID> getIDMap() {
    return m_idMap;
  }

  DBObjectID newID(DBObject original, DBObject copy) {
    DBObjectID id = getNewID(original, copy);
    DBObjectID old = original.getID();
    if (old != null && id != null && !old.equals(id)) {
      m_idMap.put(old, id);
    }
    return id;
  }

  /** New temporary IDs. */
  public static class DefaultIDPolicy extends IDPolicy {
    protected DBObjectID getNewID(DBObject original, DBObject copy) {
      return TemporaryObjectID.createID(copy, original);
    }
  }

  /** The original IDs. */
  public static class SameIDPolicy extends IDPolicy {
    protected DBObjectID getNewID(DBObject original, DBObject copy) {
      return original.getID();
    }
  }
}
