// Stand-in for the host IDE: the roles of the contributors of a compare model.
package oracle.javatools.compare;

public enum ContributorKind {
  FIRST, SECOND, ANCESTOR
}
