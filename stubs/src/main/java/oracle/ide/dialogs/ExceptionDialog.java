// Stand-in for the host IDE: reports an exception in a message box.
package oracle.ide.dialogs;

import javax.swing.JOptionPane;

import oracle.ide.Context;
import oracle.ide.Ide;

public class ExceptionDialog {
  public static void showExceptionDialog(Context context, Throwable t, String title) {
    JOptionPane.showMessageDialog(Ide.getMainWindow(), String.valueOf(t), title, JOptionPane.ERROR_MESSAGE);
  }
}
