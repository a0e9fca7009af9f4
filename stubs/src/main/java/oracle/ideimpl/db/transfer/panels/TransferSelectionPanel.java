// Stand-in for the host IDE: the wizard page that picks the objects to transfer.
package oracle.ideimpl.db.transfer.panels;

import oracle.ide.db.panels.SkippingTraversable;
import oracle.javatools.db.DBObjectProvider;

/**
 * Picks objects of the source; the types offered come from getAvailableTypes.
 */
public class TransferSelectionPanel extends SkippingTraversable {
  protected DBObjectProvider m_targetProv;
  private boolean m_includePublic;

  public TransferSelectionPanel() {}

  protected void setIncludePublicSchema(boolean include) {
    m_includePublic = include;
  }

  /**
   * The object types offered: those of the target provider, or none without one.
   */
  protected String[] getAvailableTypes() {
    return m_targetProv != null ? m_targetProv.listObjectTypes() : new String[0];
  }

  /**
   * The key the panel's choices are kept under.
   */
  protected String getSettingsKey() {
    return null;
  }
}
