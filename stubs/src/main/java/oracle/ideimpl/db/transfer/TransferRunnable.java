// Stand-in for the host IDE: runs the prepare and/or transfer steps of a transfer.
package oracle.ideimpl.db.transfer;

import java.util.logging.Level;

import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.ide.db.transfer.TransferManager;
import oracle.javatools.db.SystemObject;

/**
 * Runs the prepare step, the transfer step, or both, of a descriptor's transfer and keeps the
 * transferred objects or the failure.
 */
public class TransferRunnable implements Runnable {
  private final TransferDescriptor m_td;
  private final boolean m_prepare;
  private final boolean m_transfer;
  private SystemObject[] m_result;
  private TransferFailedException m_failure;

  private TransferRunnable(TransferDescriptor td, boolean prepare, boolean transfer) {
    m_td = td;
    m_prepare = prepare;
    m_transfer = transfer;
  }

  public static TransferRunnable createPrepareRunnable(TransferDescriptor td) {
    return new TransferRunnable(td, true, false);
  }

  public static TransferRunnable createTransferRunnable(TransferDescriptor td) {
    return new TransferRunnable(td, false, true);
  }

  public static TransferRunnable createPrepareAndTransferRunnable(TransferDescriptor td) {
    return new TransferRunnable(td, true, true);
  }

  public TransferDescriptor getDescriptor() {
    return m_td;
  }

  public void run() {
    try {
      TransferManager tm = m_td.getTransferManager();
      if (m_prepare) {
        tm.prepare(m_td);
      }
      m_result = m_transfer ? tm.transfer(m_td) : null;
    } catch (TransferFailedException e) {
      m_failure = e;
    } catch (RuntimeException e) {
      TransferLog.getLogger().log(Level.WARNING, "transfer failed", e);
      m_failure = new TransferFailedException(String.valueOf(e), e);
      if (m_td.getTransferState() != null) {
        m_td.getTransferState().setFailed(true);
      }
    }
  }

  /**
   * The transferred objects; rethrows the failure of the run.
   */
  public SystemObject[] getTransferResult() throws TransferFailedException {
    if (m_failure != null) {
      throw m_failure;
    }
    return m_result;
  }
}
