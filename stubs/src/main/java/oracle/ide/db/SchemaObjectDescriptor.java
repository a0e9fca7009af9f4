// Stand-in for the host IDE: names a database object by type, schema and name.
package oracle.ide.db;

import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.SystemObject;

public class SchemaObjectDescriptor {
  private final String m_type;
  private final String m_schema;
  private final String m_name;
  private final SystemObject m_object;

  public SchemaObjectDescriptor(SystemObject object) {
    this(object.getType(), schemaOf(object), object.getName(), object);
  }

  private SchemaObjectDescriptor(String type, String schema, String name, SystemObject object) {
    m_type = type;
    m_schema = schema;
    m_name = name;
    m_object = object;
  }

  public static SchemaObjectDescriptor[] createDescriptors(SystemObject[] objects, boolean deep) {
    SchemaObjectDescriptor[] descs = new SchemaObjectDescriptor[objects.length];
    for (int i = 0; i < objects.length; i++) {
      descs[i] = new SchemaObjectDescriptor(objects[i]);
    }
    return descs;
  }

  /** The schema name, or null for an object outside a schema. */
  public String getSchema() {
    return m_schema;
  }

  /** The object this descriptor was made from, or null. */
  public SystemObject getObject() {
    return m_object;
  }

  /** The object this was made from, else the object of this type, schema and name in the provider. */
  public SystemObject unwrapSystemObjectDescriptor(DBObjectProvider provider) throws DBException {
    if (m_object != null) {
      return m_object;
    }
    Schema schema = m_schema == null ? null : provider.getSchema(m_schema);
    return provider.getObject(m_type, schema, m_name);
  }

  public SchemaObjectDescriptor copyTo(Object target) {
    return new SchemaObjectDescriptor(m_type, m_schema, m_name, m_object);
  }

  private static String schemaOf(SystemObject object) {
    Schema s = object instanceof SchemaObject ? ((SchemaObject) object).getSchema() : null;
    return s == null ? null : s.getName();
  }
}
