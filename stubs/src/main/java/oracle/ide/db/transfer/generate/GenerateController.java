// Stand-in for the host IDE: the Generate action's controller and its wizard.
package oracle.ide.db.transfer.generate;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.ide.db.transfer.TransferPolicy;
import oracle.ide.db.transfer.TransferTarget;
import oracle.ide.panels.ApplyEvent;
import oracle.ide.panels.CommitListener;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.wizard.FSMBuilder;
import oracle.ide.wizard.FSMInvalidException;
import oracle.ide.wizard.FSMWizard;
import oracle.ide.wizard.Step;
import oracle.ideimpl.db.transfer.DDLTransferTarget;
import oracle.ideimpl.db.transfer.TransferUtil;
import oracle.ideimpl.db.transfer.panels.GeneratorSummaryPanel;
import oracle.ideimpl.db.transfer.panels.TransferSelectionPanel;
import oracle.ideimpl.db.transfer.resource.TransferBundle;
import oracle.javatools.db.DBException;
import oracle.javatools.db.SystemObject;

/**
 * Generates from the context's objects: makes the descriptor, runs the wizard of the controller's
 * steps (source, target, objects, operation, manual reconcile when chosen, SQL script options when
 * a script is chosen, finish) and, once it is finished, doTransfer.
 */
public class GenerateController implements Controller, CommitListener {
  public static final int GENERATE_CMD_ID = Ide.findOrCreateCmdID("oracle.ide.db.transfer.generate");
  /** The Namespace key of a Runnable that decides the descriptor's policy again (the target page runs it). */
  public static final String POLICY_KEY = "GenerateController.policy";

  /** The shared Generate action. */
  public static IdeAction getGenerateAction() {
    return IdeAction.get(GENERATE_CMD_ID, GenerateController.class.getName(),
                         TransferBundle.get("GENERATE_SHORTLABEL"));
  }

  /**
   * "Generate To...": the Generate action, then one item per registered target available for the
   * menu's context; an item runs the controller's generate with that target.
   */
  public static JMenu createGenerateMenu(ContextMenu menu, Object data, GenerateController controller) {
    Context c = menu.getContext();
    JMenu m = new JMenu(TransferBundle.get("GENERATE_TO"));
    m.add(menu.createMenuItem(getGenerateAction()));
    for (GenerateTarget t : GenerateTargetRegistry.getInstance().getTargets()) {
      if (t.isAvailable(c)) {
        m.add(t.getName()).addActionListener(e -> controller.generate(c, t.getName(), t.getTarget(), t.getSteps()));
      }
    }
    return m;
  }

  /** Takes the context when it can generate from it, enabling the action; otherwise disables it. */
  public boolean update(IdeAction action, Context context) {
    boolean enabled = isGenerateEnabled(context);
    action.setEnabled(enabled);
    return enabled;
  }

  public boolean handleEvent(IdeAction action, Context context) {
    if (!isGenerateEnabled(context)) {
      return false;
    }
    generate(context, null, null, new Step[0]);
    return true;
  }

  /** Runs the wizard with the extra steps (none: no wizard), then doTransfer; failures are shown. */
  private void generate(Context context, String name, Class<? extends TransferTarget> target, Step[] steps) {
    TransferDescriptor td = createDescriptor(name, target, context);
    setupDescriptor(td, context);
    try {
      if (steps == null || runWizard(td, context, steps)) {
        doTransfer(td);
      }
    }
    catch (TransferFailedException | DBException e) {
      TransferUtil.showExceptionDialog(Ide.getMainWindow(), e, getTitle(td), null);
    }
  }

