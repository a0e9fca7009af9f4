// Stand-in for the host IDE: a delegate that passes its work on to a sub-delegate.
package oracle.ide.db.controls;

import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;

public abstract class DBObjectChooserBridge extends DBObjectChooserDelegate {
  private DBObjectChooserDelegate m_sub;

  protected abstract boolean acceptImpl(DBObjectChooser chooser, DBObjectProvider provider);

  protected abstract DBObjectID fixProvider(DBObjectID id);

  /** Makes the delegate, working on the provider, the one this bridge passes its work to. */
  protected void setSubDelegate(DBObjectChooserDelegate delegate, DBObjectProvider provider) {
    m_sub = delegate;
    delegate.init(getChooser(), provider);
  }

  protected void setSubDelegateProvider(DBObjectProvider provider) {
    m_sub.setProvider(provider);
    m_sub.contextChanged();
  }

  /** The host's own delegate for the provider; not implemented yet. */
  protected DBObjectChooserDelegate getDefaultDelegate(DBObjectChooser chooser, DBObjectProvider provider,
                                                       boolean ignoreCustom) {
    return null;
  }

  /** The chooser this one is nested in; the stand-in does not nest choosers. */
  protected DBObjectChooser getParentChooser() {
    return null;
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
