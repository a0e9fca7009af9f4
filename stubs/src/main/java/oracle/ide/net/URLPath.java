// Stand-in for the host IDE: an ordered list of URLs.
package oracle.ide.net;

import java.net.URL;

public class URLPath {
  private final URL[] m_entries;

  public URLPath(URL... entries) {
    m_entries = entries;
  }

  public URL getFirstEntry() {
    return m_entries.length == 0 ? null : m_entries[0];
  }
}
