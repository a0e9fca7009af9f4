// Stand-in for the host IDE: runs the prepare and/or transfer steps of a transfer.
package oracle.ideimpl.db.transfer;

import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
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
      m_result = runSteps();
    } catch (TransferFailedException e) {
      m_failure = e;
    }
  }

  private SystemObject[] runSteps() throws TransferFailedException {
    return null;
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
