// Stand-in for the host IDE: a panel to choose a connection of the application.
package oracle.jdeveloper.db.panels;

import java.awt.Component;

import javax.swing.JPanel;

import oracle.ide.Context;

/**
 * Chooses one of the application's connections.
 */
public class AppConnectionPanelUI extends JPanel {
  private String m_connName;

  public AppConnectionPanelUI(boolean allowNew, boolean allowEdit) {
  }

  public Component getDefaultFocusComponent() {
    return this;
  }

  public void setContext(Context context) {
  }

  public String getConnectionName() {
    return m_connName;
  }

  public void setConnectionName(String connName) {
    m_connName = connName;
  }

  /**
   * Reloads the connections of the store.
   */
  public void resetConnections() {
  }

  public void enableActiveComponents(boolean enable) {
  }
}
