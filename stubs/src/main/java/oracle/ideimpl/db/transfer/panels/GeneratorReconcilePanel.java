// Stand-in for the host IDE: the wizard page that shows the differences to reconcile.
package oracle.ideimpl.db.transfer.panels;

import oracle.ide.db.panels.SkippingTraversable;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ideimpl.db.transfer.reconcile.ReconcileUI;
import oracle.javatools.db.SystemObject;

/**
 * Prepares the transfer on entry and lets the user choose the differences to apply.
 */
public abstract class GeneratorReconcilePanel extends SkippingTraversable {
  protected TransferDescriptor m_td;

  public GeneratorReconcilePanel() {}

  protected abstract ReconcileUI getReconcileUI(SystemObject[] sources, SystemObject[] targets);

  protected abstract String getReconcilePanelDesc(String sourceName, String targetName);
}
