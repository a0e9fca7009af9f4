/*
 * Source panel for drag-and-drop: choices are labelled copy to offline or leave in the database
 * connection, and applications are hidden. Projects with their dependencies are shown, offline
 * database creation is allowed, the database cannot be changed, and isGenerate returns true for
 * every provider.
 */
package oracle.jdevimpl.offlinedb.transfer.panels;

import oracle.javatools.db.DBObjectProvider;
import oracle.jdevimpl.offlinedb.transfer.TransferOfflineArb;

public class ProviderForDragAndDropPanel extends SourcePanel {

    @Override
    protected void layoutComponents() {
        super.layoutComponents();
        initPanelDescription(TransferOfflineArb.getString(TransferOfflineArb.CHOOSE_PROVIDER_FOR_DND_DESCRIPTION));
    }

    @Override 
    protected String getLabelForOffline() {
        return TransferOfflineArb.getString(TransferOfflineArb.COPY_TO_OFFLINE); 
    }

    @Override 
    protected String getLabelForOnline() {
        return TransferOfflineArb.getString(TransferOfflineArb.LEAVE_IN_DB_CON);
    }

    @Override 
    protected boolean getShowApplications() {
        return false; 
    }

    @Override 
    protected boolean getShowProjects() {
        return true; 
    }

    @Override 
    protected boolean getAllowOfflineDatabaseCreate() {
        return true; 
    }

    @Override 
    protected boolean getAllowDatabaseChange() {
        return false; 
    }

    @Override 
    protected boolean isGenerate(DBObjectProvider defPrv) {
        return true; 
    }

    @Override 
    protected boolean getIncludeProjectDependencies() {
        return true; 
    }

}
