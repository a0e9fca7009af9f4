// Stand-in for the host IDE: a modal dialog with an optional header.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.JDialog;

public class JEWTDialog extends JDialog {
  public JEWTDialog(Frame owner, String title) {
    super(owner, title, true);
  }

  /** Shows the header above the dialog's content. */
  public void setDialogHeader(JComponent header) {
    getContentPane().add(header, BorderLayout.NORTH);
  }
}
