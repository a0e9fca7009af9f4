/*
 * Supplies OfflineReconcilePanel with a ReconcileUI set up for the given source and target
 * objects, and with a page description built from the TOFFTOON_RECONCILE_DESC message.
 */
package oracle.jdevimpl.offlinedb.transfer.panels;

import java.text.MessageFormat;

import oracle.ideimpl.db.transfer.reconcile.ReconcileUI;
import oracle.javatools.db.SystemObject;
import oracle.jdevimpl.offlinedb.transfer.TransferOfflineArb;

public class ReconcileToOnlinePanel extends OfflineReconcilePanel {

	protected ReconcileUI getReconcileUI(SystemObject[] sources,
			SystemObject[] targets) {
		ReconcileUI rui = new ReconcileUI();
		// Passes in m_td, the transfer descriptor field this class inherits, along with the source
		// and target objects.
		rui.initReconcile(sources, targets, m_td);
		return rui;
	}
	
	protected String getReconcilePanelDesc(String sourceName, String targetName)
    {
        // TOFFTOON_RECONCILE_DESC gets the source name as {0} and the target name as {1}.
        return MessageFormat.format(TransferOfflineArb.getString(TransferOfflineArb.TOFFTOON_RECONCILE_DESC),
                                    sourceName, targetName);
    }

}
