// Stand-in for the host IDE: a compare that could not be made.
package oracle.javatools.compare;

public class CompareFailedException extends Exception {
  public CompareFailedException(String message) {
    super(message);
  }

  public CompareFailedException(String message, Throwable cause) {
    super(message, cause);
  }
}
