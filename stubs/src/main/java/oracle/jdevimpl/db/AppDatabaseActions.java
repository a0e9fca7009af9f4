// Stand-in for the host IDE: actions of the database navigator.
package oracle.jdevimpl.db;

import oracle.ide.Context;

public final class AppDatabaseActions {
  /**
   * The context to start a wizard with. The stand-in has no separate database navigator, so the
   * context is returned as it is.
   */
  public static Context cleanDatabaseNavigatorContext(Context context) {
    return context;
  }
}
