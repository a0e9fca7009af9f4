// Stand-in for the host IDE: runs transfers.
package oracle.ide.db.transfer;

import oracle.javatools.db.SystemObject;

public class TransferManager {
  /** Prepares the descriptor's transfer and runs it; not implemented yet. */
  public SystemObject[] prepareAndTransfer(TransferDescriptor td) throws TransferFailedException {
    return null;
  }
}
