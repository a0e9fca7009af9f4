// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

/** A property value that is not valid. */
public class ValidationException extends DBException {
  public ValidationException(String message) {
    super(message);
  }
}
