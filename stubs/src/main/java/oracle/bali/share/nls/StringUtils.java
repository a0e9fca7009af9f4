// Stand-in for the host IDE: mnemonic helpers; "&" marks the mnemonic letter.
package oracle.bali.share.nls;

import java.awt.event.KeyEvent;

public class StringUtils {
  /** The text without its mnemonic marker, e.g. "&Project:" gives "Project:". */
  public static String stripMnemonic(String text) {
    int i = mnemonicIndex(text);
    return i < 0 ? text : text.substring(0, i - 1) + text.substring(i);
  }

  /** The key code of the marked letter, or KeyEvent.VK_UNDEFINED when none is marked. */
  public static int getMnemonicKeyCode(String text) {
    int i = mnemonicIndex(text);
    return i < 0 ? KeyEvent.VK_UNDEFINED : KeyEvent.getExtendedKeyCodeForChar(text.charAt(i));
  }

  private static int mnemonicIndex(String text) {
    int i = text == null ? -1 : text.indexOf('&');
    return i < 0 || i + 1 >= text.length() ? -1 : i + 1;
  }
}
