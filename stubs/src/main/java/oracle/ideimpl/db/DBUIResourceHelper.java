// Stand-in for the host IDE: sets texts, mnemonics and names of dialog components.
package oracle.ideimpl.db;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 * Sets a component's text, where "&amp;" marks the mnemonic ("&amp;&amp;" is a literal
 * "&amp;"), and its name.
 */
public class DBUIResourceHelper {
  /**
   * @param prefix the name of the panel the components belong to
   */
  public DBUIResourceHelper(String prefix) {
  }

  public void resButton(AbstractButton button, String text, String name) {
    int[] mnemonic = new int[1];
    button.setText(strip(text, mnemonic));
    if (mnemonic[0] != 0) {
      button.setMnemonic(mnemonic[0]);
    }
    button.setName(name);
  }

  /**
   * Sets the label's text and name and makes it the label of the given component.
   */
  public void resLabel(JLabel label, Component labelFor, String text, String name) {
    int[] mnemonic = new int[1];
    label.setText(strip(text, mnemonic));
    if (mnemonic[0] != 0) {
      label.setDisplayedMnemonic(mnemonic[0]);
    }
    label.setLabelFor(labelFor);
    label.setName(name);
  }

  private static String strip(String text, int[] mnemonic) {
    if (text == null) {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '&' && i + 1 < text.length()) {
        c = text.charAt(++i);
        if (c != '&' && mnemonic[0] == 0) {
          mnemonic[0] = Character.toUpperCase(c);
        }
      }
      sb.append(c);
    }
    return sb.toString();
  }
}
