// Stand-in for the host IDE: asks about a list of files.
package oracle.ide.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import oracle.ide.Ide;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;

public class SelectFilesPanel {
  /**
   * Shows the message, the label and the files as a check-box list (checkable: a click toggles);
   * 0 (JOptionPane.OK_OPTION) when confirmed.
   */
  public static int showDialog(String title, String message, String label, CheckBoxListModel files,
                               boolean checkable, int messageType, Object helpID) {
    JList<Object> list = new JList<Object>(files);
    list.setCellRenderer((l, value, i, sel, focus) -> new JCheckBox(String.valueOf(value), files.isChecked(i)));
    list.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        int i = list.locationToIndex(e.getPoint());
        if (checkable && i >= 0) {
          files.setChecked(i, !files.isChecked(i));
        }
      }
    });
    Object[] content = { message, label, new JScrollPane(list) };
    return JOptionPane.showConfirmDialog(Ide.getMainWindow(), content, title,
                                         JOptionPane.OK_CANCEL_OPTION, messageType);
  }
}
