// Stand-in for the host IDE: the compare algorithms by compare type.
package oracle.javatools.compare;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the algorithm class registered for each compare type.
 */
public final class CompareModelFactory {
  private static final Map<CompareType, Class> s_algorithms = new HashMap<CompareType, Class>();

  /**
   * Registers a CompareMergeAlgorithm class for the type.
   */
  public static synchronized void registerCompareAlgorithm(CompareType type, Class algorithm) {
    s_algorithms.put(type, algorithm);
  }

  public static synchronized Class getCompareAlgorithm(CompareType type) {
    return s_algorithms.get(type);
  }
}
