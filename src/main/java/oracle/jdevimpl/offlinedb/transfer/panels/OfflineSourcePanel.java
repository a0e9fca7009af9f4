/*
 * Source page for offline-to-online transfers. It builds the shared offline panel layout with
 * offline-to-online texts. When the user moves forward, it records the chosen offline database URL
 * as the descriptor's source and fixes the policy to OffToOnPolicy.
 */
package oracle.jdevimpl.offlinedb.transfer.panels;

import java.awt.Component;

import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.panels.TraversableContext;
import oracle.javatools.db.Database;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdevimpl.offlinedb.transfer.OffToOnPolicy;
import oracle.jdevimpl.offlinedb.transfer.TransferOfflineArb;

public class OfflineSourcePanel extends OfflinePanel {
    
    /**
     * Layout failures are only printed, so the panel is still constructed, possibly partly laid
     * out.
     */
    OfflineSourcePanel() {
        try {
            layoutComponents();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    protected void layoutComponents() {
        super.jbInit();
        
        initPanelDescription(TransferOfflineArb.getString(TransferOfflineArb.TOFFTOON_PANEL_DESC));
        initApplicationDescription(TransferOfflineArb.getString(TransferOfflineArb.TOFFTOON_APPLICATION_CONN_DESC));
        initProjectDescription(TransferOfflineArb.getString(TransferOfflineArb.TOFFTOON_PROJECT_CONN_DESC));
        initDatabaseDescription(TransferOfflineArb.getString(TransferOfflineArb.TOFFTOON_DATABASE_CONN_DESC));
    }
    
    /**
     * Stores the database under the same "DBObjectProvider" key that OfflinePanel.onExit reads the
     * selection from.
     */
    protected void setProvider(TraversableContext tc, Database database) {
        tc.put("DBObjectProvider", database);
    }
    
    @Override
    protected void setConnection(final TraversableContext dataContext, 
                                 final OfflineDBObjectProvider prov) {
            // Assumes the wizard context already holds the descriptor under this key.
            TransferDescriptor td = 
                (TransferDescriptor)dataContext.get("oracle.ideimpl.db.transfer.model.TransferDescriptor.KEY");
            td.setSource(prov.getURL());
            // The policy is fixed, whatever the descriptor held before.
            td.setPolicy(OffToOnPolicy.class);
        
    }
    
    @Override
    protected Component getDefaultFocusComponent() {
        return m_DBChooser.getDefaultFocusComponent();
    }
}
