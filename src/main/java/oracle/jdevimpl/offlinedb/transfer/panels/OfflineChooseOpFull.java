/*
 * Operation chooser that delegates the source and target provider compatibility check to
 * OfflineTransferHelper.
 */
package oracle.jdevimpl.offlinedb.transfer.panels;

import oracle.ideimpl.db.transfer.panels.ChooseOpFull;
import oracle.javatools.db.DBObjectProvider;
import oracle.jdeveloper.offlinedb.transfer.OfflineTransferHelper;

public class OfflineChooseOpFull extends ChooseOpFull {
  protected boolean areCompatible(DBObjectProvider source, 
                                  DBObjectProvider target) {
    return OfflineTransferHelper.areCompatible(source, target);
  }
}
