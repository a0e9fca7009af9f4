// Stand-in for the host IDE: reads objects from XML files.
package oracle.ide.marshal.xml;

import java.io.IOException;
import java.net.URL;

public class Object2Dom {
  public static Object2Dom newInstance() {
    return new Object2Dom();
  }

  /** The object of the class read from the file; not implemented yet. */
  public Object toObject(URL url, Class type) throws IOException {
    return null;
  }
}
