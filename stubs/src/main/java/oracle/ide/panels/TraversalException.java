// Stand-in for the host IDE: stops a wizard from leaving a page.
package oracle.ide.panels;

public class TraversalException extends Exception {
  public TraversalException(String message) {
    super(message);
  }

  public TraversalException(String message, String title) {
    super(message);
  }
}
