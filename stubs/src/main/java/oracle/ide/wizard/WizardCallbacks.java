// Stand-in for the host IDE: what a wizard page may ask of its wizard.
package oracle.ide.wizard;

import java.awt.Component;

public interface WizardCallbacks {
  /** Enables or disables Back, Next and Finish; null leaves a button as it is. */
  void wizardEnableButtons(Boolean back, Boolean next, Boolean finish);

  void wizardSetInitialFocus(Component component);
}
