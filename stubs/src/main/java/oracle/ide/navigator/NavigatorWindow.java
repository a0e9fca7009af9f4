// Stand-in for the host IDE: the navigator tree window.
package oracle.ide.navigator;

import oracle.ide.Context;

public class NavigatorWindow {
  /** Shows and selects the context's node; not implemented yet. */
  public void openContext(Context context) {
  }
}
