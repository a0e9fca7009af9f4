// Stand-in for the host IDE: a transfer could not be prepared or done.
package oracle.ide.db.transfer;

public class TransferFailedException extends Exception {
  public TransferFailedException(String message) {
    super(message);
  }

  public TransferFailedException(Throwable cause) {
    super(cause == null ? null : cause.getMessage(), cause);
  }

  public TransferFailedException(String message, Throwable cause) {
    super(message, cause);
  }
}
