// Stand-in for the host IDE: DDL generation.
package oracle.javatools.db.ddl;

/** Options of generated DDL. */
public class DDLOptions {
  private boolean m_schemaQualified;

  /** Whether object names are prefixed with their schema name. */
  public boolean isSchemaQualified() {
    return m_schemaQualified;
  }

  public void setSchemaQualified(boolean schemaQualified) {
    m_schemaQualified = schemaQualified;
  }
}
