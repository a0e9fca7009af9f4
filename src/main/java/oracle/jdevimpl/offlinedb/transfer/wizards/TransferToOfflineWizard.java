/*
 * Runs a wizard that copies database objects from a connection into an offline database provider,
 * then performs the transfer when the user finishes. invoke gathers the source connection and any
 * selected system objects from the IDE context, and the first invokeImportWizard stores these in a
 * Namespace together with a shared TransferDescriptor. The second invokeImportWizard wires the
 * pages into a state machine and shows the dialog. The wizard registers itself as commit listener,
 * so commit reads the same descriptor back from the traversable context and starts the transfer
 * under a progress bar.
 */
package oracle.jdevimpl.offlinedb.transfer.wizards;

import java.net.URL;
import java.util.Collection;
import java.util.HashSet;
import java.util.logging.Level;

import javax.swing.Icon;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.db.SchemaObjectDescriptor;
import oracle.ide.db.model.DBObjectNode;
import oracle.ide.db.model.DBObjectProviderNode;
import oracle.ide.db.model.DatabaseNode;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.ide.model.Element;
import oracle.ide.panels.ApplyEvent;
import oracle.ide.panels.CommitListener;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.wizard.FSM;
import oracle.ide.wizard.FSMBuilder;
import oracle.ide.wizard.FSMInvalidException;
import oracle.ide.wizard.FSMWizard;
import oracle.ide.wizard.Step;
import oracle.ide.wizard.Wizard;
import oracle.ideimpl.db.transfer.TransferLog;
import oracle.ideimpl.db.transfer.TransferRunnable;
import oracle.ideimpl.db.transfer.TransferUtil;
import oracle.ideimpl.db.transfer.panels.GeneratorSummaryPanel;
import oracle.ideimpl.db.transfer.panels.TransferProgressBar;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.SystemObject;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.model.AppDBDropHelper;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdevimpl.db.AppDatabaseActions;
import oracle.jdevimpl.offlinedb.transfer.TransferOfflineArb;
import oracle.jdevimpl.offlinedb.transfer.panels.CopyToProjSourcePanel;
import oracle.jdevimpl.offlinedb.transfer.panels.OfflineChooseOpFull;
import oracle.jdevimpl.offlinedb.transfer.panels.OfflineTargetPanel;
import oracle.jdevimpl.offlinedb.transfer.panels.ReconcileToOfflinePanel;
import oracle.jdevimpl.offlinedb.transfer.panels.TransferToOfflineSelectionPanel;

/**
 * Serves both as the IDE wizard entry point and as the commit listener of the dialog it opens.
 */
public class TransferToOfflineWizard extends Wizard implements CommitListener
{
  // Help IDs
  public static final String HELP_WELCOME = "f1_ondbgeneratesqlwizardwelcome_html";
  public static final String HELP_SOURCE = "f1_odbcopysource_html";
  public static final String HELP_TARGET = "f1_odbcopytarget_html";
  public static final String HELP_SELECT_OBJECTS = "f1_odbcopyobjpick_html";
  public static final String HELP_GENERATE_OPTIONS = "f1_odbcopyoperation_html";
  public static final String HELP_SQL_SCRIPT = "f1_odbcopysqloptions_html";
  /**
   * Has the same value as HELP_GENERATE_OPTIONS, so both operation steps open the same help topic.
   */
  public static final String HELP_CHOOSE = "f1_odbcopyoperation_html";
  public static final String HELP_RECONCILE = "f1_odbcopyreconcile_html";
  public static final String HELP_FINISH = "f1_odbcopyfinish_html";


  /**
   * Cleaned context from the most recent invoke, handed to the pages through the namespace; still
   * null if invokeImportWizard is called without invoke first.
   */
  private Context m_context;

  /**
   * An empty or null source name leaves the descriptor's source unset so the source page decides
   * it, a provider that is not offline leaves the target unset, and null selectedObjs means no
   * preselection.
   */
  public boolean invokeImportWizard(String sourceConnectionName,
                                    DBObjectProvider pro,
                                    SystemObject[] selectedObjs)
  {
    Namespace namespace = new Namespace();
    namespace.put("DBObjectProvider", pro);
    namespace.put(Context.class.getName(), m_context);
    // no deployment profile support for now.
    namespace.put("GeneratorSummaryPanel.hideDeploymentProfile", Boolean.TRUE);

    TransferDescriptor descriptor = new TransferDescriptor();
    namespace.put("oracle.ideimpl.db.transfer.model.TransferDescriptor.KEY", descriptor);


// from online the source is actually set by the user, so check & set default
    if (ModelUtil.hasLength(sourceConnectionName)) {
      descriptor.setSource(sourceConnectionName);
    }

    // Only an offline provider has a URL to preset as the transfer target.
    if (pro instanceof OfflineDBObjectProvider) {
      URL targetURL = ((OfflineDBObjectProvider)pro).getURL();
      descriptor.setTarget(targetURL);
    }

    if (selectedObjs != null) {
      SchemaObjectDescriptor[] sods = SchemaObjectDescriptor.createDescriptors(selectedObjs, false);
      namespace.put("SelectDBObjectsPanel.SELECTED_OBJECTS", sods);
    }

    return invokeImportWizard(namespace);
  }

