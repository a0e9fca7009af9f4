// Stand-in for the host IDE: the node of a saved transfer profile.
package oracle.ideimpl.db.transfer.browser;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;

import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.model.Node;
import oracle.ide.net.URLFileSystem;
import oracle.ideimpl.db.transfer.TransferLog;

/**
 * A transfer profile file (.generate) and the descriptor it holds.
 */
public class TransferDeploymentNode extends Node {
  protected TransferDescriptor m_td;

  public TransferDeploymentNode() {}

  /**
   * Reads the descriptor from the file; IOException when it holds none (m_td is then an empty
   * descriptor).
   */
  @Override
  protected void openImpl() throws IOException {
    m_td = new TransferDescriptor();
    try (Reader r = Files.newBufferedReader(URLFileSystem.toFile(getURL()).toPath())) {
      m_td = TransferDescriptor.read(r);
    }
  }

  /** Writes the descriptor to the file. */
  @Override
  protected void saveImpl() throws IOException {
    try (Writer w = Files.newBufferedWriter(URLFileSystem.toFile(getURL()).toPath())) {
      getDescriptor().write(w);
    }
  }

  /** The descriptor, read from the file the first time. */
  public TransferDescriptor getDescriptor() {
    if (m_td == null) {
      try {
        open();
      }
      catch (IOException e) {
        TransferLog.getLogger().warning(getURL() + ": " + e.getMessage());
      }
    }
    return m_td;
  }

  /** Sets the descriptor; the node is then dirty until saved. */
  public void setDescriptor(TransferDescriptor td) {
    m_td = td;
    markDirty(true);
  }
}
