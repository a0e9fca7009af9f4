// Stand-in for the host IDE: a transfer target that runs DDL on a database.
package oracle.ideimpl.db.transfer;

import oracle.ide.db.transfer.TransferDescriptor;

/**
 * Applies a transfer to the target database: the Database creates, replaces or alters the objects
 * by running its DDL.
 */
public class DatabaseProviderTransferTarget extends ProviderTransferTarget {
  public DatabaseProviderTransferTarget(TransferDescriptor td) {
    super(td);
  }

  public String getDescription() {
    return "Database " + m_td.getTarget();
  }
}
