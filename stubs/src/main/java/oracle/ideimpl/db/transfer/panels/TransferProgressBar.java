// Stand-in for the host IDE: runs a transfer and shows its progress.
package oracle.ideimpl.db.transfer.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import oracle.ide.Ide;
import oracle.ide.db.transfer.TransferState;
import oracle.ideimpl.db.transfer.TransferRunnable;

/**
 * Runs a transfer runnable on a worker thread and waits for it: while a main window is up, under
 * a modal progress dialog whose Cancel cancels the transfer. Then shows the transfer's messages.
 */
public class TransferProgressBar {
  private final String m_title;
  private final TransferRunnable m_runner;
  private volatile boolean m_cancelled;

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
    if (Ide.isRunning() && SwingUtilities.isEventDispatchThread()) {
      JDialog dialog = new JDialog(Ide.getMainWindow(), m_title, Dialog.ModalityType.APPLICATION_MODAL);
      JProgressBar bar = new JProgressBar();
      bar.setIndeterminate(true);
      JButton cancel = new JButton("Cancel");
      cancel.addActionListener(e -> {
        m_cancelled = true;
        cancel.setEnabled(false);
        TransferState state = m_runner.getDescriptor().getTransferState();
        if (state != null) {
          state.cancel();
        }
      });
      JPanel p = new JPanel(new BorderLayout(6, 6));
      p.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
      p.add(new JLabel(message != null ? message : m_title), BorderLayout.NORTH);
      p.add(bar, BorderLayout.CENTER);
      p.add(cancel, BorderLayout.EAST);
      dialog.setContentPane(p);
      dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      dialog.pack();
      dialog.setLocationRelativeTo(parent != null ? parent : Ide.getMainWindow());
      Thread worker = new Thread(() -> {
        try {
          m_runner.run();
        } finally {
          SwingUtilities.invokeLater(dialog::dispose);
        }
      }, "transfer");
      worker.start();
      dialog.setVisible(true);
    }
    else {
      Thread worker = new Thread(m_runner, "transfer");
      worker.start();
      try {
        worker.join();
      } catch (InterruptedException e) {
        m_cancelled = true;
        Thread.currentThread().interrupt();
      }
    }
    TransferState state = m_runner.getDescriptor().getTransferState();
    List<String> messages = state == null ? List.of() : state.getMessages();
    if (!m_cancelled && !messages.isEmpty()) {
      state.clearMessages();
      JOptionPane.showMessageDialog(parent != null ? parent : Ide.getMainWindow(), String.join("\n", messages),
                                    m_title, JOptionPane.INFORMATION_MESSAGE);
    }
  }

  public boolean hasUserCancelled() {
    return m_cancelled;
  }
}
