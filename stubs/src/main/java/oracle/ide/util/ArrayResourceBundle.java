// Stand-in for the host IDE: a resource bundle whose keys are the indexes of an array.
package oracle.ide.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class ArrayResourceBundle extends ResourceBundle {
  protected abstract Object[] getContents();

  /** The entry whose index is the key, e.g. "5". */
  protected Object handleGetObject(String key) {
    Object[] contents = getContents();
    try {
      int i = Integer.parseInt(key);
      return i >= 0 && i < contents.length ? contents[i] : null;
    }
    catch (NumberFormatException e) {
      return null;
    }
  }

  public Enumeration<String> getKeys() {
    List<String> keys = new ArrayList<String>();
    for (int i = 0; i < getContents().length; i++) {
      keys.add(Integer.toString(i));
    }
    return Collections.enumeration(keys);
  }

  public String getStringImpl(int key) {
    return getString(Integer.toString(key));
  }

  public char getCharImpl(int key) {
    return getStringImpl(key).charAt(0);
  }

  public Integer getIntegerImpl(int key) {
    Object o = getObject(Integer.toString(key));
    return o instanceof Integer ? (Integer) o : Integer.valueOf(o.toString().trim());
  }

  /** The entry with {0}, {1}... filled from the arguments. */
  public String formatImpl(int key, Object... args) {
    return MessageFormat.format(getStringImpl(key), args);
  }

  public Icon getIconImpl(int key) {
    return new ImageIcon(getImageImpl(key));
  }

  /** The image at the class-path location the entry names; a blank 16x16 image when missing. */
  public Image getImageImpl(int key) {
    URL url = getClass().getResource(getStringImpl(key));
    return url == null ? new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB)
                       : new ImageIcon(url).getImage();
  }

  /** The letter after "&" in the entry, or the entry itself when it is one letter; else 0. */
  public char getMnemonicImpl(int key) {
    String s = getStringImpl(key);
    int i = s.indexOf('&');
    return i >= 0 && i + 1 < s.length() ? s.charAt(i + 1) : s.length() == 1 ? s.charAt(0) : 0;
  }
}
