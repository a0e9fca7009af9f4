// Stand-in for the host IDE: the compare views by compare type.
package oracle.javatools.compare;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the view class registered for each compare type; views have a (CompareMode) constructor.
 */
public final class CompareViewFactory {
  private static final Map<CompareType, Class> s_views = new HashMap<CompareType, Class>();

  public static synchronized void registerCompareView(CompareType type, Class view) {
    s_views.put(type, view);
  }

  public static synchronized Class getCompareView(CompareType type) {
    return s_views.get(type);
  }
}
