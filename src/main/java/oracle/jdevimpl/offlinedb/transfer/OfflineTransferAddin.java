/*
 * Registers the IDE support for transferring offline database objects; initialize is the only
 * method and does nothing but register. Both the online and the offline generate controllers are
 * added to the shared generate action, and an imported-reference resolver is registered. Two
 * generate targets are registered, SXML and OMB, and a helper is attached to the project migrator
 * when it exists. Compare algorithms, methods and views for database objects are registered, along
 * with a custom object chooser for offline providers.
 */
package oracle.jdevimpl.offlinedb.transfer;

import java.net.URL;
import java.util.HashSet;

import oracle.ide.Addin;
import oracle.ide.Context;
import oracle.ide.controller.IdeAction;
import oracle.ide.db.controls.DBObjectChooser;
import oracle.ide.db.transfer.TransferTarget;
import oracle.ide.db.transfer.generate.GenerateController;
import oracle.ide.db.transfer.generate.GenerateTarget;
import oracle.ide.db.transfer.generate.GenerateTargetRegistry;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.model.Element;
import oracle.ide.model.ProjectMigrator;
import oracle.ide.wizard.Step;
import oracle.ideimpl.db.transfer.OnlineGenerateController;
import oracle.ideimpl.db.transfer.reconcile.TreeCompareView;
import oracle.ideimpl.db.transfer.resource.TransferBundle;
import oracle.javatools.compare.CompareModelFactory;
import oracle.javatools.compare.CompareViewFactory;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.Table;
import oracle.javatools.db.ora.OracleDatabaseImpl;
import oracle.jdeveloper.compare.CompareManager;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.OfflineDBUtil;
import oracle.jdeveloper.offlinedb.browser.SchemaObjectNode;
import oracle.jdevimpl.offlinedb.OfflineDBObjectManager;
import oracle.jdevimpl.offlinedb.compare.algorithm.DBOCompareAlgorithm;
import oracle.jdevimpl.offlinedb.compare.algorithm.DatabaseObjectCompareMethod;
import oracle.jdevimpl.offlinedb.compare.view.DBOCompareView;
import oracle.jdevimpl.offlinedb.controls.OnlineForOfflineChooserBridge;
import oracle.jdevimpl.offlinedb.migration.OfflineTransferMigrator;

/**
 *   Offline transfer addin specialising in anything transfer-related (generate,
 *   compare,etc) when dealing with offline db objects.
 */
public class OfflineTransferAddin implements Addin {

  public void initialize() {
    // set the generate action to deal with offline objects. 
    IdeAction genAction = GenerateController.getGenerateAction();
    // Both controllers are attached to the same generate action.
    genAction.addController(new OnlineGenerateController());
    genAction.addController(new OfflineGenerateController());
    // The resolver is registered by class with the offline object manager.
    OfflineDBObjectManager.registerResolver(ImportedReferenceResolver.class);


    // The SXML target's isAvailable returns false for every context and getSteps returns null.
    // OffToSXMLPolicy is still chosen whenever a descriptor carries this target type.
    GenerateTargetRegistry.getInstance().registerTarget(new GenerateTarget() {
      public String getName() { return TransferBundle.get("SXML"); }
      public boolean isAvailable(Context c) {
        return false;
      }
      public Class<? extends TransferTarget> getTarget() {
        return SXMLTransferTarget.class;
      }
      public Step[] getSteps() { return null; }
    });

    // The OMB target is available only if every offline schema node in the selection comes from
    // one Oracle-typed model, and at least one of them is a supported object type.
    GenerateTargetRegistry.getInstance().registerTarget(new GenerateTarget() {
      public String getName() { return TransferBundle.get("OMB"); }
      public boolean isAvailable(Context c) {
        // Elements that are not offline SchemaObjectNodes are skipped and affect neither check.
        Element[] elems = c.getSelection();
        HashSet<URL> provs = new HashSet<URL>();
        boolean isAvailable=false;
        for (Element e : elems) {
          if (OfflineDBUtil.isOfflineElement(e) && e instanceof SchemaObjectNode) {
            SchemaObjectNode obj = (SchemaObjectNode)e;
            OfflineDBObjectProvider prov = obj.getProvider();
            //we can only seralize stuff frm one provider right now...
            if (provs.size() >= 1 && !provs.contains(prov.getURL())) return false; 
            // The first node's model URL is recorded. A later node from another URL returns false
            // at once. For example, two tables from model A followed by a view from model B gives
            // false when the view is reached.
            provs.add(prov.getURL());
            //and we have to be oracle...
            Class clz = prov.getSettings().getDataTypeSettings().getSource();
            // The model's data type source must be OracleDatabaseImpl or a subclass of it,
            // otherwise the target is unavailable.
            if (!OracleDatabaseImpl.class.isAssignableFrom(clz)) return false;

            //if one (or more) possible type is available we are available...
            if(obj.getObjectType().equals("TABLE") || 
               obj.getObjectType().equals("MATERIALIZED VIEW") ||
               obj.getObjectType().equals("VIEW") ||
               obj.getObjectType().equals("PROCEDURE") ||
               obj.getObjectType().equals("FUNCTION") ||
               obj.getObjectType().equals("SEQUENCE") ||
               obj.getObjectType().equals("TYPE")) {

                 // Views, procedures, functions, sequences, types and materialized views count at
                 // once. A table counts only if its TableType property is NORMAL or EXTERNAL. Any
                 // other or missing value neither enables nor blocks the target.
                 DBObject dbObj = obj.getDBObject();
                 if (dbObj instanceof Table) {
                   Table tab = (Table) dbObj;
                   Object tableType = tab.getProperty("TableType");
                   if (tableType != null && (tableType.equals(Table.TableType.NORMAL) || 
                                             tableType.equals(Table.TableType.EXTERNAL))) {
                     isAvailable = true;
                   }
                 }
                 else isAvailable=true;
            }
          }
        }
        // An empty selection, or one with no supported object, gives false. A single qualifying
        // object is enough for true unless an earlier check returned false.
        return isAvailable;
      }
      public Class<? extends TransferTarget> getTarget() {
        return OMBMDLTransferTarget.class;
      }
      public Step[] getSteps() { return null; }
    });



    // The migrator helper is attached only when a project migrator is registered; otherwise it is
    // dropped.
    OfflineTransferMigrator mig = new OfflineTransferMigrator();
    NodeMigrator projectMig =
      NodeMigrator.getNodeMigrator(ProjectMigrator.MIGRATOR_NAME);

    if (projectMig != null) {
      projectMig.addHelper(mig);
    }

    //reconcile compare algorithm, methods and views...
    CompareModelFactory.registerCompareAlgorithm(DatabaseObjectCompareMethod.TYPE,
                                                 DBOCompareAlgorithm.class);
    // The database-object compare method is added to the IDE compare manager, and its algorithm
    // was registered above under the same TYPE.
    CompareManager.getCompareManager().
      registerCompareMethod(new DatabaseObjectCompareMethod());
    // The view and the algorithm registered above are both keyed by
    // DatabaseObjectCompareMethod.TYPE.
    CompareViewFactory.registerCompareView(DatabaseObjectCompareMethod.TYPE,
                                           DBOCompareView.class);
    // The tree compare view is registered under its own compare type.
    CompareViewFactory.registerCompareView(TreeCompareView.COMPARE_TYPE,
                                           TreeCompareView.class);
    // Object choosers for offline providers use the bridge class in place of the default chooser.
    DBObjectChooser.registerCustomChooser(OfflineDBObjectProvider.class, OnlineForOfflineChooserBridge.class);
  }
}
