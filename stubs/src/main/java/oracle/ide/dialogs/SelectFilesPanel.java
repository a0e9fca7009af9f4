// Stand-in for the host IDE: asks about a list of files.
package oracle.ide.dialogs;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import oracle.ide.Ide;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;

public class SelectFilesPanel {
  /** Shows the message, the label and the files; 0 (JOptionPane.OK_OPTION) when confirmed. */
  public static int showDialog(String title, String message, String label, CheckBoxListModel files,
                               boolean checkable, int messageType, Object helpID) {
    Object[] content = { message, label, new JScrollPane(new JList<Object>(files)) };
    return JOptionPane.showConfirmDialog(Ide.getMainWindow(), content, title,
                                         JOptionPane.OK_CANCEL_OPTION, messageType);
  }
}
