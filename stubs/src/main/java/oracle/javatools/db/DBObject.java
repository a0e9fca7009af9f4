// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

/**
 * A database object: name, type, ID, parent, properties and owned children.
 */
public interface DBObject {
  String getName();

  String getType();

  DBObjectID getID();

  void setID(DBObjectID id);

  DBObject getParent();

  Object getProperty(String key);

  /** The property value, or def when it is not set. */
  Object getProperty(String key, Object def);

  /** Sets a property; null removes it. DBObject values (or lists of them) become owned children. */
  void setProperty(String key, Object value);

  DBObject[] getOwnedObjects();

  DBObject[] getOwnedObjects(String[] types);

  /** A copy keeping the IDs. */
  DBObject copyTo(DBObject target);

  /** A copy keeping the IDs when sameIDs, else with new temporary IDs. */
  DBObject copyTo(DBObject target, boolean sameIDs);

  /** A copy whose IDs the policy gives. */
  DBObject copyTo(DBObject target, IDPolicy policy);
}
