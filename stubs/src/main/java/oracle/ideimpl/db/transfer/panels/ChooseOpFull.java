// Stand-in for the host IDE: the wizard page that chooses replace or reconcile.
package oracle.ideimpl.db.transfer.panels;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import oracle.ide.db.panels.SkippingTraversable;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.wizard.FSMWizard;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectProvider;

/**
 * Chooses replace or reconcile, manual reconcile and cascade delete. On leaving it sets the
 * wizard's condition (FSMWizard.CONDITION_KEY) to whether the manual reconcile page comes next.
 */
public class ChooseOpFull extends SkippingTraversable {
  static final String TD_KEY = "oracle.ideimpl.db.transfer.model.TransferDescriptor.KEY";

  private final JRadioButton m_replace = new JRadioButton("Replace", true);
  private final JRadioButton m_reconcile = new JRadioButton("Reconcile");
  private final JCheckBox m_manual = new JCheckBox("Manual reconcile");
  private final JCheckBox m_cascade = new JCheckBox("Cascade delete");

  public ChooseOpFull() {
    ButtonGroup group = new ButtonGroup();
    group.add(m_replace);
    group.add(m_reconcile);
    m_reconcile.addItemListener(e -> m_manual.setEnabled(m_reconcile.isSelected()));
    m_manual.setEnabled(false);
    Box box = Box.createVerticalBox();
    box.add(m_replace);
    box.add(m_reconcile);
    box.add(m_manual);
    box.add(m_cascade);
    setLayout(new BorderLayout());
    add(box, BorderLayout.NORTH);
  }

  public void onEntry(TraversableContext tc) {
    TransferDescriptor td = (TransferDescriptor) tc.get(TD_KEY);
    m_reconcile.setSelected(td.isReconcile());
    m_replace.setSelected(!td.isReconcile());
    m_manual.setSelected(td.isManualReconcile());
    m_cascade.setSelected(td.isCascadeDelete());
  }

  /** Sets the descriptor's operation; refuses source and target that are not compatible. */
  public void onExit(TraversableContext tc) throws TraversalException {
    if (tc.getDirection() == TraversableContext.BACKWARD_TRAVERSE) {
      return;
    }
    TransferDescriptor td = (TransferDescriptor) tc.get(TD_KEY);
    td.setReplace(m_replace.isSelected());
    td.setReconcile(m_reconcile.isSelected());
    td.setManualReconcile(m_reconcile.isSelected() && m_manual.isSelected());
    td.setCascadeDelete(m_cascade.isSelected());
    try {
      if (!areCompatible(td.getSourceProvider(), td.getTargetProvider())) {
        throw new TraversalException("The source and target database types are not compatible.");
      }
    } catch (DBException e) {
      throw new TraversalException(e.getMessage());
    }
    tc.put(FSMWizard.CONDITION_KEY, td.isManualReconcile());
  }

  /**
   * Whether objects of the source can be transferred to the target; subclasses judge.
   */
  protected boolean areCompatible(DBObjectProvider source, DBObjectProvider target) {
    return true;
  }
}
