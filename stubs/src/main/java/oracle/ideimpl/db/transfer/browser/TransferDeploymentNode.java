// Stand-in for the host IDE: the node of a saved transfer profile.
package oracle.ideimpl.db.transfer.browser;

import java.io.IOException;

import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.model.Node;

/**
 * A transfer profile file and the descriptor it holds.
 */
public class TransferDeploymentNode extends Node {
  protected TransferDescriptor m_td;

  public TransferDeploymentNode() {}

  /**
   * Reads the descriptor from the file.
   */
  @Override
  protected void openImpl() throws IOException {
  }

  public TransferDescriptor getDescriptor() {
    return m_td;
  }

  public void setDescriptor(TransferDescriptor td) {
    m_td = td;
  }
}
