/*
 * Adds transfer-profile actions to the IDE. Files ending in ".generate" are recognized as offline
 * deployment nodes, and initialize creates the edit, generate and copy-to-project commands with
 * this class as their controller. When a context menu opens on a transfer deployment node with a
 * single selection, it gains an edit item and, if the profile has transfer targets, a generate
 * item. handleEvent works on a copy of the node's descriptor: edit reopens the profile in the
 * generate wizard through ProfileGenerateController, while generate and copy-to-project run the
 * transfer under progress bars. initialize must run before menus or events are handled, because it
 * assigns the command IDs and actions.
 */
package oracle.jdevimpl.offlinedb.transfer;

import javax.swing.JMenuItem;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.ide.db.transfer.TransferState;
import oracle.ide.db.transfer.TransferTarget;
import oracle.ide.db.transfer.generate.GenerateController;
import oracle.ide.explorer.ExplorerManager;
import oracle.ide.model.DocumentInfo;
import oracle.ide.model.Element;
import oracle.ide.model.Recognizer;
import oracle.ide.resource.IdeIcons;
import oracle.ideimpl.db.transfer.TransferRunnable;
import oracle.ideimpl.db.transfer.TransferUtil;
import oracle.ideimpl.db.transfer.browser.TransferDeploymentNode;
import oracle.ideimpl.db.transfer.explorer.TransferDescriptorExplorer;
import oracle.ideimpl.db.transfer.panels.TransferProgressBar;
import oracle.ideimpl.db.transfer.reconcile.ReconcileUI;
import oracle.ideimpl.db.transfer.resource.TransferBundle;
import oracle.javatools.db.diff.ResultSet;
import oracle.jdeveloper.JDeveloperMenuConstants;
import oracle.jdevimpl.offlinedb.transfer.browser.TransferOfflineDeploymentNode;

public class ProfileAddin implements Addin, ContextMenuListener, Controller
{
  private static final String UPL_HELP_ID= "f1_transferprofile_html";

  /**
   * The command IDs are static, so every instance shares them; they stay 0 until initialize
   * assigns them, and handleEvent compares against them.
   */
  public static int EDIT_ID;
  private static IdeAction s_edit;

  public static int GENERATE_ID;
  private static IdeAction s_generate;

  public static int COPY_TO_PROJECT_ID;
  private static IdeAction s_copyToProject;

  public void initialize() {
    // Registers the file extension and document info before the explorer and actions are set up.
    setupBasics();
    ExplorerManager em= ExplorerManager.getExplorerManager();
    // Nodes of TransferDeploymentNode open in the transfer descriptor explorer.
    em.register(TransferDeploymentNode.class, 
                TransferDescriptorExplorer.class,null);
    
    // The localized label serves both as the key for the command ID and as the action's name.
    EDIT_ID =
        Ide.findOrCreateCmdID(TransferBundle.get("TRANSFER_SHORTLABEL"));
    s_edit =
        IdeAction.get(EDIT_ID, this.getClass().getName(),
                      TransferBundle.get("TRANSFER_SHORTLABEL"));
    // Adding this object as controller ties the action to this class's handleEvent and update
    // methods.
    s_edit.addController(this);

    GENERATE_ID =
        Ide.findOrCreateCmdID(TransferBundle.get("GENERATE_SHORTLABEL"));
    s_generate =
        IdeAction.get(GENERATE_ID, this.getClass().getName(),
                      TransferBundle.get("GENERATE_SHORTLABEL"));
    s_generate.addController(this);
    
    COPY_TO_PROJECT_ID =
        Ide.findOrCreateCmdID(TransferBundle.get("IMPORT_SHORTLABEL"));
    s_copyToProject = IdeAction.get(COPY_TO_PROJECT_ID, this.getClass().getName(),
                                    TransferBundle.get("IMPORT_SHORTLABEL"));
    s_copyToProject.addController(this);
  }

public void setupBasics() {
    // Maps the ".generate" extension to the offline deployment node class and registers its
    // document info under the localized node label.
    Recognizer.mapExtensionToClass(".generate", TransferOfflineDeploymentNode.class);
    Recognizer.registerDocumentInfo(TransferOfflineDeploymentNode.class,
                                    new DocumentInfo(TransferBundle.get("NODE_TRANSFER_PROFILE"),
                                                    true ) );
  }

  private void addEditMenuItem(ContextMenu cm) {
    Element[] selection= cm.getContext().getSelection();
    // Only a single selected element gets the item; no selection or several selected elements add
    // nothing.
    if (selection!=null && selection.length==1) {
      JMenuItem edit= cm.createMenuItem(s_edit);
      edit.setMnemonic(StringUtils.getMnemonicKeyCode(TransferBundle.get("TRANSFER_SHORTLABEL")));
      edit.setIcon(IdeIcons.getIcon(23));
      cm.add(edit,
             JDeveloperMenuConstants.SECTION_EDIT_PROPERTIES_CTXT_MENU);
    }
  }

  private void addImportOrGenerateMenuItem(ContextMenu cm, TransferDeploymentNode tdn) {
    Element[] selection= cm.getContext().getSelection();
    if (selection!=null && selection.length==1) {
      TransferDescriptor td = tdn.getDescriptor();
      TransferTarget[] tts = td.getTransferTargets();
      // Generate is offered only when the profile has at least one transfer target; a null or
      // empty target array hides it.
      if(tts != null && tts.length > 0) {
        JMenuItem generate = cm.createMenuItem(s_generate);
        generate.setMnemonic(StringUtils.getMnemonicKeyCode(TransferBundle.get("GENERATE_SHORTLABEL")));
        generate.setIcon(IdeIcons.getIcon(23));
        cm.add(generate,
               JDeveloperMenuConstants.SECTION_EDIT_PROPERTIES_CTXT_MENU);
      }
    }
  }

