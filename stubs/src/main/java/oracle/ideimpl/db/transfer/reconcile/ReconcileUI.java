// Stand-in for the host IDE: the diff of a transfer and the user's reconcile of it.
package oracle.ideimpl.db.transfer.reconcile;

import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.diff.DiffContext;
import oracle.javatools.db.diff.GenericDiffEngine;
import oracle.javatools.db.diff.ResultSet;

/**
 * Diffs the existing target objects (A side) against the copies from the source (B side) and
 * lets the user choose the differences to apply.
 */
public class ReconcileUI {
  private boolean m_fullTree;
  private SystemObject[] m_sources;
  private SystemObject[] m_targets;
  private TransferDescriptor m_td;

  public ReconcileUI() {}

  /**
   * Whether properties that are the same stay in the result too.
   */
  public void setFullDiffTreeRequired(boolean fullTree) {
    m_fullTree = fullTree;
  }

  /**
   * Diffs the objects matched by type and name; the result is a "LIST" root.
   */
  public DiffContext runDiffNoProgress(SystemObject[] existing, SystemObject[] copied) {
    DiffContext dc = new DiffContext(GenericDiffEngine.getDiffEngine(false));
    ResultSet rs = new ResultSet(null, existing, copied, null, "LIST");
    dc.setResult(rs);
    dc.setIsTreeRequired(m_fullTree);
    dc.getEngine().diff(existing, copied, rs, dc);
    return dc;
  }

  /**
   * Sets up the reconcile of the source objects into the target objects.
   */
  public void initReconcile(SystemObject[] sources, SystemObject[] targets,
                            TransferDescriptor td) {
    m_sources = sources;
    m_targets = targets;
    m_td = td;
  }

  /**
   * Shows the differences of the descriptor's prepared transfer and returns the ones the user
   * chose.
   */
  public ResultSet manualReconcile(TransferDescriptor td) throws TransferFailedException {
    return null;
  }
}