  /**
   * Builds the step state machine, then shows a modal dialog; the transfer itself runs in commit,
   * not here.
   */
  public boolean invokeImportWizard(Namespace namespace)
  {
    boolean retval = false;

    FSMBuilder fsmBuilder = new FSMBuilder();

    Step source = new Step(TransferOfflineArb.getString(TransferOfflineArb.TONTOOFF_SQL_SOURCE),
                           CopyToProjSourcePanel.class,
                           HELP_SOURCE);
    Step target = new Step(TransferOfflineArb.getString(TransferOfflineArb.TONTOOFF_SQL_TARGET),
                           OfflineTargetPanel.class,
                           HELP_TARGET);
    Step picker = new Step(TransferOfflineArb.getString(TransferOfflineArb.TONTOOFF_SQL_PICKER),
                           TransferToOfflineSelectionPanel.class,
                           HELP_SELECT_OBJECTS);
    Step chooseOp = new Step(TransferOfflineArb.getString(TransferOfflineArb.TONTOOFF_SQL_OPERATION),
                           OfflineChooseOpFull.class,
                           HELP_GENERATE_OPTIONS);
    Step manualR  = new Step(TransferOfflineArb.getString(TransferOfflineArb.TONTOOFF_SQL_MANUAL_RECONCILE),
                           ReconcileToOfflinePanel.class,
                           HELP_RECONCILE);

    Step finish = new Step(TransferOfflineArb.getString(TransferOfflineArb.TONTOOFF_SQL_FINISH),
                           GeneratorSummaryPanel.class,
                           HELP_FINISH);

    // Each state name comes from its step and serves both as a state key and as a transition
    // target, so it is built before any state is wired.
    String TARGET_STATE = TransferUtil.createStateName(target);
    String OBJECT_PICKER_STATE = TransferUtil.createStateName(picker);
    String CHOOSE_OP_STATE = TransferUtil.createStateName(chooseOp);
    String MANUAL_RECONCILE_STATE = TransferUtil.createStateName(manualR);
    String FINISH_STATE = TransferUtil.createStateName(finish);

    // The source step is the unnamed start state and always moves on to the target step.
    fsmBuilder.newStartState(source, TARGET_STATE);
    fsmBuilder.newState(TARGET_STATE, target, OBJECT_PICKER_STATE);
    fsmBuilder.newState(OBJECT_PICKER_STATE, picker, CHOOSE_OP_STATE);
    fsmBuilder.newState(CHOOSE_OP_STATE, chooseOp, FINISH_STATE);

    // the finish state can be reached in 2 ways, either via manual reconcile or
    // skipping the manual reconcile step.
    fsmBuilder.addStateTrans(false, FINISH_STATE);
    fsmBuilder.addStateTrans(true, MANUAL_RECONCILE_STATE);
    // Once entered, manual reconcile has a single way out, the finish state.
    fsmBuilder.newState(MANUAL_RECONCILE_STATE, manualR, FINISH_STATE);

    fsmBuilder.newFinalState(FINISH_STATE, finish);

    // If the builder rejects the graph, the error is logged, fsm stays null and no dialog is
    // shown.
    FSM fsm = null;
    try {
      fsm = fsmBuilder.getFSM();
    } catch (FSMInvalidException fie) {
      TransferLog.getLogger().log(Level.SEVERE,
                                  "Failed to create Wizard", fie);
    }

    if (fsm != null) {
      // Passing the namespace lets every page read and fill in the same descriptor and preselected
      // objects.
      FSMWizard wiz = new FSMWizard(fsm, namespace);
      wiz.setShowStepNumber(true);
      wiz.setFinishPageAdded(true);
      wiz.setWizardTitle(TransferOfflineArb.getString(TransferOfflineArb.TONTOOFF_TITLE));
      TransferUtil.setWizardLogo(wiz, TransferOfflineArb.getImage(TransferOfflineArb.IMPORT_WIZ));
      wiz.setRoadmapVisible(true);

      // Without this registration, finishing the dialog would never reach commit and no transfer
      // would run.
      wiz.addCommitListener(this);
      
      // runDialog blocks until the user finishes or cancels, so dispose runs only after commit has
      // completed.
      WizardDialog dialog = wiz.getDialog(Ide.getMainWindow());
      dialog.runDialog();
      dialog.dispose();
    }

    return retval;
  }

  
  // The following are from Wizard method calls.

