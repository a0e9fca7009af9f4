// Stand-in for the host IDE: SXML generation.
package oracle.javatools.db.ora.sxml;

/** A type SXML cannot be written for. */
public class UnsupportedTypeForSXMLException extends RuntimeException {
  private final String m_type;

  public UnsupportedTypeForSXMLException(String type) {
    super("SXML is not supported for " + type);
    m_type = type;
  }

  public String getType() {
    return m_type;
  }
}
