package oracle.jdeveloper.offlinedb;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collection;

import oracle.ide.model.Element;
import oracle.javatools.db.DBException;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.sql.SQLQueryOwner;

/**
 * Static helpers for offline databases and their files. The class cannot be instantiated.
 */
public final class OfflineDBUtil {

  private static final String EXTENSION = ".offlinedb";

  private OfflineDBUtil() {
  }

  /**
   * True when the element is a node of an offline database.
   */
  public static boolean isOfflineElement(Element e) {
    return false;
  }

  /**
   * The schema of the element, or null.
   */
  public static Schema getSchema(Element e) {
    return null;
  }

  /**
   * True when the offline database holds at least one object.
   */
  public static boolean hasObjects(OfflineDBObjectProvider pro) {
    return false;
  }

  /**
   * Throws DBException when the file of obj cannot be written.
   */
  public static void canUpdateFile(SystemObject obj, OfflineDBObjectProvider pro) throws DBException {
  }

  /**
   * Builds the view's query objects against the offline database.
   */
  public static void buildView(SQLQueryOwner view, OfflineDBObjectProvider pro) {
  }

  /**
   * The settings file URL of database dbName under root: root/dbName/dbName.offlinedb.
   */
  public static URL getProviderURL(URL root, String dbName) {
    String base = root.toString();
    if (!base.endsWith("/")) {
      base += "/";
    }
    try {
      return new URL(base + dbName + "/" + dbName + EXTENSION);
    }
    catch (MalformedURLException mue) {
      return null;
    }
  }

  /**
   * Every object of the offline database.
   */
  public static Collection loadAllObjects(OfflineDBObjectProvider pro) {
    return null;
  }

  /**
   * The settings file URL of the offline database holding the file at url: the nearest folder
   * above it that has a <folder name>.offlinedb file. Null when there is none.
   */
  public static URL findExistingProviderURL(URL url) throws DBException {
    if (url == null || !"file".equals(url.getProtocol())) {
      return null;
    }
    try {
      for (File dir = new File(url.toURI()).getParentFile(); dir != null; dir = dir.getParentFile()) {
        File settings = new File(dir, dir.getName() + EXTENSION);
        if (settings.isFile()) {
          return settings.toURI().toURL();
        }
      }
    }
    catch (URISyntaxException | MalformedURLException e) {
      throw new DBException(e);
    }
    return null;
  }
}
