// Stand-in for the host IDE: the kind of content a file holds.
package oracle.ide.model;

public class ContentType {
  public static final ContentType TEXT = new ContentType("TEXT");

  private final String m_name;

  public ContentType(String name) {
    m_name = name;
  }

  public String toString() {
    return m_name;
  }
}
