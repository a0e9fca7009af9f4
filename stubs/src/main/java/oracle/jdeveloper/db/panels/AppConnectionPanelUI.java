// Stand-in for the host IDE: a panel to choose a connection of the application.
package oracle.jdeveloper.db.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.Context;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.DatabaseConnectionStores;

/**
 * Chooses one of the connections of the stores; a connection chosen from the IDE's store is
 * copied into the workspace's.
 */
public class AppConnectionPanelUI extends JPanel {
  private final JComboBox<String> m_combo = new JComboBox<String>();
  private Context m_context;
  private String m_connName;

  public AppConnectionPanelUI(boolean allowNew, boolean allowEdit) {
    super(new BorderLayout(6, 0));
    JLabel label = new JLabel("Connection:");
    label.setLabelFor(m_combo);
    m_combo.setName("connection");
    add(label, BorderLayout.WEST);
    add(m_combo, BorderLayout.CENTER);
    resetConnections();
  }

  public Component getDefaultFocusComponent() {
    return m_combo;
  }

  public void setContext(Context context) {
    m_context = context;
  }

  /** The chosen connection, now in the workspace's store, or null. */
  public String getConnectionName() {
    String name = (String) m_combo.getSelectedItem();
    if (name != null) {
      AppDatabaseConnections.ensureInApplicationResources(name, m_context);
    }
    return name;
  }

  public void setConnectionName(String connName) {
    m_connName = connName;
    m_combo.setSelectedItem(connName);
  }

  /**
   * Reloads the connections of the stores, keeping the chosen one.
   */
  public void resetConnections() {
    Object chosen = m_connName != null ? m_connName : m_combo.getSelectedItem();
    Set<String> names = new LinkedHashSet<String>();
    DatabaseConnectionStores stores = DatabaseConnectionStores.getInstance();
    for (String store : stores.listStores()) {
      for (String name : stores.getStore(store).listConnections()) {
        names.add(name);
      }
    }
    m_combo.removeAllItems();
    for (String name : names) {
      m_combo.addItem(name);
    }
    if (chosen != null) {
      m_combo.setSelectedItem(chosen);
    }
  }

  public void enableActiveComponents(boolean enable) {
    m_combo.setEnabled(enable);
  }
}
