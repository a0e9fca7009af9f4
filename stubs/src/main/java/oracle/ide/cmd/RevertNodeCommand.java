// Stand-in for the host IDE: reloads a node from its file.
package oracle.ide.cmd;

import java.io.IOException;
import java.io.UncheckedIOException;

import oracle.ide.model.Node;

public class RevertNodeCommand {
  public static void reload(Node node) {
    try {
      node.open();
      node.markDirty(false);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
