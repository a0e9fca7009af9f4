// Stand-in for the host IDE: Oracle storage properties.
package oracle.javatools.db.ora;

import oracle.javatools.db.DBObjectID;

/** The storage of a table (a property bean, the "OracleStorageProperties" property). */
public class OracleStorageProperties {
  private DBObjectID m_tablespaceID;

  public DBObjectID getTablespaceID() {
    return m_tablespaceID;
  }

  public void setTablespaceID(DBObjectID id) {
    m_tablespaceID = id;
  }
}
