// Stand-in for the host IDE: runs a transfer and shows its progress.
package oracle.ideimpl.db.transfer.panels;

import java.awt.Component;

import oracle.ideimpl.db.transfer.TransferRunnable;

/**
 * Runs a transfer runnable on a worker thread and waits for it.
 */
public class TransferProgressBar {
  private final String m_title;
  private final TransferRunnable m_runner;
  private boolean m_cancelled;

  public TransferProgressBar(String title, TransferRunnable runner) {
    m_title = title;
    m_runner = runner;
  }

  /**
   * Runs the transfer and returns when it is done.
   * @param message the text shown while it runs, or null
   * @param parent the window the progress shows over, or null
   */
  public void start(String message, Component parent) {
    Thread worker = new Thread(m_runner, m_title != null ? m_title : "transfer");
    worker.start();
    try {
      worker.join();
    } catch (InterruptedException e) {
      m_cancelled = true;
      Thread.currentThread().interrupt();
    }
  }

  public boolean hasUserCancelled() {
    return m_cancelled;
  }
}
