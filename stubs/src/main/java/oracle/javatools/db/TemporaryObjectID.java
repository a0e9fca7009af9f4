// Stand-in for the host IDE: database object IDs.
package oracle.javatools.db;

/** The ID of a new copy: it points at its object. */
public class TemporaryObjectID extends BaseObjectID {
  private final DBObject m_object;

  public TemporaryObjectID(DBObject object) {
    super(null, null, null, null, null);
    m_object = object;
  }

  /** A new ID for copy (the original may be null). */
  public static TemporaryObjectID createID(DBObject copy, DBObject original) {
    return new TemporaryObjectID(copy);
  }

  public String getType() {
    return m_object.getType();
  }

  public String getName() {
    return m_object.getName();
  }

  public String getSchemaName() {
    return NameBasedID.schemaName(m_object);
  }

  public DBObjectID getParent() {
    return m_object.getParent() == null ? null : m_object.getParent().getID();
  }

  public DBObject resolveID() throws DBException {
    return m_object;
  }

  public boolean equals(DBObjectID other, boolean strict) {
    if (other instanceof TemporaryObjectID && ((TemporaryObjectID) other).m_object == m_object) {
      return true;
    }
    return !strict && super.equals(other, false);
  }

  public int hashCode() {
    return System.identityHashCode(m_object);
  }
}
