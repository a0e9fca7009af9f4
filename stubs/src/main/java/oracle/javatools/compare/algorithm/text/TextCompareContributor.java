// Stand-in for the host IDE: a compare contributor over text.
package oracle.javatools.compare.algorithm.text;

import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.compare.CompareContributor;

/**
 * A contributor whose content is a text buffer.
 */
public class TextCompareContributor implements CompareContributor {
  private final TextBuffer m_buffer;

  public TextCompareContributor(TextBuffer buffer) {
    m_buffer = buffer;
  }

  public TextBuffer getTextBuffer() {
    return m_buffer;
  }
}
