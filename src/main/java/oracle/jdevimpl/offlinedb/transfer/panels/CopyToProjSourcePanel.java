/*
 * Source panel for copying into a project: it adds its own description after the inherited layout
 * and answers isGenerate with false for every provider.
 */
package oracle.jdevimpl.offlinedb.transfer.panels;

import oracle.javatools.db.DBObjectProvider;
import oracle.jdevimpl.offlinedb.transfer.TransferOfflineArb;

public class CopyToProjSourcePanel extends SourcePanel {

    @Override
    protected void layoutComponents() {
        super.layoutComponents();
        initPanelDescription(TransferOfflineArb.getString(TransferOfflineArb.COPY_TO_PROJ_DESC));
    }

    @Override
    protected boolean isGenerate(DBObjectProvider defPrv) {
        return false;
    }

 }
