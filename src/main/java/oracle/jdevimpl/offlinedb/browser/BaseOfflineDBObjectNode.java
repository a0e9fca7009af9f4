package oracle.jdevimpl.offlinedb.browser;

import java.net.URL;

import oracle.ide.db.model.BaseDBObjectNode;
import oracle.javatools.db.DBObject;

/**
 * Base node of a file that holds an offline database object.
 */
public class BaseOfflineDBObjectNode extends BaseDBObjectNode {

  public BaseOfflineDBObjectNode() {
  }

  public BaseOfflineDBObjectNode(URL url) {
    setURL(url);
  }

  /**
   * The object held in the node's file.
   */
  public DBObject getDBObject() {
    return null;
  }
}
