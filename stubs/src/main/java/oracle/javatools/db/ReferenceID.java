// Stand-in for the host IDE: database object IDs.
package oracle.javatools.db;

/** Points at an object of a provider by type, schema, name and parent; resolved by name there. */
public class ReferenceID extends BaseObjectID {
  public ReferenceID(String type, String schemaName, String name) {
    super(type, schemaName, name, null, null);
  }

  /** A reference to obj, looked up in provider. */
  public ReferenceID(DBObject obj, DBObjectProvider provider) {
    super(obj.getType(), NameBasedID.schemaName(obj), obj.getName(),
          obj.getParent() == null ? null : new ReferenceID(obj.getParent(), provider), provider);
  }

  /** A reference to the object of id, looked up in provider. */
  public ReferenceID(DBObjectID id, DBObjectProvider provider) throws DBException {
    this(template(id), provider);
  }

  private ReferenceID(BaseObjectID t, DBObjectProvider provider) {
    super(t.getType(), t.getSchemaName(), t.getName(),
          t.getParent() == null ? null : new ReferenceID((BaseObjectID) t.getParent(), provider), provider);
  }

  private static BaseObjectID template(DBObjectID id) throws DBException {
    if (id instanceof BaseObjectID) {
      return (BaseObjectID) id;
    }
    DBObject obj = id.resolveID();
    if (obj == null) {
      throw new DBException("Cannot resolve " + id);
    }
    return new ReferenceID(obj, null);
  }
}
