// Stand-in for the host IDE: a navigator node holding a database object.
package oracle.ide.db.model;

import java.net.URL;

import oracle.javatools.db.DBObject;

public class DBObjectNode extends BaseDBObjectNode {
  private DBObject m_object;

  public DBObjectNode() {
  }

  public DBObjectNode(URL url) {
    super(url);
  }

  public DBObjectNode(DBObject object) {
    m_object = object;
  }

  public DBObject getDBObject() {
    return m_object;
  }

  /** The object's name, else the file name. */
  public String getShortLabel() {
    return m_object != null ? m_object.getName() : super.getShortLabel();
  }
}
