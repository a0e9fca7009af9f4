// Stand-in for the host IDE: transfer helpers.
package oracle.ide.db.transfer;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.diff.DefaultResultSetFilter;
import oracle.javatools.db.diff.Difference;
import oracle.javatools.db.diff.ResultSet;

public class TransferHelper {
  /**
   * The differences without those of objects whose type the target provider does not list.
   */
  public static Difference filterUnsupportedDifferences(DBObjectProvider source, DBObjectProvider target,
                                                        Difference diff) {
    if (!(diff instanceof ResultSet)) {
      return diff;
    }
    DefaultResultSetFilter filter = new DefaultResultSetFilter();
    boolean any = addUnsupported((ResultSet) diff, Arrays.asList(target.listObjectTypes()), filter);
    return any ? ((ResultSet) diff).getFilteredResultSet(filter) : diff;
  }

  private static boolean addUnsupported(ResultSet rs, List<String> types, DefaultResultSetFilter filter) {
    boolean any = false;
    for (ResultSet r : rs.getChildren()) {
      Object o = r.a() != null ? r.a() : r.b();
      if (o instanceof SystemObject && !types.contains(((SystemObject) o).getType())) {
        filter.addFilteredProps(Pattern.quote(r.getPath()));
        any = true;
      }
      else {
        any |= addUnsupported(r, types, filter);
      }
    }
    return any;
  }
}
