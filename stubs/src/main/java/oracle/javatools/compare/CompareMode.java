// Stand-in for the host IDE: whether a compare view compares two or merges three.
package oracle.javatools.compare;

public enum CompareMode {
  COMPARE, MERGE
}
