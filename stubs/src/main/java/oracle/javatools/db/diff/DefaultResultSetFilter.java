// Stand-in for the host IDE: database object diff.
package oracle.javatools.db.diff;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Drops diff nodes whose path (node names joined by "/") matches one of its expressions. */
public class DefaultResultSetFilter {
  private final List<Pattern> m_patterns = new ArrayList<Pattern>();

  public void addFilteredProps(String regex) {
    m_patterns.add(Pattern.compile(regex));
  }

  /** Whether the node with that path is dropped. */
  public boolean isFiltered(String path) {
    for (Pattern p : m_patterns) {
      if (p.matcher(path).matches()) {
        return true;
      }
    }
    return false;
  }
}
