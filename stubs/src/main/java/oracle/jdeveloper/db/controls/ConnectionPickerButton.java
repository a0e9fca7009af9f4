// Stand-in for the host IDE: a button that picks a database connection.
package oracle.jdeveloper.db.controls;

import java.awt.event.ItemListener;

import javax.swing.Action;
import javax.swing.JButton;

import oracle.jdeveloper.db.ConnectionInfo;

/**
 * A button that lets the user pick a connection and tells its listeners.
 */
public class ConnectionPickerButton extends JButton {
  private ConnectionInfo m_info;

  /**
   * @param info the connection shown first, or null
   */
  public ConnectionPickerButton(ConnectionInfo info, Action action) {
    super(action);
    m_info = info;
  }

  public void addConnectionListener(ItemListener listener) {
    addItemListener(listener);
  }

  public ConnectionInfo getConnectionInfo() {
    return m_info;
  }
}
