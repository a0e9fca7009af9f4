/*
 * Drives the generate-SQL wizard when the source is an offline database model. Setup fills the
 * descriptor with the selected objects and, if no target is set yet, the current connection or
 * else the source itself. getTransferPolicy picks the offline-to-online policy unless an SXML or
 * OMB target is present. When the wizard finishes, commit runs a prepare pass under a progress
 * bar. doTransfer later either reuses that prepared state or prepares and transfers in one run.
 * Dirty offline source nodes are saved before any prepare, and saved again after a completed
 * transfer.
 */
package oracle.jdevimpl.offlinedb.transfer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.ide.Context;
import oracle.ide.db.SchemaObjectDescriptor;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.ide.db.transfer.TransferPolicy;
import oracle.ide.db.transfer.TransferState;
import oracle.ide.db.transfer.TransferTarget;
import oracle.ide.db.transfer.generate.GenerateController;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.panels.ApplyEvent;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.wizard.Step;
import oracle.ideimpl.db.transfer.ProviderTransferTarget;
import oracle.ideimpl.db.transfer.TransferLog;
import oracle.ideimpl.db.transfer.TransferRunnable;
import oracle.ideimpl.db.transfer.panels.GeneratorSummaryPanel;
import oracle.ideimpl.db.transfer.panels.TransferProgressBar;
import oracle.ideimpl.db.transfer.resource.TransferBundle;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DatabaseDescriptor;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.SystemObject;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.DatabaseConnectionStores;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.OfflineDBUtil;
import oracle.jdeveloper.offlinedb.browser.SchemaObjectNode;
import oracle.jdeveloper.offlinedb.transfer.OfflineTransferHelper;
import oracle.jdevimpl.offlinedb.browser.BaseOfflineDBObjectNode;
import oracle.jdevimpl.offlinedb.transfer.panels.DbTargetPanel;
import oracle.jdevimpl.offlinedb.transfer.panels.GenerateSourcePanel;
import oracle.jdevimpl.offlinedb.transfer.panels.OfflineChooseOpFull;
import oracle.jdevimpl.offlinedb.transfer.panels.ReconcileToOnlinePanel;

/**
 * The ActionController for generate statements from offline sources.
 * Prepare to transfer is run when the wizard is committed.
 */