  private boolean runWizard(TransferDescriptor td, Context context, Step[] extra) throws DBException {
    Namespace ns = createNamespace(td, context);
    ns.put(POLICY_KEY, (Runnable) () -> td.setPolicy(getTransferPolicy(td)));
    Step target = getTargetStep();
    Step op = getChooseOpStep();
    Step script = new Step("SQL Script Options", DDLTransferTarget.OptionsPanel.class, null);
    List<Step> main = new ArrayList<Step>();
    for (Step s : new Step[] { getSourceStep(), target, new Step("Object Picker", TransferSelectionPanel.class, null), op }) {
      if (s != null) {
        main.add(s);
      }
    }
    main.addAll(List.of(extra));
    main.add(new Step("Finish", GeneratorSummaryPanel.class, null));
    FSMBuilder b = new FSMBuilder();
    for (int i = 0; i < main.size(); i++) {
      Step s = main.get(i);
      String next = i + 1 < main.size() ? TransferUtil.createStateName(main.get(i + 1)) : null;
      if (i == 0) {
        b.newStartState(s, next);
      }
      else {
        b.newState(TransferUtil.createStateName(s), s, next);
      }
      Step side = s == target ? script : s == op ? getManualReconcileStep() : null;
      if (side != null) {
        b.addStateTrans(false, next);
        b.addStateTrans(true, TransferUtil.createStateName(side));
        b.newState(TransferUtil.createStateName(side), side, next);
      }
    }
    FSMWizard wiz;
    try {
      wiz = new FSMWizard(b.getFSM(), ns);
    }
    catch (FSMInvalidException e) {
      throw new IllegalStateException(e);
    }
    wiz.setShowStepNumber(true);
    wiz.setFinishPageAdded(true);
    wiz.setRoadmapVisible(true);
    wiz.setWizardTitle(getTitle(td));
    wiz.addCommitListener(this);
    WizardDialog dialog = wiz.getDialog(Ide.getMainWindow());
    boolean done = dialog.runDialog();
    dialog.dispose();
    return done;
  }

  /**
   * Sets the source, default target and objects from the context unless the descriptor has a
   * source already (e.g. a profile's), then the policy. A default connection with no target chosen
   * yet gets a SQL script of it.
   */
  protected void setupDescriptor(TransferDescriptor desc, Context context) {
    if (desc.getSource() == null) {
      desc.setSource(getSourceIdentifier(context));
      String conn = getDefaultConnection(context);
      desc.setTarget(conn);
      if (conn != null && desc.getTransferTargets() == null) {
        desc.getOrCreateTransferTarget(DDLTransferTarget.class);
      }
      setDescriptorObjects(desc, context);
    }
    desc.setPolicy(getTransferPolicy(desc));
  }

  /** A new descriptor, carrying a transfer target of the class when one is given. */
  protected TransferDescriptor createDescriptor(String name, Class<? extends TransferTarget> target,
                                                Context context) {
    TransferDescriptor td = new TransferDescriptor();
    if (target != null) {
      td.getOrCreateTransferTarget(target);
    }
    return td;
  }

  protected boolean isGenerateEnabled(Context context) {
    return getSourceIdentifier(context) != null;
  }

  protected String getTitle(TransferDescriptor desc) {
    return TransferBundle.get("GENERATE_SQL_NEW");
  }

  protected void setDescriptorObjects(TransferDescriptor desc, Context context) {
  }

  protected Object getSourceIdentifier(Context context) {
    return null;
  }

  protected Class<? extends TransferPolicy> getTransferPolicy(TransferDescriptor desc) {
    return null;
  }

  protected Step getSourceStep() {
    return null;
  }

  protected Step getTargetStep() {
    return null;
  }

  protected Step getChooseOpStep() {
    return null;
  }

  protected Step getManualReconcileStep() {
    return null;
  }

  protected Namespace createNamespace(TransferDescriptor desc, Context context) throws DBException {
    Namespace ns = new Namespace();
    ns.put("oracle.ideimpl.db.transfer.model.TransferDescriptor.KEY", desc);
    ns.put(Context.class.getName(), context);
    return ns;
  }

  protected String getDefaultConnection(Context context) {
    return null;
  }

  /** Prepares (unless done) and runs the transfer. */
  public SystemObject[] doTransfer(TransferDescriptor desc) throws TransferFailedException {
    return desc.getTransferManager().transfer(desc);
  }

  public void cancel(ApplyEvent event) {
  }

  public void checkCommit(ApplyEvent event) throws TraversalException {
  }

  public void commit(ApplyEvent event) throws TraversalException {
  }

  public void rollback(ApplyEvent event) {
  }
}
