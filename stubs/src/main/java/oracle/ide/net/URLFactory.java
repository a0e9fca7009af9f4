// Stand-in for the host IDE: builds URLs.
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class URLFactory {
  /** The URL of the named file in the folder. */
  public static URL newURL(URL dir, String name) {
    try {
      return new File(URLFileSystem.toFile(dir), name).toURI().toURL();
    }
    catch (MalformedURLException e) {
      throw new IllegalArgumentException(e);
    }
  }

  /** The first name from the generator that does not exist yet in the folder. */
  public static URL newUniqueURL(URL dir, DefaultNameGenerator names) {
    URL url;
    do {
      url = newURL(dir, names.nextName());
    }
    while (URLFileSystem.exists(url));
    return url;
  }
}
