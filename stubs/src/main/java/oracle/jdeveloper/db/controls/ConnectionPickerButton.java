// Stand-in for the host IDE: a button that picks a database connection.
package oracle.jdeveloper.db.controls;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.jdeveloper.db.ConnectionInfo;
import oracle.jdeveloper.db.DatabaseConnectionStores;

/**
 * A button that pops up the connections of the stores; picking one tells its listeners.
 */
public class ConnectionPickerButton extends JButton {
  private ConnectionInfo m_info;

  /**
   * @param info the connection shown first, or null
   */
  public ConnectionPickerButton(ConnectionInfo info, Action action) {
    super(action);
    m_info = info;
    addActionListener(e -> showConnections());
  }

  public void addConnectionListener(ItemListener listener) {
    addItemListener(listener);
  }

  public ConnectionInfo getConnectionInfo() {
    return m_info;
  }

  private void showConnections() {
    JPopupMenu menu = new JPopupMenu();
    DatabaseConnectionStores stores = DatabaseConnectionStores.getInstance();
    for (String store : stores.listStores()) {
      for (String name : stores.getStore(store).listConnections()) {
        JMenuItem item = menu.add(name);
        item.setToolTipText(store);
        item.addActionListener(e -> {
          m_info = new ConnectionInfo(store, name);
          fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, m_info, ItemEvent.SELECTED));
        });
      }
    }
    menu.show(this, 0, getHeight());
  }
}
