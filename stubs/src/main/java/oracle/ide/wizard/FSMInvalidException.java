// Stand-in for the host IDE: a wizard's state machine is incomplete.
package oracle.ide.wizard;

public class FSMInvalidException extends Exception {
  public FSMInvalidException(String message) {
    super(message);
  }
}
