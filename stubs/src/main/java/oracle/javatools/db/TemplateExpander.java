// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Records the properties to clear when objects of a class are cloned from a template. */
public class TemplateExpander {
  private static final Map<Class, List<String>> s_propsToClear = new LinkedHashMap<Class, List<String>>();

  public static synchronized void registerPropertiesToClear(Class cls, List<String> props, boolean children) {
    s_propsToClear.computeIfAbsent(cls, c -> new ArrayList<String>()).addAll(props);
  }

  /** The properties registered for cls and its supertypes. */
  public static synchronized List<String> getPropertiesToClear(Class cls) {
    List<String> props = new ArrayList<String>();
    for (Map.Entry<Class, List<String>> e : s_propsToClear.entrySet()) {
      if (e.getKey().isAssignableFrom(cls)) {
        props.addAll(e.getValue());
      }
    }
    return props;
  }
}
