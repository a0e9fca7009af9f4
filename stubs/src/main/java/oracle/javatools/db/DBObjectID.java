// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

/** Identifies a database object. */
public interface DBObjectID {
  String getType();

  DBObjectID getParent();

  /** The object this ID points at, or null. */
  DBObject resolveID() throws DBException;

  /** Non-strict: the same object by identifier or by type, schema and name; strict also needs the same class and provider. */
  boolean equals(DBObjectID other, boolean strict);

  DBObjectProvider getProvider();
}
