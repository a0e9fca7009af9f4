// Stand-in for the host IDE: the structure views registered for node classes.
package oracle.ide.explorer;

import java.util.HashMap;
import java.util.Map;

public class ExplorerManager {
  private static final ExplorerManager s_instance = new ExplorerManager();
  private final Map<Class, Class> m_explorers = new HashMap<Class, Class>();

  public static ExplorerManager getExplorerManager() {
    return s_instance;
  }

  public synchronized void register(Class nodeClass, Class explorerClass, Object data) {
    m_explorers.put(nodeClass, explorerClass);
  }
}
