/*
 * Abstract base that adds nothing to GeneratorReconcilePanel; the offline reconcile panels extend
 * it.
 */
package oracle.jdevimpl.offlinedb.transfer.panels;

import oracle.ideimpl.db.transfer.panels.GeneratorReconcilePanel;

public abstract class OfflineReconcilePanel extends GeneratorReconcilePanel {
  
}
