// Stand-in for the host IDE: opens files in editor windows.
package oracle.ide.editor;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import oracle.ide.net.URLFileSystem;

public class EditorManager {
  private static final EditorManager s_instance = new EditorManager();

  public static EditorManager getEditorManager() {
    return s_instance;
  }

  /** Shows the file's text in a window of its own. */
  public JFrame openDefaultEditorInFrame(URL url) {
    String text;
    // This stub reads the whole file as UTF-8 into a plain text area in its own window, unlike the
    // IDE, which opens it in its own editor.
    try (InputStream is = url.openStream()) {
      text = new String(is.readAllBytes(), StandardCharsets.UTF_8);
    }
    catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    JFrame frame = new JFrame(URLFileSystem.getFileName(url));
    frame.setName(url.toString());
    frame.getContentPane().add(new JScrollPane(new JTextArea(text, 30, 80)));
    frame.pack();
    frame.setVisible(true);
    return frame;
  }
}
