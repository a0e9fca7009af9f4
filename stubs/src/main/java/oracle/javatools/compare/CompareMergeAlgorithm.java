// Stand-in for the host IDE: an algorithm that compares two and merges three contributors.
package oracle.javatools.compare;

public interface CompareMergeAlgorithm {
  boolean canCompare(CompareContributor first, CompareContributor second);

  CompareModel compare(CompareContributor first, CompareContributor second)
    throws CompareFailedException;

  CompareModel merge(CompareContributor first, CompareContributor second,
                     CompareContributor ancestor) throws CompareFailedException;
}
