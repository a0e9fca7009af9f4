// Stand-in for the host IDE: an editable text buffer.
package oracle.javatools.buffer;

/**
 * Text held in memory; the mutators fail while the buffer is read-only.
 */
public class TextBuffer {
  private final StringBuilder m_text;
  private boolean m_readOnly;

  public TextBuffer(String text) {
    m_text = new StringBuilder(text);
  }

  public int getLength() {
    return m_text.length();
  }

  public String getString(int start, int length) {
    return m_text.substring(start, start + length);
  }

  public void setReadOnly(boolean readOnly) {
    m_readOnly = readOnly;
  }

  /**
   * Removes the text from offset to the end.
   */
  public void removeToEnd(int offset) {
    checkWritable();
    m_text.setLength(offset);
  }

  public void append(char[] chars) {
    checkWritable();
    m_text.append(chars);
  }

  private void checkWritable() {
    if (m_readOnly) {
      throw new IllegalStateException("read-only buffer");
    }
  }
}
