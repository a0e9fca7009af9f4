// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

/** A top-level object of a provider (a schema or a schema object). */
public interface SystemObject extends DBObject {
}
