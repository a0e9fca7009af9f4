// Stand-in for the host IDE: display names and icons of database object types.
package oracle.ide.db;

import javax.swing.Icon;

public class DBTypeDisplayRegistry {
  /** The node icon of the type; the stand-in has none. */
  public static Icon getNodeIcon(String type) {
    return null;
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
