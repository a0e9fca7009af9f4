// Stand-in for the host IDE: a delegate that passes its work on to a sub-delegate.
package oracle.ide.db.controls;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.SwingUtilities;

import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;

public abstract class DBObjectChooserBridge extends DBObjectChooserDelegate {
  private DBObjectChooserDelegate m_sub;

  /** Whether this bridge chooses for the chooser on the provider. */
  protected abstract boolean acceptImpl(DBObjectChooser chooser, DBObjectProvider provider);

  /** The ID a sub-delegate chose, made fit for the bridge's provider. */
  protected abstract DBObjectID fixProvider(DBObjectID id);

  /** Makes the delegate, working on the provider, the one this bridge passes its work to. */
  protected void setSubDelegate(DBObjectChooserDelegate delegate, DBObjectProvider provider) {
    m_sub = delegate;
    delegate.init(getChooser(), provider, this);
    delegate.initialiseUI();
    add(delegate.getComponent(), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                                                        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

  /** Moves the sub-delegate to another provider. */
  protected void setSubDelegateProvider(DBObjectProvider provider) {
    m_sub.setProvider(provider);
    m_sub.contextChanged();
  }

  /**
   * The host's delegate for the provider: the custom one registered for it when that accepts
   * (unless ignoreCustom), else a list of its objects of the chooser's types.
   */
  protected DBObjectChooserDelegate getDefaultDelegate(DBObjectChooser chooser, DBObjectProvider provider,
                                                       boolean ignoreCustom) {
    return DBObjectChooser.createDelegate(chooser, provider, ignoreCustom);
  }

  /** The chooser the bridge's chooser is nested in, or null. */
  protected DBObjectChooser getParentChooser() {
    return (DBObjectChooser) SwingUtilities.getAncestorOfClass(DBObjectChooser.class, getChooser());
  }

  protected void contextChanged() {
    m_sub.contextChanged();
  }

  protected void setDBObjectID(DBObjectID id) {
    m_sub.setDBObjectID(id);
  }

  protected void setName(String name) {
    m_sub.setName(name);
  }

  protected String getName() {
    return m_sub.getName();
  }

  protected void setEnabled(boolean enabled) {
    m_sub.setEnabled(enabled);
  }

  protected boolean isEnabled() {
    return m_sub.isEnabled();
  }

  protected void setEditable(boolean editable) {
    m_sub.setEditable(editable);
  }

  protected boolean isEditable() {
    return m_sub.isEditable();
  }

  protected void buildMaintainID() {
    m_sub.buildMaintainID();
  }

  protected void showID() {
    m_sub.showID();
  }

  protected boolean accept(DBObjectChooser chooser, DBObjectProvider provider) {
    return acceptImpl(chooser, provider);
  }
}
