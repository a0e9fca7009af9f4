package oracle.jdeveloper.offlinedb;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;

import oracle.ide.db.model.DBObjectProviderNode;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.db.Column;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectCriteria;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.Relation;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.sql.SQLQueryOwner;
import oracle.jdevimpl.offlinedb.OfflineDBObjectManager;
import oracle.jdevimpl.offlinedb.browser.BaseOfflineDBObjectNode;

/**
 * Static helpers for offline databases and their files. The class cannot be instantiated.
 */
public final class OfflineDBUtil {

  private static final String EXTENSION = ".offlinedb";

  private OfflineDBUtil() {
  }

  /**
   * True when the element is a node of an offline database: the database itself, or a folder or
   * file inside it.
   */
  public static boolean isOfflineElement(Element e) {
    return findProviderURL(e) != null;
  }

  /**
   * The schema of the element (an object node or a schema folder), or null.
   */
  public static Schema getSchema(Element e) {
    if (e instanceof BaseOfflineDBObjectNode) {
      return DBUtil.getSchema(((BaseOfflineDBObjectNode) e).getDBObject());
    }
    URL url = findProviderURL(e);
    File dir = url == null ? null : URLFileSystem.toFile(((Node) e).getURL());
    try {
      return dir != null && dir.isDirectory() && dir.getParentFile().equals(URLFileSystem.toFile(url).getParentFile()) ?
        OfflineDBObjectManager.getProvider(url).getSchema(dir.getName()) : null;
    }
    catch (DBException dbe) {
      return null;
    }
  }

  /**
   * True when the offline database holds at least one object.
   */
  public static boolean hasObjects(OfflineDBObjectProvider pro) {
    return !loadAllObjects(pro).isEmpty();
  }

  /**
   * Throws DBException when the file of obj cannot be written.
   */
  public static void canUpdateFile(SystemObject obj, OfflineDBObjectProvider pro) throws DBException {
    URL url = obj instanceof SchemaObject ? pro.getNodeCache().findURL((SchemaObject) obj) : null;
    File f = url == null ? null : URLFileSystem.toFile(url);
    if (f != null && f.exists() && !f.canWrite()) {
      throw new DBException(f + " is read-only");
    }
  }

  /**
   * Gives a view without columns the columns named in its query's select list (the alias or the
   * last name of each item; "*" gives none).
   */
  public static void buildView(SQLQueryOwner view, OfflineDBObjectProvider pro) {
    String q = view.getQueryText();
    if (!(view instanceof Relation) || ((Relation) view).getColumns().length > 0 || q == null) {
      return;
    }
    String upper = q.toUpperCase();
    int from = upper.indexOf(" FROM ");
    int select = upper.indexOf("SELECT ");
    if (select < 0 || from < select) {
      return;
    }
    int depth = 0;
    int start = select + 7;
    for (int i = start; i <= from; i++) {
      char c = i == from ? ',' : q.charAt(i);
      depth += c == '(' ? 1 : c == ')' ? -1 : 0;
      if (c == ',' && depth == 0) {
        String[] words = q.substring(start, i).trim().split("[\\s.]+");
        String name = words[words.length - 1].replace("\"", "");
        if (!name.equals("*")) {
          ((Relation) view).addColumn(new Column(name));
        }
        start = i + 1;
      }
    }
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
   * Every schema object of the offline database.
   */
  public static Collection loadAllObjects(OfflineDBObjectProvider pro) {
    try {
      return pro.listObjects(DBObjectCriteria.createCriteria((String) null, null, null));
    }
    catch (DBException dbe) {
      return Collections.emptyList();
    }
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

  /**
   * The settings file URL of the offline database of a node (an offline database node names it;
   * other nodes lie inside it), or null.
   */
  static URL findProviderURL(Element e) {
    Object id = e instanceof DBObjectProviderNode ? ((DBObjectProviderNode) e).getProviderIdentifier() :
      e instanceof Node ? ((Node) e).getURL() : null;
    try {
      return id instanceof URL ? findExistingProviderURL((URL) id) : null;
    }
    catch (DBException dbe) {
      return null;
    }
  }

  static URL toURL(File f) {
    try {
      return f.toURI().toURL();
    }
    catch (MalformedURLException mue) {
      throw new IllegalArgumentException(mue);
    }
  }
}
