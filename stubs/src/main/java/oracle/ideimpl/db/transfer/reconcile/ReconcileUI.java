// Stand-in for the host IDE: the diff of a transfer and the user's reconcile of it.
package oracle.ideimpl.db.transfer.reconcile;

import java.awt.Dimension;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import oracle.ide.Ide;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.ide.db.transfer.TransferState;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.diff.DiffContext;
import oracle.javatools.db.diff.GenericDiffEngine;
import oracle.javatools.db.diff.ResultSet;

/**
 * Diffs the existing target objects (A side) against the copies from the source (B side) and
 * lets the user choose the differences to apply: one check box per difference; those left
 * unchecked are excluded.
 */
public class ReconcileUI {
  private final Map<JCheckBox, ResultSet> m_boxes = new LinkedHashMap<JCheckBox, ResultSet>();
  private boolean m_fullTree;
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
   * Sets up the reconcile of the descriptor's prepared transfer (the copies of the source objects
   * into the target objects).
   */
  public void initReconcile(SystemObject[] sources, SystemObject[] targets, TransferDescriptor td) {
    m_td = td;
  }

  /** The result set of the prepared transfer, or null. */
  public ResultSet getResultSet() {
    TransferState state = m_td == null ? null : m_td.getTransferState();
    return state == null ? null : state.getResultSet();
  }

  /** A check box per difference of the result set, checked unless excluded. */
  public JComponent createView() {
    m_boxes.clear();
    Box box = Box.createVerticalBox();
    if (getResultSet() != null) {
      addBoxes(box, getResultSet(), 0);
    }
    box.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    return new JScrollPane(box);
  }

  private void addBoxes(Box box, ResultSet rs, int depth) {
    for (ResultSet r : rs.getChildren()) {
      if (r.isSame()) {
        continue;
      }
      if (r.isList()) {
        addBoxes(box, r, depth);
        continue;
      }
      Object o = r.a() != null ? r.a() : r.b();
      String text = o instanceof DBObject ? ((DBObject) o).getType() + " " + r.getName() +
        (r.a() == null ? " (new)" : r.b() == null ? " (removed)" : "") :
        r.getName() + ": " + r.a() + " -> " + r.b();
      JCheckBox cb = new JCheckBox(text, !r.isExcluded());
      cb.setBorder(BorderFactory.createEmptyBorder(0, 16 * depth, 0, 0));
      m_boxes.put(cb, r);
      box.add(cb);
      addBoxes(box, r, depth + 1);
    }
  }

  /** Excludes the differences whose check boxes are unchecked; gives the result set. */
  public ResultSet commitChoices() {
    m_boxes.forEach((cb, r) -> r.setExcluded(!cb.isSelected()));
    return getResultSet();
  }

  /**
   * Shows the differences of the descriptor's prepared transfer and returns the result set with
   * the ones the user left unchecked excluded; Cancel fails the transfer.
   */
  public ResultSet manualReconcile(TransferDescriptor td) throws TransferFailedException {
    initReconcile(null, null, td);
    JComponent view = createView();
    view.setPreferredSize(new Dimension(480, 320));
    if (JOptionPane.showConfirmDialog(Ide.getMainWindow(), view, "Reconcile", JOptionPane.OK_CANCEL_OPTION,
                                      JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
      throw new TransferFailedException("Cancelled");
    }
    return commitChoices();
  }
}
