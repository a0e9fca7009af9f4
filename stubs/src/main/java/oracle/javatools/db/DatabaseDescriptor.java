// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

import oracle.javatools.db.ddl.DDLGenerator;

/** Describes a kind of database: its class and its DDL generator. */
public class DatabaseDescriptor {
  public DatabaseDescriptor(Class<? extends Database> dbClass) {
  }

  /** The DDL generator for objects of provider. */
  public DDLGenerator getDDLGenerator(DBObjectProvider provider) {
    return new DDLGenerator(provider);
  }
}
