package oracle.jdeveloper.offlinedb.browser;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.db.SchemaObject;
import oracle.jdevimpl.offlinedb.browser.BaseOfflineDBObjectNode;

/**
 * The node of one object file (.table, .view, .sequence) of an offline database.
 */
public class SchemaObjectNode extends BaseOfflineDBObjectNode {

  public SchemaObjectNode() {
  }

  /**
   * The type of the object in the file, from its extension, e.g. "TABLE".
   */
  public String getObjectType() {
    String name = URLFileSystem.getFileName(getURL());
    return name.substring(name.lastIndexOf('.') + 1).toUpperCase();
  }

  /**
   * The object in the file.
   */
  public SchemaObject getSchemaObject() {
    return (SchemaObject) getDBObject();
  }
}
