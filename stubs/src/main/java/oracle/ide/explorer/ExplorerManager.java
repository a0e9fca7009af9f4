// Stand-in for the host IDE: the structure views registered for node classes.
package oracle.ide.explorer;

public class ExplorerManager {
  private static final ExplorerManager s_instance = new ExplorerManager();

  public static ExplorerManager getExplorerManager() {
    return s_instance;
  }

  public synchronized void register(Class nodeClass, Class explorerClass, Object data) {
  }
}
