// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

/** A failure of the database model. */
public class DBException extends Exception {
  public DBException(String message) {
    super(message);
  }

  public DBException(Throwable cause) {
    super(cause);
  }

  public DBException(String message, Throwable cause) {
    super(message, cause);
  }
}
