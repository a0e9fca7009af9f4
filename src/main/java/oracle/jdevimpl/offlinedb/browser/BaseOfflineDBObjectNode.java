package oracle.jdevimpl.offlinedb.browser;

import java.io.IOException;

import oracle.ide.db.model.BaseDBObjectNode;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.SystemObject;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.OfflineDBUtil;
import oracle.jdevimpl.offlinedb.OfflineDBObjectManager;

/**
 * Base node of a file that holds an offline database object. The object is the provider's, read
 * once; the node is dirty while the object differs from what was last read or saved.
 */
public class BaseOfflineDBObjectNode extends BaseDBObjectNode {

  public BaseOfflineDBObjectNode() {
  }

  /**
   * The offline database the file belongs to, or null.
   */
  public OfflineDBObjectProvider getProvider() {
    try {
      return OfflineDBObjectManager.getProvider(OfflineDBUtil.findExistingProviderURL(getURL()));
    }
    catch (DBException dbe) {
      return null;
    }
  }

  /**
   * The object held in the node's file, or null when it cannot be read.
   */
  public DBObject getDBObject() {
    OfflineDBObjectProvider pro = getProvider();
    try {
      return pro == null ? null : pro.getObject(this);
    }
    catch (DBException dbe) {
      return null;
    }
  }

  public boolean isDirty() {
    OfflineDBObjectProvider pro = getProvider();
    return super.isDirty() || pro != null && pro.getNodeCache().isChanged(getURL());
  }

  /**
   * Reads the object through its provider.
   */
  protected void openImpl() throws IOException {
    OfflineDBObjectProvider pro = getProvider();
    try {
      if (pro == null || pro.getObject(this) == null) {
        throw new IOException("No offline database object in " + getURL());
      }
    }
    catch (DBException dbe) {
      throw new IOException(dbe.getMessage(), dbe);
    }
  }

  /**
   * Writes the object through its provider.
   */
  protected void saveImpl() throws IOException {
    DBObject obj = getDBObject();
    try {
      if (obj != null) {
        getProvider().createObject((SystemObject) obj, true);
      }
    }
    catch (DBException dbe) {
      throw new IOException(dbe.getMessage(), dbe);
    }
  }
}
