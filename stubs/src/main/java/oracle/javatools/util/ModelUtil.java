// Stand-in for the host IDE: small null-safe helpers.
package oracle.javatools.util;

import java.util.Objects;

/**
 * Null-safe string and object helpers.
 */
public final class ModelUtil {
  /**
   * True when s is not null and not empty.
   */
  public static boolean hasLength(String s) {
    return s != null && s.length() > 0;
  }

  /**
   * True when both are null or a equals b.
   */
  public static boolean areEqual(Object a, Object b) {
    return Objects.equals(a, b);
  }

  public static boolean areDifferent(Object a, Object b) {
    return !areEqual(a, b);
  }

  /**
   * True when the array holds at least one non-null element.
   */
  public static boolean hasNonNullElement(Object[] array) {
    if (array != null) {
      for (Object o : array) {
        if (o != null) {
          return true;
        }
      }
    }
    return false;
  }
}
