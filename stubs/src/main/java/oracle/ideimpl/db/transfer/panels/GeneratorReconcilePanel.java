// Stand-in for the host IDE: the wizard page that shows the differences to reconcile.
package oracle.ideimpl.db.transfer.panels;

import java.awt.BorderLayout;
import java.net.URL;

import javax.swing.JTextArea;

import oracle.ide.db.panels.SkippingTraversable;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.ide.db.transfer.TransferState;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ideimpl.db.transfer.TransferRunnable;
import oracle.ideimpl.db.transfer.reconcile.ReconcileUI;
import oracle.javatools.db.SystemObject;

/**
 * Prepares the transfer on entry and lets the user choose the differences to apply; the result
 * set, with the unchosen ones excluded, goes to the transfer state on exit.
 */
public abstract class GeneratorReconcilePanel extends SkippingTraversable {
  protected TransferDescriptor m_td;
  private ReconcileUI m_ui;
  private String m_failure;

  public GeneratorReconcilePanel() {
    setLayout(new BorderLayout(0, 6));
  }

  public void onEntry(TraversableContext tc) {
    m_td = (TransferDescriptor) tc.get(ChooseOpFull.TD_KEY);
    TransferRunnable runner = TransferRunnable.createPrepareRunnable(m_td);
    new TransferProgressBar(null, runner).start(null, this);
    m_failure = null;
    try {
      runner.getTransferResult();
    } catch (TransferFailedException e) {
      m_failure = e.getMessage();
    }
    TransferState state = m_td.getTransferState();
    m_ui = getReconcileUI(state.getCopiedObjects(), state.getExistingObjects());
    JTextArea desc = new JTextArea(m_failure != null ? m_failure :
                                   getReconcilePanelDesc(name(m_td.getSource()), name(m_td.getTarget())));
    desc.setEditable(false);
    desc.setLineWrap(true);
    desc.setWrapStyleWord(true);
    desc.setOpaque(false);
    removeAll();
    add(desc, BorderLayout.NORTH);
    add(m_ui.createView(), BorderLayout.CENTER);
    revalidate();
  }

  private static String name(Object ident) {
    if (ident instanceof URL) {
      String path = ((URL) ident).getPath();
      return path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.[^.]*$", "");
    }
    return String.valueOf(ident);
  }

  public void onExit(TraversableContext tc) throws TraversalException {
    if (tc.getDirection() != TraversableContext.BACKWARD_TRAVERSE) {
      if (m_failure != null) {
        throw new TraversalException(m_failure);
      }
      m_td.getTransferState().setResultSet(m_ui.commitChoices());
    }
  }

  protected abstract ReconcileUI getReconcileUI(SystemObject[] sources, SystemObject[] targets);

  protected abstract String getReconcilePanelDesc(String sourceName, String targetName);
}
