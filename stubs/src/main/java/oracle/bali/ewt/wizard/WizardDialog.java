// Stand-in for the host IDE: the dialog a wizard runs in.
package oracle.bali.ewt.wizard;

import java.awt.Frame;

import javax.swing.JDialog;

public abstract class WizardDialog extends JDialog {
  public WizardDialog(Frame owner, String title) {
    super(owner, title, true);
  }

  /** Shows the wizard until it is finished or cancelled; true when finished. */
  public abstract boolean runDialog();
}
