// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

/** An object owned by another object (column, constraint, index). */
public interface ChildDBObject extends DBObject {
}
