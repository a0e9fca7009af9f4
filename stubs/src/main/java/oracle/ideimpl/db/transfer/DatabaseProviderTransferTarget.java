// Stand-in for the host IDE: a transfer target that runs DDL on a database.
package oracle.ideimpl.db.transfer;

import oracle.ide.db.transfer.TransferDescriptor;

/**
 * Applies a transfer to a database by running DDL on it.
 */
public class DatabaseProviderTransferTarget extends ProviderTransferTarget {
  public DatabaseProviderTransferTarget(TransferDescriptor td) {
    super(td);
  }
}
