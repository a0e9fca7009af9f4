// Stand-in for the host IDE: SQL query model.
package oracle.javatools.db.sql;

import oracle.javatools.db.SystemObject;

/** An object defined by a query (a view); the query is plain text. */
public interface SQLQueryOwner extends SystemObject {
  String getQueryText();
}
