/*
 * Target connection panel that adds or removes a DbProviderTarget on the transfer descriptor when
 * the provider target is switched on or off. Source and target compatibility is left to
 * OfflineTransferHelper.
 */
package oracle.jdevimpl.offlinedb.transfer.panels;

import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ideimpl.db.transfer.panels.GeneratorConnectionPanelTarget;
import oracle.javatools.db.DBObjectProvider;
import oracle.jdeveloper.offlinedb.transfer.OfflineTransferHelper;
import oracle.jdevimpl.offlinedb.transfer.DbProviderTarget;

public class DbTargetPanel extends GeneratorConnectionPanelTarget {
  protected void addProviderTarget(TransferDescriptor td) {
    td.getOrCreateTransferTarget(DbProviderTarget.class);
  }

  protected void removeProviderTarget(TransferDescriptor td) {
    td.removeTransferTarget(DbProviderTarget.class);
  }
  
  protected boolean areCompatible(DBObjectProvider source, 
                                  DBObjectProvider target) {
      return OfflineTransferHelper.areCompatible(source, target);
  }
  
}
