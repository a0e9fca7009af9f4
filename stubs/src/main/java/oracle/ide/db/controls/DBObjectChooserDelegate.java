// Stand-in for the host IDE: the part of a DBObjectChooser that shows and edits the chosen ID.
package oracle.ide.db.controls;

import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import oracle.javatools.db.BaseObjectID;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.ReferenceID;

public abstract class DBObjectChooserDelegate {
  private final JPanel m_panel = new JPanel(new GridBagLayout());
  private DBObjectChooser m_chooser;
  private DBObjectProvider m_provider;
  private DBObjectChooserBridge m_bridge;

  void init(DBObjectChooser chooser, DBObjectProvider provider, DBObjectChooserBridge bridge) {
    m_chooser = chooser;
    m_provider = provider;
    m_bridge = bridge;
  }

  void setProvider(DBObjectProvider provider) {
    m_provider = provider;
  }

  protected abstract void initialiseUI();

  /** The provider or the chosen ID changed: shows the choices again. */
  protected abstract void contextChanged();

  /** Shows the ID as the current choice. */
  protected abstract void setDBObjectID(DBObjectID id);

  protected abstract void setName(String name);

  protected abstract String getName();

  protected abstract void setEnabled(boolean enabled);

  protected abstract boolean isEnabled();

  protected abstract void setEditable(boolean editable);

  protected abstract boolean isEditable();

  /** Makes the controls report the user's choice through updateID. */
  protected abstract void buildMaintainID();

  /** Shows the chooser's ID. */
  protected abstract void showID();

  /** Whether this delegate can choose for the chooser on the provider. */
  protected abstract boolean accept(DBObjectChooser chooser, DBObjectProvider provider);

  /** The component the delegate's controls are added to. */
  public JPanel getComponent() {
    return m_panel;
  }

  protected void add(Component c, Object constraints) {
    m_panel.add(c, constraints);
  }

  /** Makes the ID the chooser's choice, through the bridge's fixProvider when there is a bridge. */
  protected void updateID(DBObjectID id) {
    if (m_bridge != null) {
      m_bridge.updateID(m_bridge.fixProvider(id));
    } else {
      m_chooser.chosen(id);
    }
  }

  /** A ReferenceID of the chooser's first type named by the text ("NAME" or "SCHEMA.NAME"), or null. */
  protected DBObjectID getIDFromString(String text) {
    if (text == null || text.trim().isEmpty()) {
      return null;
    }
    String type = m_chooser.getTypes()[0];
    String name = text.trim();
    String schema = null;
    int dot = name.lastIndexOf('.');
    if (dot > 0) {
      schema = name.substring(0, dot);
      name = name.substring(dot + 1);
    }
    ReferenceID id = new ReferenceID(type, schema, name);
    id.setProvider(m_provider);
    return id;
  }

  /** The name the ID carries, or null. */
  protected String getStringFromID(DBObjectID id) {
    return id instanceof BaseObjectID ? ((BaseObjectID) id).getName() : null;
  }

  protected DBObjectProvider getProvider() {
    return m_provider;
  }

  protected DBObjectChooser getChooser() {
    return m_chooser;
  }
}
