// Stand-in for the host IDE: database object IDs.
package oracle.javatools.db;

/** The ID of an offline object: a unique identifier plus name hints. */
public class IdentifierBasedID extends BaseObjectID {
  private final String m_identifier;

  public IdentifierBasedID(String identifier, String type, String schemaName, String name,
                           DBObjectID parent, DBObjectProvider provider) {
    super(type, schemaName, name, parent, provider);
    m_identifier = identifier;
  }

  /** An ID for obj with that identifier (its parent must have its ID already). */
  public IdentifierBasedID(String identifier, DBObject obj, DBObjectProvider provider) {
    this(identifier, obj.getType(), NameBasedID.schemaName(obj), obj.getName(),
         obj.getParent() == null ? null : obj.getParent().getID(), provider);
  }

  public String getIdentifier() {
    return m_identifier;
  }

  public boolean equals(DBObjectID other, boolean strict) {
    if (other instanceof IdentifierBasedID) {
      return m_identifier.equals(((IdentifierBasedID) other).m_identifier) &&
        (!strict || other.getProvider() == getProvider());
    }
    return super.equals(other, strict);
  }

  public int hashCode() {
    return m_identifier.hashCode();
  }
}
