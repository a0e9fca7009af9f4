// Stand-in for the host IDE: database object diff.
package oracle.javatools.db.diff;

/** Compares IDs; the generic engine does not need it. */
public class GenericIDComparator {
  public GenericIDComparator(boolean strict) {
  }
}
