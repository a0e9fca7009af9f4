// Stand-in for the host IDE: database object IDs.
package oracle.javatools.db;

/** The ID of an object read from a database: type, schema and name. */
public class NameBasedID extends BaseObjectID {
  public NameBasedID(String type, String schemaName, String name, DBObjectID parent,
                     DBObjectProvider provider) {
    super(type, schemaName, name, parent, provider);
  }

  /** The ID of obj (its parent must have its ID already). */
  public NameBasedID(DBObject obj, DBObjectProvider provider) {
    this(obj.getType(), schemaName(obj), obj.getName(),
         obj.getParent() == null ? null : obj.getParent().getID(), provider);
  }

  static String schemaName(DBObject obj) {
    Schema s = DBUtil.getSchema(obj);
    return s == null || s == obj ? null : s.getName();
  }
}
