// Stand-in for the host IDE: a set of folders a project keeps content in.
package oracle.ide.model;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;

import oracle.ide.net.URLPath;

public class ContentSet {
  private final URLPath m_roots;

  public ContentSet(URL... roots) {
    m_roots = new URLPath(roots);
  }

  public URLPath getAllRootDirs() {
    return m_roots;
  }

  /** The names of the folders below the path relative to the first root, sorted. */
  public String[] getDirectories(String path) {
    File dir;
    try {
      dir = new File(new File(m_roots.getFirstEntry().toURI()), path);
    }
    catch (URISyntaxException e) {
      throw new IllegalArgumentException(e);
    }
    String[] names = dir.list((d, n) -> new File(d, n).isDirectory());
    if (names == null) {
      return new String[0];
    }
    Arrays.sort(names);
    return names;
  }
}
