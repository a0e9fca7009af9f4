// Stand-in for the host IDE: an action that is on or off.
package oracle.ide.controls;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class ToggleAction extends AbstractAction {
  public ToggleAction(String name, Icon icon) {
    super(name, icon);
    putValue(SELECTED_KEY, Boolean.FALSE);
  }

  /** Turns the action on or off. */
  public void actionPerformed(ActionEvent e) {
    putValue(SELECTED_KEY, !Boolean.TRUE.equals(getValue(SELECTED_KEY)));
  }
}
