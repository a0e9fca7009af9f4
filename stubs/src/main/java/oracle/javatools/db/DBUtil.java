// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.UnaryOperator;

import oracle.javatools.db.datatypes.DataTypeID;

/** Lookups and ID walks over the object model. */
public final class DBUtil {
  /** Which reference IDs to list. */
  public enum IDQuery {
    /** all IDs held */
    ALL,
    /** IDs of the object itself or its descendants */
    INTERNAL,
    /** IDs pointing outside the object */
    EXTERNAL
  }

  /** The schema of obj (itself for a schema), or null. */
  public static Schema getSchema(DBObject obj) {
    for (DBObject o = obj; o != null; o = o.getParent()) {
      if (o instanceof Schema) {
        return (Schema) o;
      }
      if (o instanceof SchemaObject) {
        return ((SchemaObject) o).getSchema();
      }
    }
    return null;
  }

  /** The top ID of id's parent chain. */
  public static DBObjectID getUppermostParent(DBObjectID id) {
    while (id != null && id.getParent() != null) {
      id = id.getParent();
    }
    return id;
  }

  /** The object of provider with obj's type, schema and name (children found through their parent), or null. */
  public static DBObject getProviderDefinition(DBObject obj, DBObjectProvider provider) throws DBException {
    Schema s = getSchema(obj);
    return getProviderDefinition(obj, provider, s == null ? null : s.getName());
  }

  /** As getProviderDefinition(obj, provider), looking in the schema schemaName. */
  public static DBObject getProviderDefinition(DBObject obj, DBObjectProvider provider,
                                               String schemaName) throws DBException {
    if (obj.getParent() == null) {
      return find(provider, obj.getType(), schemaName, obj.getName());
    }
    return findChild(getProviderDefinition(obj.getParent(), provider, schemaName), obj.getType(),
                     obj.getName());
  }

  /** The object of provider with the type, schema and name of id (and its parents), or null. */
  public static DBObject getProviderDefinition(DBObjectID id, DBObjectProvider provider) throws DBException {
    if (!(id instanceof BaseObjectID)) {
      DBObject obj = id.resolveID();
      return obj == null ? null : getProviderDefinition(obj, provider);
    }
    BaseObjectID b = (BaseObjectID) id;
    if (b.getParent() == null) {
      return find(provider, b.getType(), b.getSchemaName(), b.getName());
    }
    return findChild(getProviderDefinition(b.getParent(), provider), b.getType(), b.getName());
  }

  /** The object id names, looked up by name in provider. */
  public static DBObject resolveInOtherProvider(DBObjectID id, DBObjectProvider provider) throws DBException {
    return getProviderDefinition(id, provider);
  }

  private static DBObject find(DBObjectProvider p, String type, String schemaName, String name) throws DBException {
    if ("SCHEMA".equals(type)) {
      return p.getSchema(name);
    }
    Schema s = schemaName == null ? p.getDefaultSchema() : p.getSchema(schemaName);
    return s == null ? null : p.getObject(type, s, name);
  }

  private static DBObject findChild(DBObject parent, String type, String name) {
    if (parent != null) {
      for (DBObject kid : parent.getOwnedObjects(new String[] { type })) {
        if (kid.getName() != null && kid.getName().equals(name)) {
          return kid;
        }
      }
    }
    return null;
  }

  /**
   * The IDs obj and its descendants hold in their properties (but those named in skip), as the
   * query selects; data type IDs only when includeDataTypes.
   */
  public static Collection<DBObjectID> getReferenceIDs(DBObject obj, boolean includeDataTypes, IDQuery query,
                                                       String[] skip) {
    List<DBObjectID> refs = new ArrayList<DBObjectID>();
    Set<DBObjectID> own = new HashSet<DBObjectID>();
    collect(obj, new HashSet<String>(Arrays.asList(skip == null ? new String[0] : skip)), refs, own);
    Set<DBObjectID> result = new LinkedHashSet<DBObjectID>();
    for (DBObjectID id : refs) {
      boolean internal = own.contains(id);
      if ((includeDataTypes || !(id instanceof DataTypeID)) &&
          (query == IDQuery.ALL || (query == IDQuery.INTERNAL) == internal)) {
        result.add(id);
      }
    }
    return result;
  }

  private static void collect(DBObject obj, Set<String> skip, List<DBObjectID> refs, Set<DBObjectID> own) {
    own.add(obj.getID());
    for (Map.Entry<String, Object> e : ((AbstractDBObject) obj).getProperties().entrySet()) {
      if (!skip.contains(e.getKey())) {
        mapValue(e.getValue(), v -> {
          if (v instanceof DBObject) {
            collect((DBObject) v, skip, refs, own);
          } else {
            refs.add((DBObjectID) v);
          }
          return v;
        });
      }
    }
  }

  /** Replaces, in obj and its descendants, every ID held in a property (also in lists and beans) that map has a key for. */
  public static void replaceReferenceIDs(DBObject obj, Map<DBObjectID, DBObjectID> map) {
    AbstractDBObject o = (AbstractDBObject) obj;
    for (Map.Entry<String, Object> e : new ArrayList<Map.Entry<String, Object>>(o.getProperties().entrySet())) {
      o.setProperty(e.getKey(), mapValue(e.getValue(), v -> {
        if (v instanceof DBObject) {
          replaceReferenceIDs((DBObject) v, map);
          return v;
        }
        DBObjectID n = map.get(v);
        return n == null ? v : n;
      }));
    }
  }

  /** Maps a property value: IDs and DBObjects through fn, lists and beans rebuilt around them, other values kept. */
  static Object mapValue(Object v, UnaryOperator<Object> fn) {
    if (v instanceof DBObject || v instanceof DBObjectID) {
      return fn.apply(v);
    }
    if (v instanceof List) {
      List<Object> l = new ArrayList<Object>();
      for (Object o : (List<?>) v) {
        l.add(mapValue(o, fn));
      }
      return l;
    }
    if (!isBean(v)) {
      return v;
    }
    try {
      Object copy = v.getClass().getDeclaredConstructor().newInstance();
      for (Map.Entry<String, Object> e : getBeanProperties(v).entrySet()) {
        setBeanProperty(copy, e.getKey(), mapValue(e.getValue(), fn));
      }
      return copy;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Whether v is a property bean (not a scalar, enum, ID, object or list). */
  public static boolean isBean(Object v) {
    return v != null && !(v instanceof String || v instanceof Number || v instanceof Boolean ||
      v instanceof Character || v instanceof Enum || v instanceof DBObjectID || v instanceof DBObject ||
      v instanceof List);
  }

  /** The set read/write properties of a bean, by name. */
  public static Map<String, Object> getBeanProperties(Object bean) {
    Map<String, Object> props = new LinkedHashMap<String, Object>();
    try {
      for (PropertyDescriptor d : Introspector.getBeanInfo(bean.getClass(), Object.class).getPropertyDescriptors()) {
        Object v = d.getWriteMethod() == null ? null : d.getReadMethod().invoke(bean);
        if (v != null) {
          props.put(d.getName(), v);
        }
      }
    } catch (IntrospectionException | ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    return props;
  }

  /** Sets a bean property by name. */
  public static void setBeanProperty(Object bean, String name, Object value) {
    try {
      for (PropertyDescriptor d : Introspector.getBeanInfo(bean.getClass(), Object.class).getPropertyDescriptors()) {
        if (d.getName().equals(name) && d.getWriteMethod() != null) {
          d.getWriteMethod().invoke(bean, value);
        }
      }
    } catch (IntrospectionException | ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
