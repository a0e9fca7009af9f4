// Stand-in for the host IDE: the wizard page that chooses the target of a generate.
package oracle.ideimpl.db.transfer.panels;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.JCheckBox;

import oracle.ide.Context;
import oracle.ide.db.panels.SkippingTraversable;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.generate.GenerateController;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.wizard.FSMWizard;
import oracle.ideimpl.db.transfer.DDLTransferTarget;
import oracle.ideimpl.db.transfer.TransferUtil;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectProvider;
import oracle.jdeveloper.db.panels.AppConnectionPanelUI;

/**
 * Chooses a target connection, whether to run the DDL on it, and/or a SQL script. On leaving it
 * sets the targets (the script first), decides the policy again and sets the wizard's condition to
 * whether the script's options page comes next.
 */
public class GeneratorConnectionPanelTarget extends SkippingTraversable {
  private final AppConnectionPanelUI m_conn = new AppConnectionPanelUI(false, false);
  private final JCheckBox m_toDb = new JCheckBox("Generate to this database");
  private final JCheckBox m_script = new JCheckBox("SQL script");

  public GeneratorConnectionPanelTarget() {
    Box box = Box.createVerticalBox();
    box.add(m_conn);
    box.add(m_toDb);
    box.add(m_script);
    setLayout(new BorderLayout());
    add(box, BorderLayout.NORTH);
  }

  public void onEntry(TraversableContext tc) {
    TransferDescriptor td = (TransferDescriptor) tc.get(ChooseOpFull.TD_KEY);
    m_conn.setContext((Context) tc.find(Context.class));
    m_conn.resetConnections();
    if (td.getTarget() instanceof String) {
      m_conn.setConnectionName((String) td.getTarget());
    }
    m_toDb.setSelected(TransferUtil.isGenerateToProvider(td));
    m_script.setSelected(td.getTransferTarget(DDLTransferTarget.class) != null || td.getTransferTargets() == null);
  }

  public void onExit(TraversableContext tc) throws TraversalException {
    if (tc.getDirection() == TraversableContext.BACKWARD_TRAVERSE) {
      return;
    }
    TransferDescriptor td = (TransferDescriptor) tc.get(ChooseOpFull.TD_KEY);
    String conn = m_conn.getConnectionName();
    if (conn == null) {
      throw new TraversalException("Choose a connection.");
    }
    td.setTarget(conn);
    removeProviderTarget(td);
    td.removeTransferTarget(DDLTransferTarget.class);
    if (m_script.isSelected()) {
      td.getOrCreateTransferTarget(DDLTransferTarget.class);
    }
    if (m_toDb.isSelected()) {
      addProviderTarget(td);
    }
    if (td.getTransferTargets() == null) {
      throw new TraversalException("Choose to generate to the database and/or a SQL script.");
    }
    try {
      if (!areCompatible(td.getSourceProvider(), td.getTargetProvider())) {
        throw new TraversalException("The source and target database types are not compatible.");
      }
    }
    catch (DBException e) {
      throw new TraversalException(e.getMessage());
    }
    Object policy = tc.get(GenerateController.POLICY_KEY);
    if (policy instanceof Runnable) {
      ((Runnable) policy).run();
    }
    tc.put(FSMWizard.CONDITION_KEY, m_script.isSelected());
  }

  /**
   * Adds the target that runs the DDL on the connection.
   */
  protected void addProviderTarget(TransferDescriptor td) {
  }

  protected void removeProviderTarget(TransferDescriptor td) {
  }

  /**
   * Whether objects of the source can be generated to the target; subclasses judge.
   */
  protected boolean areCompatible(DBObjectProvider source, DBObjectProvider target) {
    return true;
  }
}
