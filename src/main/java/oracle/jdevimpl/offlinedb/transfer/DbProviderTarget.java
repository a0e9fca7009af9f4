/*
 * Transfer target that writes into a database provider, entirely through the inherited behaviour.
 */
package oracle.jdevimpl.offlinedb.transfer;

import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ideimpl.db.transfer.DatabaseProviderTransferTarget;

public class DbProviderTarget extends DatabaseProviderTransferTarget {

  public DbProviderTarget(TransferDescriptor td) {
    super(td);
  }

}
