// Stand-in for the host IDE: display facts about a document class.
package oracle.ide.model;

public class DocumentInfo {
  private final String m_label;
  private final boolean m_visible;

  public DocumentInfo(String label, boolean visible) {
    m_label = label;
    m_visible = visible;
  }
}
