// Stand-in for the host IDE: database object diff.
package oracle.javatools.db.diff;

/** The diff engine for database objects. */
public class GenericDiffEngine extends DiffEngine {
  private GenericDiffEngine(boolean strict) {
    super(strict);
  }

  /** An engine comparing IDs strictly or not. */
  public static GenericDiffEngine getDiffEngine(boolean strict) {
    return new GenericDiffEngine(strict);
  }
}
