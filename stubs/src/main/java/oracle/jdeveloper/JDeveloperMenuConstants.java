// Stand-in for the host IDE: context menu sections of the IDE's own menus.
package oracle.jdeveloper;

/**
 * Sections of the context menu; items are sorted by section.
 */
public interface JDeveloperMenuConstants {
  float SECTION_EDIT_PROPERTIES_CTXT_MENU = 9.0f;
}
