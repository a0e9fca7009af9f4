/*
 * Source panel for generation: it sets the generate description after the inherited layout and
 * answers isGenerate with true for every provider.
 */
package oracle.jdevimpl.offlinedb.transfer.panels;

import oracle.javatools.db.DBObjectProvider;
import oracle.jdevimpl.offlinedb.transfer.TransferOfflineArb;

public class GenerateSourcePanel extends SourcePanel {

    @Override
    protected void layoutComponents() {
        super.layoutComponents();
        initPanelDescription(TransferOfflineArb.getString(TransferOfflineArb.GENERATE_DESC));
    }

    @Override
    protected boolean isGenerate(DBObjectProvider defPrv) {
        return true;
    }
   
    
    
  }