  public void menuWillHide(ContextMenu contextMenu) {}

  public void menuWillShow(ContextMenu contextMenu) {
    Context c= contextMenu.getContext();
    if (c!=null) {
      Element e= c.getElement();
      // Only transfer deployment nodes get the profile items; for other elements the menu is left
      // unchanged.
      if (e!=null && e instanceof TransferDeploymentNode) {
        addEditMenuItem(contextMenu);
        addImportOrGenerateMenuItem(contextMenu, (TransferDeploymentNode)e);
      }
    }
  }

  public boolean handleDefaultAction(Context context) {
    Element e= context.getElement();
    // only handled when a project is in context
    if (context.getProject() != null && (e instanceof TransferDeploymentNode)) {
      // The default action runs as the edit command.
      handleEvent(s_edit, context);
      return true;
    }
    return false;
  }

  public boolean handleEvent(IdeAction action, Context context) {
    int id= action.getCommandId();

    if (id==EDIT_ID || id==GENERATE_ID || id==COPY_TO_PROJECT_ID) {
      Element e= context.getElement();
      if (e!=null && e instanceof TransferDeploymentNode) {
        TransferDescriptor td =
          ((TransferDeploymentNode)e).getDescriptor();
        // Later steps work on a copy, so the transfer does not change the node's own descriptor;
        // the edit branch ignores this copy because the wizard reads the node itself.
        td = td.copyTo(null);

        //Edit the profile through the generate wizard
        if(id==EDIT_ID) {
          // A fresh controller is built for each edit, and its createDescriptor takes the node
          // from the context.
          ProfileGenerateController pgc = new ProfileGenerateController();
          pgc.handleEvent(GenerateController.getGenerateAction(),
                          context);
          return true;
        } else if(id==GENERATE_ID) {
          // Generate and copy-to-project run the same transfer and differ only in the progress
          // title.
          return transfer(context, td, TransferOfflineArb.getString(TransferOfflineArb.DEPLOY_GENERATE_TITLE));
        } else if(id==COPY_TO_PROJECT_ID) {
          return transfer(context, td, TransferOfflineArb.getString(TransferOfflineArb.DEPLOY_IMPORT_TITLE));
        }

      }
    }
    // Other command IDs, and contexts without a transfer deployment node, are reported as not
    // handled.
    return false;
  }

  public boolean update(IdeAction action, Context context) {
    // only handled when a project is in context
    if(context.getProject() == null) {
        return false;
    }
    // Only the edit command is enabled here; the generate and copy commands return false and this
    // method leaves them unchanged.
    final int id= action.getCommandId();
    if (id==EDIT_ID) {
      action.setEnabled(true);
      return true;
    }
    return false;
  }
  
  private boolean transfer(final Context context, 
                           final TransferDescriptor td,
                           final String title)
  {
    try {
      // Manual reconciliation needs the prepare results before the user can choose what to apply,
      // so prepare and transfer run as two separate progress-bar steps; otherwise a single
      // runnable does both.
      if(td.isReconcile() && td.isManualReconcile()) {
        //Run prepare first and display a progress bar
        final TransferRunnable prunner =
          TransferRunnable.createPrepareRunnable(td);
        final TransferProgressBar pbar = 
          new TransferProgressBar(title,prunner);      
        pbar.start(TransferOfflineArb.getString(TransferOfflineArb.PROGRESS_PREPARE),null);
        // A cancel at either stage stops the transfer, but the event still counts as handled.
        if(pbar.hasUserCancelled())
          return true;
      
        // The prepare result is collected before the reconcile dialog opens.
        prunner.getTransferResult();
        final ReconcileUI reconcileUI = new ReconcileUI();
        final TransferState state = td.getTransferState();
        // The result set from the reconcile dialog is stored in the descriptor's transfer state
        // before the transfer runnable is created from the same descriptor.
        final ResultSet rs = reconcileUI.manualReconcile(td);
        state.setResultSet(rs);
        //run transfer second and display a progress bar
        final TransferRunnable trunner =
          TransferRunnable.createTransferRunnable(td);
        final TransferProgressBar tbar = 
          new TransferProgressBar(title, trunner);      
        tbar.start(TransferOfflineArb.getString(TransferOfflineArb.PROGRESS_TRANSFER),null);
        if(tbar.hasUserCancelled())
          return true;
        trunner.getTransferResult();      
      } else {
        // do everything in a single step
        final TransferRunnable runner =
          TransferRunnable.createPrepareAndTransferRunnable(td);
        final TransferProgressBar bar = 
          new TransferProgressBar(title, runner);
        bar.start(null,null);
        if(bar.hasUserCancelled())
          return true;
        runner.getTransferResult();
      }
    } catch (TransferFailedException tfe) {
      // A failure is shown in a dialog over the main window and still counts as handled, so every
      // path through this method returns true.
      final String failTitle = 
        TransferOfflineArb.getString(TransferOfflineArb.TRANSFER_FAILED_TITLE);
      TransferUtil.showExceptionDialog(Ide.getMainWindow(), tfe, 
                                       failTitle, null);
    }
    return true;
  }  
}
