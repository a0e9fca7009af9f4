// Stand-in for the host IDE: a project, the .jpr file beside its folder.
package oracle.ide.model;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import oracle.ide.net.URLFileSystem;

public class Project extends Node {
  public Project() {
  }

  protected void saveImpl() throws IOException {
    try (OutputStream os = URLFileSystem.openOutputStream(getURL())) {
      os.write("<project/>\n".getBytes(StandardCharsets.UTF_8));
    }
  }
}
