// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

import java.util.List;

/** Records the properties to clear when objects of a class are cloned from a template. */
public class TemplateExpander {
  public static synchronized void registerPropertiesToClear(Class cls, List<String> props, boolean children) {
  }
}
