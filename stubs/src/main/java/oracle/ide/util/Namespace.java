// Stand-in for the host IDE: named values shared by the pages of a wizard or dialog.
package oracle.ide.util;

import java.util.HashMap;
import java.util.Map;

public class Namespace {
  private final Map<String, Object> m_values = new HashMap<String, Object>();

  public void put(String key, Object value) {
    m_values.put(key, value);
  }

  public Object get(String key) {
    return m_values.get(key);
  }

  public Object find(String key) {
    return get(key);
  }
}