public class OfflineGenerateController extends
  GenerateController {

  /**
   * See GenerateWizardController - overridden to use an arb string if there is
   * only 1 target (so name can be specialised).
   * @param td
   */
  protected String getTitle(TransferDescriptor td) {
    // The generic title is the default and is kept when the descriptor has no targets or more than
    // one.
    String title = TransferBundle.get("GENERATE_SQL_NEW");

    TransferTarget[] tts = td.getTransferTargets();
    if (tts != null && tts.length == 1) {
      // SPECIFIC_GENERATE_TITLE takes the single target's description. With zero or several
      // targets the generic title stays.
      title = TransferOfflineArb.format(TransferOfflineArb.SPECIFIC_GENERATE_TITLE,
                                       tts[0].getDescription());
    }
    return title;
  }

  /**
   * Overridden because we can get the sodesc from the schemaobjectnode
   * which is better.
   */
  protected void setDescriptorObjects(TransferDescriptor desc, Context context) {
    OfflineDBObjectProvider sourceProvider = OfflineDBObjectProvider.getDBObjectProvider(context);

    List<SchemaObjectDescriptor> sods = new ArrayList<SchemaObjectDescriptor>();
    List<DBObjectID> ids = new ArrayList<DBObjectID>();

    // Only SchemaObjectNode and BaseOfflineDBObjectNode selections contribute objects; other
    // elements are ignored. A node whose object resolves to null is skipped. A DBException is
    // logged at FINEST and the loop moves to the next node, so one bad node drops only its own
    // object.
    Element[] selected = context.getSelection();
    for (int i=0; i<selected.length; i++) {
      try {
        if (selected[i] instanceof SchemaObjectNode) {
          SchemaObject so = (SchemaObject) sourceProvider.getObject((SchemaObjectNode) selected[i]);
          if (so != null) {
            sods.add(new SchemaObjectDescriptor(so));
            ids.add(so.getID());
          }
        }
        else if (selected[i] instanceof BaseOfflineDBObjectNode) {
          SystemObject so = sourceProvider.getObject((BaseOfflineDBObjectNode) selected[i]);
          if (so != null) {
            sods.add(new SchemaObjectDescriptor(so));
            ids.add(so.getID());
          }
        }
      }
      catch (DBException dbe) {
        TransferLog.getLogger().log(Level.FINEST, "failed to get object from node "
                                    + selected[i]);
      }
    }

    // IDs and descriptors are added together in the same step, so the two arrays always have the
    // same length and order.
    desc.setObjectIDs(ids.toArray(new DBObjectID[ids.size()]));
    desc.setSchemaObjectDescriptors(sods.toArray(new SchemaObjectDescriptor[sods.size()]));
  }


  /**
   * If no target has been set, target the current connection, or else
   * the source.
   */
  @Override
  protected void setupDescriptor(TransferDescriptor desc, Context context) {
    // The superclass runs first, so the fallback below applies only if no non-null target exists
    // after its setup.
    super.setupDescriptor(desc, context);

    if (!ModelUtil.hasNonNullElement(desc.getTransferTargets())) {
      // If the IDE has a current connection, its name becomes the target. Otherwise the descriptor
      // targets its own source, for example the offline model the objects came from.
      String connName = DatabaseConnectionStores.getInstance().
        getCurrentConnection(context);
      if (connName != null) {
        desc.setTarget(connName);
      }
      else {
        desc.setTarget(desc.getSource());
      }
    }
  }

  /**
   * See ProviderController.
   */
  protected Class<? extends ProviderTransferTarget> getDBTarget() {
    // Transfers to a live database use DbProviderTarget as their target type.
    return DbProviderTarget.class;
  }

  /**
   * See ProviderController.
   */
  protected Object getSourceIdentifier(Context context) {
    OfflineDBObjectProvider pro = OfflineDBObjectProvider.getDBObjectProvider(context);
    // Returns the model URL only when the provider exists and its database descriptor has a DDL
    // generator for it; otherwise it returns null.
    if (pro != null && canGenerate(pro)) {
      return pro.getURL();
    }
    return null;
  }

  /**
   * See ProviderController.
   */
  protected Class<? extends TransferPolicy>
    getTransferPolicy(TransferDescriptor desc) {
    // OffToOnPolicy is used only when neither an SXML nor an OMB target is present. If either one
    // is present, OffToSXMLPolicy is used instead.
    if (desc.getTransferTarget(SXMLTransferTarget.class) == null &&
        desc.getTransferTarget(OMBMDLTransferTarget.class) == null) {
      return OffToOnPolicy.class;
    }
    return OffToSXMLPolicy.class;
  }

  /**
   * See ProviderController.
   */
  protected Step getChooseOpStep() {
    // Each Step pairs a title, the panel class shown for it and a help topic id.
    return new Step(TransferBundle.get("GENERATE_SQL_OPERATION"),
                    OfflineChooseOpFull.class,
                    "f1_ondbgeneratesqlwizardchoose_html");
  }

  /**
   * See ProviderController.
   */
  private Step getFinishStep() {
    return new Step(TransferOfflineArb.getString(TransferOfflineArb.TOFFTOON_SQL_FINISH),
                    GeneratorSummaryPanel.class,
                    "f1_ondbgeneratesqlwizardfinish_html");
  }

  /**
   * The manual reconcile step shows ReconcileToOnlinePanel with its own title and help topic.
   */
  protected Step getManualReconcileStep() {
    return
      new Step(TransferOfflineArb.getString(TransferOfflineArb.TOFFTOON_SQL_MANUAL_RECONCILE),
               ReconcileToOnlinePanel.class,
               "f1_odbcopyreconcile_html");
  }

  /**
   * See WizardStepController.
   */
  protected Namespace createNamespace(TransferDescriptor desc, Context context)
    throws DBException {

    // The descriptor is stored under the same key string that commit reads back, so the two
    // literals must stay identical. The schema comes from the context's current element.
    Namespace namespace = new Namespace();
    namespace.put("DBObjectProvider", desc.getSourceProvider());
    namespace.put(Context.class.getName(), context);
    namespace.put("oracle.ideimpl.db.transfer.model.TransferDescriptor.KEY", desc);
    namespace.put("Schema", OfflineDBUtil.getSchema(context.getElement()));

    return namespace;
  }

  /**
   * See OfflineTransferHelper.areCompatible.
   */
  protected boolean areCompatible(DBObjectProvider source,
                                  DBObjectProvider target) {
    // Compatibility between source and target providers is decided by OfflineTransferHelper alone.
    return OfflineTransferHelper.areCompatible(source, target);
  }

  /**
   * See ProviderController (source for statements generated from oracle db) -
   * the offline variant.
   */
  protected Step getSourceStep() {
    return new Step(TransferOfflineArb.getString(TransferOfflineArb.TOFFTOON_SQL_SOURCE),
                    GenerateSourcePanel.class,
                    "f1_ondbgeneratesqlwizardsource_html");
  }

  /**
   * See ProviderController.
   */
  protected Step getTargetStep() {
    return new Step(TransferOfflineArb.getString(TransferOfflineArb.TOFFTOON_SQL_TARGET),
                    DbTargetPanel.class, "f1_ondbgeneratesqlwizardtarget_html");
  }

  /**
   * See ProviderController.
   * We do not want to proceed with the apply if there are problems.
   */
  public void commit(ApplyEvent event) throws TraversalException {
    // This key must match the one createNamespace used when it stored the descriptor.
    TraversableContext tc = event.getTraversableContext();
    TransferDescriptor td =
      (TransferDescriptor) tc.get("oracle.ideimpl.db.transfer.model.TransferDescriptor.KEY");

    try {
      // If the user cancels the prepare, this returns normally and the wizard finishes. Only a
      // TransferFailedException, carrying its message over, stops the finish.
      doPrepareToTransfer(td);
    }
    // keep the finish button from dismissing the wizard
    catch (TransferFailedException tfe) {
      throw new TraversalException(tfe.getMessage());
    }
  }

  /**
   * This acts only when the source provider is offline. For each non-null system object, the node
   * found by its ID is saved if dirty. An IOException on one node skips to the next. A DBException
   * from getting the provider or objects silently abandons all remaining saves.
   */
  private void saveDirtyObjects(TransferDescriptor td) {
    try {
      DBObjectProvider prov = td.getSourceProvider();
      if (prov instanceof OfflineDBObjectProvider) {
        SystemObject[] sos = td.getSystemObjects();
        for (SystemObject so : sos) {
          if (so != null) {
            Node node = ((OfflineDBObjectProvider) prov).getNodeCache().findNode(so.getID());
            if (node.isDirty()) {
              try {
                node.save();
              }
              catch (IOException ioe) {
                continue;
              }
            }
          }
        }

      }
    }
    catch (DBException dbe) {
      return;
    }
  }

  private void doPrepareToTransfer(TransferDescriptor td)
    throws TransferFailedException {

    // Dirty source nodes are saved first, even when a manual reconcile then skips the prepare.
    saveDirtyObjects(td);
    /**
     * Prepare is implicitly run as part of transfer during a manual reconcile.
     */
    if (td.isReconcile() && td.isManualReconcile()) {
      // do nothing - prepare will be done when importing later
    }
    else {
      // The progress bar is titled from getTitle, so a single target gives a specialised title.
      // The prepare result is read only when the user did not cancel.
      TransferRunnable runner = TransferRunnable.createPrepareRunnable(td);
      TransferProgressBar bar = new TransferProgressBar(getTitle(td), runner);
      bar.start(null, null);
      if (!bar.hasUserCancelled()) {
        runner.getTransferResult();
      }
    }
  }

  /**
   * Runs the transfer, preparing it first if that has not been done yet.
   * @param desc
   * @throws TransferFailedException
   * @return the transferred objects, or null if the user cancelled
   */
  public SystemObject[] doTransfer(final TransferDescriptor desc)
    throws TransferFailedException {

    // A state with prep done means commit has already prepared this descriptor.
    TransferState state = desc.getTransferState();
    TransferRunnable runner = null;

    // no need to re-prepare - reuse the existing descriptor
    if (state != null && state.isPrepDone()) {
      // Already prepared: only the transfer runs, and no save happens before it.
      runner = TransferRunnable.createTransferRunnable(desc);
    }
    else {
      saveDirtyObjects(desc);
      // Not yet prepared: dirty nodes are saved, then prepare and transfer run as one job.
      runner = TransferRunnable.createPrepareAndTransferRunnable(desc);
    }

    TransferProgressBar bar =
      new TransferProgressBar(TransferOfflineArb.getString(TransferOfflineArb.TOFFTOON_SQL_NEW), runner);
    bar.start(null, null);
    if (!bar.hasUserCancelled()) {
      // The result is read, and the second save happens, only after an uncancelled run.
      SystemObject[] result = runner.getTransferResult();
      saveDirtyObjects(desc); // keeps what the transfer recorded on the source objects
      return result;
    }
    // On cancel this returns null and the second save is skipped.
    return null;
  }

  /**
   * @return the selected connection to use as a ddl generation target
   */
  protected String getDefaultConnection(Context context) {
    // A connection is looked up only when exactly one SchemaObjectNode is selected. An empty
    // selection, several selections or any other node type gives null.
    Element[] selection = context.getSelection();
    if (selection.length == 1 && selection[0] instanceof SchemaObjectNode) {
      SchemaObject obj = ((SchemaObjectNode) selection[0]).getSchemaObject();
      return TransferOfflineUtil.getGenerateOrImportConnection(obj);
    }
    return null;
  }

  /**
   * The provider must be non-null because its descriptor is read without a check.
   * getSourceIdentifier guards this before calling.
   */
  public static boolean canGenerate(OfflineDBObjectProvider pro) {
    DatabaseDescriptor descriptor = pro.getDescriptor();
    if (descriptor != null && descriptor.getDDLGenerator(pro) != null) {
      return true;
    }
    return false;
  }

}
