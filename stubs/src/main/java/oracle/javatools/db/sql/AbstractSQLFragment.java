// Stand-in for the host IDE: SQL query model.
package oracle.javatools.db.sql;

/** A piece of a parsed SQL query. */
public abstract class AbstractSQLFragment {
}
