// Stand-in for the host IDE: a transfer target that writes to the target provider.
package oracle.ideimpl.db.transfer;

import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.ide.db.transfer.TransferTarget;
import oracle.javatools.data.HashStructure;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.diff.ResultSet;

/**
 * Applies a transfer's result set to the descriptor's target provider.
 */
public abstract class ProviderTransferTarget implements TransferTarget {
  protected TransferDescriptor m_td;

  protected ProviderTransferTarget(TransferDescriptor td) {
    m_td = td;
  }

  public String getDescription() {
    return null;
  }

  public HashStructure getProperties() {
    return null;
  }

  /**
   * Creates, replaces or alters the objects of the result set in the target provider, then
   * validates the result set and opens the nodes of the objects.
   */
  public SystemObject[] transfer(ResultSet rs) throws TransferFailedException {
    return null;
  }

  /**
   * Checks the result set before it is applied.
   */
  protected void validateResultSet(ResultSet rs) {
  }

  /**
   * Shows the transferred objects.
   */
  protected void openNodes(SystemObject[] objects) {
  }
}
