// Stand-in for the host IDE: the logger of the transfer framework.
package oracle.ideimpl.db.transfer;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The logger "oracle.ideimpl.db.transfer".
 */
public final class TransferLog {
  private static final Logger s_logger = Logger.getLogger("oracle.ideimpl.db.transfer");

  public static Logger getLogger() {
    return s_logger;
  }

  /**
   * The level of trace messages.
   */
  public static Level getTraceLogLevel() {
    return Level.FINER;
  }
}
