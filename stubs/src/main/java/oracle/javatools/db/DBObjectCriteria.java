// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

import java.util.Arrays;

/** Selects objects by types, schema and name; a null part matches anything. */
public class DBObjectCriteria {
  private final String[] m_types;
  private final Schema m_schema;
  private final String m_name;

  private DBObjectCriteria(String[] types, Schema schema, String name) {
    m_types = types;
    m_schema = schema;
    m_name = name;
  }

  public static DBObjectCriteria createCriteria(String type, Schema schema, String name) {
    return new DBObjectCriteria(type == null ? null : new String[] { type }, schema, name);
  }

  public static DBObjectCriteria createCriteria(String[] types, Schema schema, String name) {
    return new DBObjectCriteria(types, schema, name);
  }

  public String[] getTypes() {
    return m_types;
  }

  public Schema getSchema() {
    return m_schema;
  }

  public String getName() {
    return m_name;
  }

  /** Whether obj has one of the types, the schema's name and the name. */
  public boolean matches(SystemObject obj) {
    Schema s = DBUtil.getSchema(obj);
    return (m_types == null || Arrays.asList(m_types).contains(obj.getType())) &&
      (m_schema == null || s != null && m_schema.getName().equals(s.getName())) &&
      (m_name == null || m_name.equals(obj.getName()));
  }
}
