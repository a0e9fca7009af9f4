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

  public String getType() {
    return m_type;
  }

  public String getName() {
    return m_name;
  }

  /** The schema name, or null for an object outside a schema. */
  public String getSchema() {
    return m_schema;
  }

  /** The object this descriptor was made from, or null. */
  public SystemObject getObject() {
    return m_object;
  }

  /** The object of this type, schema and name in the provider, else the object this was made from. */
  public SystemObject unwrapSystemObjectDescriptor(DBObjectProvider provider) throws DBException {
    Schema schema = m_schema == null || provider == null ? null : provider.getSchema(m_schema);
    SystemObject so = schema == null ? null : provider.getObject(m_type, schema, m_name);
    return so != null ? so : m_object;
  }

  public SchemaObjectDescriptor copyTo(Object target) {
    return new SchemaObjectDescriptor(m_type, m_schema, m_name, m_object);
  }

  private static String schemaOf(SystemObject object) {
    Schema s = object instanceof SchemaObject ? ((SchemaObject) object).getSchema() : null;
    return s == null ? null : s.getName();
  }
}
