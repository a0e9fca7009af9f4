/*
 * During migration, for each project, loads every object of each offline database the project
 * holds. From imported schema objects it collects the recorded source connection names. It then
 * copies those connections into the application resources of the workspace that contains the
 * project. That workspace is found by searching the migrator data stored under
 * "node-migrator-data" for WorkspaceMigrator entries whose workspaces have a child project with
 * the same URL. Errors are shown in exception dialogs rather than thrown, so migration carries on
 * with the remaining connections and projects.
 */
package oracle.jdevimpl.offlinedb.migration;

import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.ide.Context;
import oracle.ide.dialogs.ExceptionDialog;
import oracle.ide.migration.MigrationInfo;
import oracle.ide.migration.NodeMigratorHelper;
import oracle.ide.model.ContentSet;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.model.WorkspaceMigrator;
import oracle.ide.panels.TraversableContext;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProviderFactory;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.ConnectionException;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.OfflineDBUtil;
import oracle.jdeveloper.offlinedb.model.OfflineDBProjectSettings;
import oracle.jdevimpl.offlinedb.transfer.TransferConstants;

public class OfflineTransferMigrator extends NodeMigratorHelper {

    public void migrate(MigrationInfo[] migrationInfos, TraversableContext traversableContext) {
        //get all the connection names from any offline db imports and bring them into the workspace
        for (int i = 0; i < migrationInfos.length; i++) {
            if (migrationInfos[i].getNode() instanceof Project) {
                // A set, so a connection named by many imported objects is copied only once.
                Set<String> connectionNames = new HashSet<String>();

                Project project = (Project)migrationInfos[i].getNode();
                OfflineDBProjectSettings settings = OfflineDBProjectSettings.getDatabaseSettings(project);
                ContentSet cs = settings.getContentSet();

                // Each top-level directory of the content set is taken as one offline database
                // name, and its provider URL is built from the first root directory.
                for (String dbName : cs.getDirectories("/")) {
                    URL root = cs.getAllRootDirs().getFirstEntry();
                    URL dbURL = OfflineDBUtil.getProviderURL(root, dbName);
                    OfflineDBObjectProvider provider = (OfflineDBObjectProvider)DBObjectProviderFactory.findProvider(dbURL);
                    // Databases with no provider for their URL are skipped.
                    if (provider != null) {
                        Iterator loadedIterator = OfflineDBUtil.loadAllObjects(provider).iterator();
                        while (loadedIterator.hasNext()) {
                            DBObject object = (DBObject)loadedIterator.next();
                            if (object instanceof SchemaObject) {
                                SchemaObject so = (SchemaObject)object;
                                String importConnection = 
                                    (String)so.getProperty(TransferConstants.IMPORT_SOURCE_CONNECTION);
                                // Only schema objects with a non-empty import-source property
                                // contribute a connection name.
                                if (ModelUtil.hasLength(importConnection)) {
                                    connectionNames.add(importConnection);
                                }
                            }
                        }
                    }
                }
                try {
                    // Nothing is copied when no names were found or there is no traversable
                    // context to find the workspace from.
                    if (connectionNames.size() > 0 && traversableContext != null) {
                        //copy the app conn over
                        Map migratorMap = (Map)traversableContext.get("node-migrator-data");
                        Context ideContext = null;
                        //find the workspace that contains this project
                        Iterator keyIterator = migratorMap.keySet().iterator();
                        // All three loops test ideContext, so the search stops as soon as the
                        // matching workspace is found.
                        while (ideContext == null && keyIterator.hasNext()) {
                            Object key = keyIterator.next();
                            if (key instanceof WorkspaceMigrator) {
                                List values = (List)migratorMap.get(key);
                                Iterator workspaces = values.iterator();
                                while (ideContext == null && workspaces.hasNext()) {
                                    Node workspace = ((MigrationInfo)workspaces.next()).getNode();
                                    Iterator projects = workspace.getChildren();
                                    while (ideContext == null && projects.hasNext()) {
                                        Project p = (Project)projects.next();
                                        // Projects are matched by URL rather than by object
                                        // identity.
                                        if (p.getURL().equals(project.getURL())) {
                                            //this must be our one
                                            ideContext = Context.newIdeContext();
                                            ideContext.setProject(project);
                                            ideContext.setWorkspace((Workspace)workspace);
                                        }
                                    }
                                }
                            }
                        }

                        // If no workspace contains the project, no connection is copied and no
                        // message is shown.
                        if (ideContext != null) {
                            for (String conName : connectionNames) {
                                try {
                                    // Each copy has its own try, so one failing connection shows a
                                    // dialog and the rest are still copied.
                                    AppDatabaseConnections.copyToApplicationResources(conName, ideContext);
                                } catch (ConnectionException e) {
                                    String msg =
                                        e.getMessage() + " : Unable to copy connection " + conName + "\n";
                                    ExceptionDialog.showExceptionDialog(Context.newIdeContext(), e, msg);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    // Catches anything else thrown during the workspace search or copying, shows
                    // it, and continues with the next migration info.
                    ExceptionDialog.showExceptionDialog(Context.newIdeContext(), e, e.getMessage());
                }

            }
        }
    }

}
