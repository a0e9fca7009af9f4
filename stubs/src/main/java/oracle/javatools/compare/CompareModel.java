// Stand-in for the host IDE: the result of a compare algorithm.
package oracle.javatools.compare;

/**
 * What a compare algorithm builds and a compare view shows.
 */
public interface CompareModel {
}
