// Stand-in for the host IDE: a navigator node for a database object.
package oracle.ide.db.model;

import oracle.ide.model.Node;
import oracle.javatools.db.DBObject;

public class BaseDBObjectNode extends Node {
  public BaseDBObjectNode() {
  }

  /** The object of the node; none here. */
  public DBObject getDBObject() {
    return null;
  }
}
