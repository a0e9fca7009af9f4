// Stand-in for the host IDE: the shared icon set.
package oracle.javatools.icons;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Icons by file name, read from this package; missing art is a blank 16x16 placeholder.
 */
public final class OracleIcons {
  public static Icon getIcon(String name) {
    URL url = OracleIcons.class.getResource(name);
    return url != null ? new ImageIcon(url)
                       : new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }
}
