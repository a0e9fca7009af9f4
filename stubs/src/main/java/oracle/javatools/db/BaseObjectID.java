// Stand-in for the host IDE: database object IDs.
package oracle.javatools.db;

import java.util.Objects;

/** An ID holding type, schema name, name, parent ID and provider. */
public abstract class BaseObjectID implements DBObjectID, Cloneable {
  private String m_type;
  private String m_schemaName;
  private String m_name;
  private DBObjectID m_parent;
  private DBObjectProvider m_provider;

  protected BaseObjectID(String type, String schemaName, String name, DBObjectID parent,
                         DBObjectProvider provider) {
    m_type = type;
    m_schemaName = schemaName;
    m_name = name;
    m_parent = parent;
    m_provider = provider;
  }

  public String getType() {
    return m_type;
  }

  public String getSchemaName() {
    return m_schemaName;
  }

  public String getName() {
    return m_name;
  }

  public DBObjectID getParent() {
    return m_parent;
  }

  public void setParent(DBObjectID parent) {
    m_parent = parent;
  }

  public DBObjectProvider getProvider() {
    return m_provider;
  }

  public void setProvider(DBObjectProvider provider) {
    m_provider = provider;
  }

  /** Resolves through the provider; null without one. */
  public DBObject resolveID() throws DBException {
    return m_provider == null ? null : m_provider.resolveID(this);
  }

  public boolean equals(DBObjectID other, boolean strict) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof BaseObjectID) ||
        strict && (other.getClass() != getClass() || other.getProvider() != getProvider())) {
      return false;
    }
    BaseObjectID o = (BaseObjectID) other;
    String s1 = getSchemaName();
    String s2 = o.getSchemaName();
    DBObjectID p = getParent();
    return Objects.equals(getType(), o.getType()) && Objects.equals(getName(), o.getName()) &&
      (s1 == null || s2 == null || s1.equals(s2)) &&
      (p == null ? o.getParent() == null : p.equals(o.getParent(), strict));
  }

  public boolean equals(Object o) {
    return o instanceof DBObjectID && equals((DBObjectID) o, true);
  }

  public int hashCode() {
    return Objects.hash(getType(), getName());
  }

  /** A copy of the ID (and its parents) owned by another provider. */
  public static DBObjectID copyWithNewProvider(DBObjectID id, DBObjectProvider provider) {
    try {
      BaseObjectID copy = (BaseObjectID) ((BaseObjectID) id).clone();
      copy.m_provider = provider;
      if (copy.m_parent != null) {
        copy.m_parent = copyWithNewProvider(copy.m_parent, provider);
      }
      return copy;
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }

  public String toString() {
    return getClass().getSimpleName() + "[" + getType() + " " +
      (getParent() != null ? getParent() + "." : getSchemaName() != null ? getSchemaName() + "." : "") +
      getName() + "]";
  }
}
