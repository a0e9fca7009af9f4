// Stand-in for the host IDE: holds the application navigator.
package oracle.ide.navigator;

public class NavigatorManager {
  private static final NavigatorManager s_instance = new NavigatorManager();
  private NavigatorWindow m_window;

  public static NavigatorManager getApplicationNavigatorManager() {
    return s_instance;
  }

  /** The navigator window, null while the host shows none. */
  public NavigatorWindow getNavigatorWindow() {
    return m_window;
  }

  public void setNavigatorWindow(NavigatorWindow window) {
    m_window = window;
  }
}
