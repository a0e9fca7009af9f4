// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

import oracle.javatools.db.ddl.DDLGenerator;

/** Describes a kind of database: its class and its DDL generator. */
public class DatabaseDescriptor {
  private final Class<? extends Database> m_dbClass;

  public DatabaseDescriptor(Class<? extends Database> dbClass) {
    m_dbClass = dbClass;
  }

  public Class<? extends Database> getDatabaseClass() {
    return m_dbClass;
  }

  /** The DDL generator for objects of provider. */
  public DDLGenerator getDDLGenerator(DBObjectProvider provider) {
    return new DDLGenerator(provider);
  }
}
