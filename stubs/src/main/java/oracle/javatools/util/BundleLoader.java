// Stand-in for the host IDE: loads resource bundles with a given class loader.
package oracle.javatools.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Loads resource bundles.
 */
public final class BundleLoader {
  /**
   * The bundle of the default locale for baseName, looked up with the given loader.
   */
  public static ResourceBundle getBundle(String baseName, ClassLoader loader) {
    return ResourceBundle.getBundle(baseName, Locale.getDefault(), loader);
  }
}
