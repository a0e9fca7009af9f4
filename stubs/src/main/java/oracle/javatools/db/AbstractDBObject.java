// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The object model: a name, an ID, a parent and one ordered property map. Owned children are
 * property values (a DBObject, or a List of them), so copy, XML, diff and ID replacement walk the
 * map generically.
 */
public abstract class AbstractDBObject implements DBObject {
  private String m_name;
  private DBObjectID m_id;
  private DBObject m_parent;
  private Schema m_schema;
  private final Map<String, Object> m_props = new LinkedHashMap<String, Object>();

  protected AbstractDBObject() {
  }

  protected AbstractDBObject(String name) {
    m_name = name;
  }

  public String getName() {
    return m_name;
  }

  public void setName(String name) {
    m_name = name;
  }

  public DBObjectID getID() {
    return m_id;
  }

  public void setID(DBObjectID id) {
    m_id = id;
  }

  public DBObject getParent() {
    return m_parent;
  }

  /** The schema of a schema object (a field, not an owned property). */
  public Schema getSchema() {
    return m_schema;
  }

  public void setSchema(Schema schema) {
    m_schema = schema;
  }

  public Object getProperty(String key) {
    return m_props.get(key);
  }

  public Object getProperty(String key, Object def) {
    Object v = m_props.get(key);
    return v == null ? def : v;
  }

  public void setProperty(String key, Object value) {
    if (value == null) {
      m_props.remove(key);
      return;
    }
    m_props.put(key, value);
    adopt(value);
  }

  /** The properties in order, read-only. */
  public Map<String, Object> getProperties() {
    return Collections.unmodifiableMap(m_props);
  }

  private void adopt(Object value) {
    if (value instanceof AbstractDBObject) {
      ((AbstractDBObject) value).m_parent = this;
    } else if (value instanceof List) {
      for (Object o : (List<?>) value) {
        adopt(o);
      }
    }
  }

  public DBObject[] getOwnedObjects() {
    return getOwnedObjects(null);
  }

  public DBObject[] getOwnedObjects(String[] types) {
    List<DBObject> kids = new ArrayList<DBObject>();
    for (Object v : m_props.values()) {
      for (Object o : v instanceof List ? (List<?>) v : Collections.singletonList(v)) {
        if (o instanceof DBObject && (types == null || contains(types, ((DBObject) o).getType()))) {
          kids.add((DBObject) o);
        }
      }
    }
    return kids.toArray(new DBObject[kids.size()]);
  }

  private static boolean contains(String[] types, String type) {
    for (String t : types) {
      if (t.equals(type)) {
        return true;
      }
    }
    return false;
  }

  public DBObject copyTo(DBObject target) {
    return copyTo(target, new IDPolicy.SameIDPolicy());
  }

  public DBObject copyTo(DBObject target, boolean sameIDs) {
    return copyTo(target, sameIDs ? new IDPolicy.SameIDPolicy() : new IDPolicy.DefaultIDPolicy());
  }

  public DBObject copyTo(DBObject target, final IDPolicy policy) {
    AbstractDBObject copy;
    try {
      copy = target != null ? (AbstractDBObject) target : getClass().getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    copy.m_name = m_name;
    copy.m_schema = m_schema;
    copy.m_props.clear();
    for (Map.Entry<String, Object> e : m_props.entrySet()) {
      copy.setProperty(e.getKey(), DBUtil.mapValue(e.getValue(), v ->
        v instanceof DBObject ? ((DBObject) v).copyTo(null, policy) : v));
    }
    copy.setID(policy.newID(this, copy));
    return copy;
  }

  /** The owned objects held in the list property key. */
  protected <T extends DBObject> T[] getChildren(String key, T[] array) {
    List<?> l = (List<?>) m_props.get(key);
    return l == null ? array : l.toArray(array);
  }

  /** The owned object of the list property key with that name, or null. */
  protected <T extends DBObject> T findChild(String key, String name) {
    List<?> l = (List<?>) m_props.get(key);
    if (l != null) {
      for (Object o : l) {
        if (name != null && name.equals(((DBObject) o).getName())) {
          return (T) o;
        }
      }
    }
    return null;
  }

  /** Adds an owned object to the list property key. */
  protected void addChild(String key, DBObject child) {
    List<Object> l = (List<Object>) m_props.get(key);
    if (l == null) {
      m_props.put(key, l = new ArrayList<Object>());
    }
    l.add(child);
    adopt(child);
  }

  /** Removes an owned object from the list property key. */
  protected void removeChild(String key, DBObject child) {
    List<?> l = (List<?>) m_props.get(key);
    if (l != null && l.remove(child) && l.isEmpty()) {
      m_props.remove(key);
    }
  }

  public String toString() {
    return getType() + " " + (m_schema == null ? "" : m_schema.getName() + ".") + m_name;
  }
}
