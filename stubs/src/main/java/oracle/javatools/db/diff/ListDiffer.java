// Stand-in for the host IDE: database object diff.
package oracle.javatools.db.diff;

/** A diff part a DiffEngine can register; the generic engine does not need it. */
public class ListDiffer {
}
