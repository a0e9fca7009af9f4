// Stand-in for the host IDE: one side of a compare.
package oracle.javatools.compare;

/**
 * One side of a compare or merge.
 */
public interface CompareContributor {
}
