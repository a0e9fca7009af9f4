// Stand-in for the host IDE: the host's icons by number.
package oracle.ide.resource;

import javax.swing.Icon;

public class IdeIcons {
  /** The icon of the number; the stand-in has none. */
  public static Icon getIcon(int id) {
    return null;
  }
}
