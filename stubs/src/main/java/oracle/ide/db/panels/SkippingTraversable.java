// Stand-in for the host IDE: a wizard page that is told when it is entered and left.
package oracle.ide.db.panels;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;

import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;

public class SkippingTraversable extends JPanel {
  protected static GridBagConstraints gbc(int x, int y, int w, int h, double wx, double wy,
                                          int anchor, int fill, Insets insets, int ipadx, int ipady) {
    return new GridBagConstraints(x, y, w, h, wx, wy, anchor, fill, insets, ipadx, ipady);
  }

  /** Called when the wizard shows this page. */
  public void onEntry(TraversableContext context) {
  }

  /** Called when the wizard leaves this page; throwing keeps it on the page. */
  public void onExit(TraversableContext context) throws TraversalException {
  }

  /** True while the wizard passes over this page without showing it. */
  protected boolean isSkipping() {
    return false;
  }

  public void setHelpID(String helpID) {
  }
}
