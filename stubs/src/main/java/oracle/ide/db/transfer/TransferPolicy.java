// Stand-in for the host IDE: how objects are found, copied and compared for a transfer.
package oracle.ide.db.transfer;

import oracle.javatools.db.SystemObject;
import oracle.javatools.db.diff.ResultSet;

public interface TransferPolicy {
  /** The objects already in the target that the transfer would replace or reconcile. */
  SystemObject[] findExistingObjects(TransferDescriptor td) throws TransferFailedException;

  /** Copies of the source objects, ready for the target. */
  SystemObject[] copyForTransfer(TransferDescriptor td, SystemObject[] existing) throws TransferFailedException;

  /** The differences between the existing objects (A) and the copies (B). */
  ResultSet getDifferences(SystemObject[] existing, SystemObject[] copied);
}
