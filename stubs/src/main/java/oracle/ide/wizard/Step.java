// Stand-in for the host IDE: one wizard page, given by its panel class.
package oracle.ide.wizard;

public class Step {
  private final String m_label;
  private final Class m_panelClass;

  public Step(String label, Class panelClass, String helpID) {
    m_label = label;
    m_panelClass = panelClass;
  }

  public String getLabel() {
    return m_label;
  }

  public Class getPanelClass() {
    return m_panelClass;
  }
}
