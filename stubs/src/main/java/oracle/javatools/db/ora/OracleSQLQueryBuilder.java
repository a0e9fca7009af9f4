// Stand-in for the host IDE: Oracle SQL query helpers.
package oracle.javatools.db.ora;

import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.sql.SQLQueryOwner;

/** Query helpers. */
public class OracleSQLQueryBuilder {
  /**
   * Makes the owner's query plain text. Queries are only ever kept as text here, so there is
   * nothing to convert.
   */
  public static void ensureQueryNonDeclarative(DBObjectProvider provider, SQLQueryOwner owner) {
  }
}
