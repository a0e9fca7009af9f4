// Stand-in for the host IDE: the part of a DBObjectChooser that shows and edits the chosen ID.
package oracle.ide.db.controls;

import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import oracle.javatools.db.BaseObjectID;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;

public abstract class DBObjectChooserDelegate {
  private final JPanel m_panel = new JPanel(new GridBagLayout());
  private DBObjectChooser m_chooser;
  private DBObjectProvider m_provider;

  void init(DBObjectChooser chooser, DBObjectProvider provider) {
    m_chooser = chooser;
    m_provider = provider;
  }

  void setProvider(DBObjectProvider provider) {
    m_provider = provider;
  }

  protected abstract void initialiseUI();

  protected abstract void contextChanged();

  protected abstract void setDBObjectID(DBObjectID id);

  protected abstract DBObject getOrCreateDBObject();

  protected abstract void setName(String name);

  protected abstract String getName();

  protected abstract void setEnabled(boolean enabled);

  protected abstract boolean isEnabled();

  protected abstract void setEditable(boolean editable);

  protected abstract boolean isEditable();

  protected abstract void buildMaintainID();

  protected abstract void showID();

  protected abstract boolean accept(DBObjectChooser chooser, DBObjectProvider provider);

  /** The component the delegate's controls are added to. */
  public JPanel getComponent() {
    return m_panel;
  }

  protected void add(Component c, Object constraints) {
    m_panel.add(c, constraints);
  }

  /** Makes the ID the chooser's choice. */
  protected void updateID(DBObjectID id) {
    m_chooser.setDBObjectID(id);
  }

  /** The ID of the object named by the text; not implemented yet. */
  protected DBObjectID getIDFromString(String text) {
    return null;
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