  public String getShortLabel()
  {
    return TransferOfflineArb.getString(TransferOfflineArb.TONTOOFF_SQL_NEW);
  }

  public boolean isAvailable(Context context)
  {
    // The wizard is offered only when a workspace can be resolved from the context.
    return AppDatabaseConnections.getWorkspace(context) != null;
  }

  /**
   * Derives the source connection from the clicked node and the preselection from the selected
   * nodes, then opens the wizard.
   */
  public boolean invoke(Context context)
  {
    m_context = AppDatabaseActions.cleanDatabaseNavigatorContext(context);

    DBObjectProvider offlineProv = OfflineDBObjectProvider.getDBObjectProvider(context);

    Element[] selection = context.getSelection();
    Element elem = context.getElement();
    String sourceConnectionName = "";

    // get the connection the user right clicked on and make sure it is in the application
    if (elem instanceof DBObjectProviderNode) {
      Object ident = ((DBObjectProviderNode)elem).getProviderIdentifier();
      if (ident instanceof String) {
        sourceConnectionName = (String)ident;
        AppDBDropHelper.ensureConnectionInApp((DBObjectProviderNode)elem, context);
      }
    }
    else if (elem instanceof DatabaseNode) {
      sourceConnectionName = ((DatabaseNode)elem).getConnectionName();
      AppDatabaseConnections.ensureInApplicationResources(sourceConnectionName, context);
    }

    // The HashSet drops selections equal to one another, so two selected nodes holding the same
    // object give one entry, and the original selection order is not kept.
    Collection selectedObjs = new HashSet();
    for (int i=0;i<selection.length;i++) {
      if (selection[i] instanceof DBObjectNode) {
        DBObject dbo = ((DBObjectNode)selection[i]).getDBObject();
        if (dbo instanceof SystemObject) {
          selectedObjs.add(dbo);        
        }
      }
    }

    // When nothing qualifies, this is an empty array rather than null, so the preselection key is
    // still put in the namespace.
    SystemObject[] selected = (SystemObject[])selectedObjs.toArray(new SystemObject[selectedObjs.size()]);
    
    return invokeImportWizard(sourceConnectionName, offlineProv, selected);
  }

  public String getLongLabel()
  {
    return TransferOfflineArb.getString(TransferOfflineArb.TONTOOFF_SQL_DESC);
  }

  public Icon getIcon()
  {
    return OracleIcons.getIcon("import.png");
  }

  public void cancel(ApplyEvent event) {
  }

  public void checkCommit(ApplyEvent event) throws TraversalException { }

  /**
   * Picks the transfer runner from the descriptor that the pages filled in, then runs it under a
   * progress bar.
   */
  public void commit(ApplyEvent event) throws TraversalException 
  {
    TraversableContext tc = event.getTraversableContext();
    TransferDescriptor td =
      (TransferDescriptor) tc.get("oracle.ideimpl.db.transfer.model.TransferDescriptor.KEY");

    TransferRunnable runner;
    // Example: reconcile and manual both true gives transfer only; reconcile true with manual
    // false, or reconcile false, both give prepare and transfer.
    if (td.isReconcile() && td.isManualReconcile()) {
      // manual reconcile, only transfer the objects.
      runner = TransferRunnable.createTransferRunnable(td);
    }
    else {
      // prepare the objects, then transfer them.
      runner = TransferRunnable.createPrepareAndTransferRunnable(td);
    }
    
    try {
      TransferProgressBar bar =
        new TransferProgressBar(getShortLabel(),
                                runner);
      bar.start(null, null);

      // When the user cancels, the result is not collected.
      if (!bar.hasUserCancelled()) {
        // let the progress bar handle the display of a successful result
        runner.getTransferResult();
      }
    }
    catch (TransferFailedException tfe) {
      // Converting the failure to a TraversalException fits the commit listener contract, which
      // declares only that exception.
      // transfer setup failed, change the exception to a traversal exception
      throw new TraversalException(tfe.getMessage());
    }
  }

  public void rollback(ApplyEvent event)
  {

  }
}
