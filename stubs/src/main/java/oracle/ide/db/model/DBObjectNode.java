// Stand-in for the host IDE: a navigator node holding an object of a connection's database.
package oracle.ide.db.model;

import oracle.javatools.db.DBObject;

public class DBObjectNode extends DBObjectProviderNode {
  private DBObject m_object;

  /** A node for the object, read from the named connection. */
  public DBObjectNode(DBObject object, String connectionName) {
    super(connectionName);
    m_object = object;
  }

  public DBObject getDBObject() {
    return m_object;
  }

  public String getShortLabel() {
    return m_object.getName();
  }
}
