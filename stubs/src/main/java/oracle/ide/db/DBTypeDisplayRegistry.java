// Stand-in for the host IDE: display names and icons of database object types.
package oracle.ide.db;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DBTypeDisplayRegistry {
  private static final Icon s_blank = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

  /** The node icon of the type; a blank placeholder in the stand-in. */
  public static Icon getNodeIcon(String type) {
    return s_blank;
  }

  /** The type in words, e.g. "MATERIALIZED VIEW" gives "Materialized View". */
  public static String getSingularDisplayName(String type) {
    StringBuilder sb = new StringBuilder();
    for (String w : type.toLowerCase().split("[ _]")) {
      if (!w.isEmpty()) {
        sb.append(sb.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
      }
    }
    return sb.toString();
  }
}
