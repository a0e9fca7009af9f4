// Stand-in for the host IDE: Oracle tablespaces.
package oracle.javatools.db.ora;

import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.Database;
import oracle.javatools.db.NameBasedID;

/** Tablespace helpers. */
public class OracleTablespaceUtil {
  /** The ID of the tablespace name of db. */
  public static DBObjectID getTablespaceID(Database db, String name) {
    return new NameBasedID("TABLESPACE", null, name, null, db);
  }
}
