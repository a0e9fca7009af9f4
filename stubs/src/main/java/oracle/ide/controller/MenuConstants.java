// Stand-in for the host IDE: menu section positions.
package oracle.ide.controller;

public class MenuConstants {
  public static final float SECTION_TOOLS_CTXT_MENU = 7.0f;

  /** The position just after the given section. */
  public static float increment(float section) {
    return section + 0.1f;
  }
}
