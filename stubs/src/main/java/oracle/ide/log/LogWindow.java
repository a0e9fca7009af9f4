// Stand-in for the host IDE: the log pane's text.
package oracle.ide.log;

import javax.swing.JTextArea;

public class LogWindow {
  private final JTextArea m_text = new JTextArea();

  /** Appends the message as a line. */
  public void log(String message) {
    m_text.append(message + "\n");
  }

  /** The component showing the log. */
  public JTextArea getComponent() {
    return m_text;
  }
}
