// Stand-in for the host IDE: display names of database object properties, from registered bundles.
package oracle.ide.db;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class PropertyDisplayRegistry {
  private static final PropertyDisplayRegistry s_instance = new PropertyDisplayRegistry();
  private final List<ResourceBundle> m_bundles = new ArrayList<ResourceBundle>();

  public static PropertyDisplayRegistry getInstance() {
    return s_instance;
  }

  public synchronized void registerBundle(ResourceBundle bundle) {
    m_bundles.add(bundle);
  }

  /** The display name of the property from the first bundle that has it, or null. */
  public synchronized String getDisplayName(String property) {
    for (ResourceBundle b : m_bundles) {
      if (b.containsKey(property)) {
        return b.getString(property);
      }
    }
    return null;
  }
}
