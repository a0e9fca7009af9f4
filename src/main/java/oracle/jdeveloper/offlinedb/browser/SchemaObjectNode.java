package oracle.jdeveloper.offlinedb.browser;

import java.net.URL;

import oracle.javatools.db.SchemaObject;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdevimpl.offlinedb.browser.BaseOfflineDBObjectNode;

/**
 * The node of one object file (.table, .view, .sequence) of an offline database.
 */
public class SchemaObjectNode extends BaseOfflineDBObjectNode {

  public SchemaObjectNode() {
  }

  public SchemaObjectNode(URL url) {
    super(url);
  }

  /**
   * The offline database the file belongs to.
   */
  public OfflineDBObjectProvider getProvider() {
    return null;
  }

  /**
   * The type of the object in the file, e.g. "TABLE".
   */
  public String getObjectType() {
    return null;
  }

  /**
   * The object in the file.
   */
  public SchemaObject getSchemaObject() {
    return null;
  }
}
