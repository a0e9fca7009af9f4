package oracle.jdevimpl.offlinedb.transfer.panels;

import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Database;
import oracle.jdevimpl.offlinedb.transfer.TransferOfflineArb;

/**
 * Like the drag-and-drop variant, except that the database may be changed and a project prompt is
 * supplied.
 */
public class ProviderPanel extends SourcePanel {

    @Override
    protected void layoutComponents() {
        super.layoutComponents();
        initPanelDescription(TransferOfflineArb.getString(88));
    }

    @Override 
    protected String getLabelForOffline() {
        return TransferOfflineArb.getString(91);
    }

    @Override 
    protected String getLabelForOnline() {
        return TransferOfflineArb.getString(92);
    }

    @Override 
    protected String getProjectPrompt() {
        return TransferOfflineArb.getString(93);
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
        return true;
    }

    @Override 
    protected boolean isGenerate(DBObjectProvider defPrv) {
        // Generation is off only when the default provider is a Database. Any other provider,
        // including null, gives true.
        return defPrv instanceof Database ? false : true;
    }
    
    @Override 
    protected boolean getIncludeProjectDependencies() {
        return true;
    }

  }
