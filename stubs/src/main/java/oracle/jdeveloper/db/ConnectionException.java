// Stand-in for the host IDE: a connection that cannot be read or copied.
package oracle.jdeveloper.db;

public class ConnectionException extends Exception {
  public ConnectionException(String message) {
    super(message);
  }

  public ConnectionException(String message, Throwable cause) {
    super(message, cause);
  }
}
