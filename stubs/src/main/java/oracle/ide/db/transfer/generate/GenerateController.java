// Stand-in for the host IDE: the Generate action's controller and its wizard.
package oracle.ide.db.transfer.generate;

import javax.swing.JMenu;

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
import oracle.ide.wizard.Step;
import oracle.ideimpl.db.transfer.ProviderTransferTarget;
import oracle.ideimpl.db.transfer.resource.TransferBundle;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.SystemObject;

public class GenerateController implements Controller, CommitListener {
  public static final int GENERATE_CMD_ID = Ide.findOrCreateCmdID("oracle.ide.db.transfer.generate");

  /** The shared Generate action. */
  public static IdeAction getGenerateAction() {
    return IdeAction.get(GENERATE_CMD_ID, GenerateController.class.getName(),
                         TransferBundle.get("GENERATE_SHORTLABEL"));
  }

  /** The Generate submenu, one item per available generate target; not implemented yet. */
  public static JMenu createGenerateMenu(ContextMenu menu, Object data, GenerateController controller) {
    return null;
  }

  public boolean handleEvent(IdeAction action, Context context) {
    return false;
  }

  public boolean update(IdeAction action, Context context) {
    return false;
  }

  protected void setupDescriptor(TransferDescriptor desc, Context context) {
  }

  protected TransferDescriptor createDescriptor(String name, Class<? extends TransferTarget> target,
                                                Context context) {
    return null;
  }

  protected boolean isGenerateEnabled(Context context) {
    return false;
  }

  protected String getTitle(TransferDescriptor desc) {
    return null;
  }

  protected void setDescriptorObjects(TransferDescriptor desc, Context context) {
  }

  protected Class<? extends ProviderTransferTarget> getDBTarget() {
    return null;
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
    return null;
  }

  protected boolean areCompatible(DBObjectProvider source, DBObjectProvider target) {
    return false;
  }

  protected String getDefaultConnection(Context context) {
    return null;
  }

  public SystemObject[] doTransfer(TransferDescriptor desc) throws TransferFailedException {
    return null;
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
