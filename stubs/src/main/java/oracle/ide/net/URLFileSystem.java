// Stand-in for the host IDE: file operations on URLs.
package oracle.ide.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

public class URLFileSystem {
  public static boolean exists(URL url) {
    return toFile(url).exists();
  }

  /** The last path segment, e.g. "EMP.table" or, for a folder, "HR". */
  public static String getFileName(URL url) {
    String path = url.getPath();
    if (path.endsWith("/")) {
      path = path.substring(0, path.length() - 1);
    }
    return decode(path.substring(path.lastIndexOf('/') + 1));
  }

  /** The file name without its extension. */
  public static String getName(URL url) {
    String name = getFileName(url);
    int dot = name.lastIndexOf('.');
    return dot <= 0 ? name : name.substring(0, dot);
  }

  /** The folder holding the URL, ending with "/". */
  public static URL getParent(URL url) {
    try {
      return new URL(url, url.getPath().endsWith("/") ? ".." : ".");
    }
    catch (MalformedURLException e) {
      throw new IllegalArgumentException(e);
    }
  }

  /** Opens the file for writing, making its folders first. */
  public static OutputStream openOutputStream(URL url) throws IOException {
    File f = toFile(url);
    f.getParentFile().mkdirs();
    return new FileOutputStream(f);
  }

  /** The file of a file: URL. */
  public static File toFile(URL url) {
    try {
      return new File(url.toURI());
    }
    catch (URISyntaxException e) {
      throw new IllegalArgumentException(e);
    }
  }

  private static String decode(String s) {
    return java.net.URLDecoder.decode(s.replace("+", "%2B"), java.nio.charset.StandardCharsets.UTF_8);
  }
}
