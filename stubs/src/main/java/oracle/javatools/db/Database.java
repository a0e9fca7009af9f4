// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

/** A provider over a database connection. */
public interface Database extends DBObjectProvider {
  String getConnectionName();
}
