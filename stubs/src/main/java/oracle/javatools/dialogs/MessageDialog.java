// Stand-in for the host IDE: message and confirmation dialogs.
package oracle.javatools.dialogs;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Modal error and confirmation dialogs. The help ID is not shown.
 */
public final class MessageDialog {
  public static void error(Component parent, String message, String title, String helpId) {
    JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
  }

  /**
   * True when the user answers Yes.
   */
  public static boolean confirm(Component parent, String message, String title, String helpId) {
    return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION)
      == JOptionPane.YES_OPTION;
  }
}
