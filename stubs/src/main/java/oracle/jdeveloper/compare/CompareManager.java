// Stand-in for the host IDE: the registered compare methods.
package oracle.jdeveloper.compare;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the compare methods in the order they were registered.
 */
public final class CompareManager {
  private static final CompareManager s_instance = new CompareManager();

  private final List<CompareMethod> m_methods = new ArrayList<CompareMethod>();

  private CompareManager() {}

  public static CompareManager getCompareManager() {
    return s_instance;
  }

  public synchronized void registerCompareMethod(CompareMethod method) {
    m_methods.add(method);
  }

  public synchronized List<CompareMethod> getCompareMethods() {
    return new ArrayList<CompareMethod>(m_methods);
  }
}
