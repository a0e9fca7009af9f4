// Stand-in for the host IDE: a compare contributor over the text of a file.
package oracle.jdeveloper.compare;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.compare.algorithm.text.TextCompareContributor;

/**
 * The text of the file at a URL, read when the contributor is made.
 */
public class URLContributor extends TextCompareContributor {
  private final URL m_url;

  public URLContributor(URL url) throws IOException {
    super(new TextBuffer(read(url)));
    m_url = url;
  }

  public URL getURL() {
    return m_url;
  }

  private static String read(URL url) throws IOException {
    try (InputStream in = url.openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }
}
