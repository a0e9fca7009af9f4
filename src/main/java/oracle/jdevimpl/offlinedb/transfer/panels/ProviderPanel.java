/*
 * Source panel used to pick where a diagram's objects are created. It labels the choices as create
 * in an offline database or in a database connection and uses a diagram-specific project prompt.
 * Projects with their dependencies are shown, applications are hidden, and both offline database
 * creation and database change are allowed.
 */
package oracle.jdevimpl.offlinedb.transfer.panels;

import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Database;
import oracle.jdevimpl.offlinedb.transfer.TransferOfflineArb;

public class ProviderPanel extends SourcePanel {

    @Override
    protected void layoutComponents() {
        super.layoutComponents();
        initPanelDescription(TransferOfflineArb.getString(TransferOfflineArb.CHOOSE_PROVIDER_FOR_DIAGRAM_DESCRIPTION));
    }

    @Override 
    protected String getLabelForOffline() {
        return TransferOfflineArb.getString(TransferOfflineArb.CREATE_IN_OFFLINE);
    }

    @Override 
    protected String getLabelForOnline() {
        return TransferOfflineArb.getString(TransferOfflineArb.CREATE_IN_DB_CON);
    }

    @Override 
    protected String getProjectPrompt() {
        return TransferOfflineArb.getString(TransferOfflineArb.PROJECT_FOR_DIAGRAM_PROMPT);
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
        // False only when the default provider is an online Database; an offline provider or null
        // yields true, because null fails the instanceof test.
        return !(defPrv instanceof Database);
    }
    
    @Override 
    protected boolean getIncludeProjectDependencies() {
        return true;
    }

  }
