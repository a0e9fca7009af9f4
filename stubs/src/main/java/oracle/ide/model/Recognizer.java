// Stand-in for the host IDE: maps file extensions to node classes and content types.
package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.net.URLFileSystem;

public class Recognizer {
  private static final Map<String, Class> s_classes = new HashMap<String, Class>();

  static {
    s_classes.put(".jws", Workspace.class);
    s_classes.put(".jpr", Project.class);
  }

  public static void mapExtensionToClass(String ext, Class nodeClass) {
    s_classes.put(ext, nodeClass);
  }

  public static void mapExtensionToContentType(String ext, ContentType type) {
  }

  public static void registerDocumentInfo(Class nodeClass, DocumentInfo info) {
  }

  /** The node class mapped to the URL's extension, else Node. */
  public static Class recognize(URL url) {
    Class c = s_classes.get(extension(url));
    return c == null ? Node.class : c;
  }

  private static String extension(URL url) {
    String name = URLFileSystem.getFileName(url);
    int dot = name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(dot);
  }
}
