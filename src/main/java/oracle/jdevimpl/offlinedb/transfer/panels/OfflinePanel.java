/*
 * Abstract wizard page that lays out a description label above an offline database chooser and
 * forwards wizard entry and exit to that chooser. When the user leaves the page in any direction
 * other than backward, it requires a chosen provider in the context and passes it to the
 * subclass's setConnection. Subclasses call jbInit during layout and supply setConnection and the
 * initial focus component. A page that is skipping ignores entry, and on exit it also bypasses the
 * inherited exit handling.
 */
package oracle.jdevimpl.offlinedb.transfer.panels;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.Box;

import oracle.ide.controls.JWrappedLabel;
import oracle.ide.db.panels.SkippingTraversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.wizard.WizardCallbacks;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.panels.OfflineDBChooserPanel;
import oracle.jdevimpl.offlinedb.transfer.TransferOfflineArb;

public abstract class OfflinePanel extends SkippingTraversable {

  /**
   * The top inset of 10 adds the same spacing above every row, because the single constraints
   * object is reused for each row.
   */
  private Insets m_defaultInsets = new Insets(10, 5, 5, 5);
  /**
   * One shared constraints object is mutated row by row, so values such as gridy and weighty carry
   * over to the next add call.
   */
  private GridBagConstraints m_gbc = gbc(0, 0, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         m_defaultInsets, 0, 0);

  private JWrappedLabel m_desc = new JWrappedLabel();
  private JWrappedLabel m_desca = new JWrappedLabel();
  private JWrappedLabel m_descp = new JWrappedLabel();
  private JWrappedLabel m_descd = new JWrappedLabel();

  protected OfflineDBChooserPanel m_DBChooser = new OfflineDBChooserPanel();


  /**
   * Rows are the description at 0, the chooser at 1 and vertical glue at 2, with weighty 1 so the
   * glue takes spare height and the rows stay at the top. Offline database creation starts
   * disabled here until addNewButtons enables it.
   */
  protected void jbInit() {
    m_DBChooser.setShowApplications(true);
    m_DBChooser.setShowProjects(true);
    m_DBChooser.setAllowOfflineDatabaseCreate(false);
    setLayout(new GridBagLayout());
    int y = 0;

    m_gbc.gridx = 0;
    m_gbc.gridy = y;
    add(m_desc, m_gbc);

    m_gbc.gridx = 0;
    m_gbc.gridy = ++y;
    add(m_DBChooser, m_gbc);

    m_gbc.gridx = 0;
    m_gbc.gridy = ++y;
    m_gbc.weighty = 1;
    add(Box.createVerticalGlue(), m_gbc);
  }

  protected void addNewButtons() {
     addNewButtons(true);
  }
  
  /**
   * The flag controls only application creation; project creation and offline database creation
   * and editing are always switched on.
   */
  protected void addNewButtons(boolean withApplication) {
    m_DBChooser.setAllowApplicationCreate(withApplication);
    m_DBChooser.setAllowProjectCreate(true); 
    m_DBChooser.setAllowOfflineDatabaseCreate(true);
    m_DBChooser.setAllowOfflineDatabaseEdit(true);
  }

  protected void initPanelDescription(String desc) { m_desc.setText(desc); }
  protected void initApplicationDescription(String desc) { m_desca.setText(desc); }
  protected void initProjectDescription(String desc) { m_descp.setText(desc); }
  protected void initDatabaseDescription(String desc) { m_descd.setText(desc); }


  @Override
  public void onEntry(TraversableContext dataContext) {
    super.onEntry(dataContext);
    // The inherited entry handling still runs for a skipped page, but the chooser and the wizard
    // buttons are left alone.
    if( isSkipping() ) return;
    m_DBChooser.onEntry(dataContext);
    WizardCallbacks wizCallbacks =
        (dataContext == null) ? null : dataContext.getWizardCallbacks();
    if (wizCallbacks != null) {
      wizCallbacks.wizardEnableButtons(null, null, Boolean.FALSE);
      // The focus target is whatever component the subclass returns.
      wizCallbacks.wizardSetInitialFocus(getDefaultFocusComponent());
    }
  }

  @Override
  public void onExit(TraversableContext dataContext) throws TraversalException {
    // Unlike onEntry, the skip check comes before the inherited exit handling, so a skipped page
    // runs neither.
    if( isSkipping() ) return;
    super.onExit(dataContext);
    m_DBChooser.onExit(dataContext);

    // Dont set the connection info in the model if we are cancelling out
    if( dataContext.getDirection() != TraversableContext.BACKWARD_TRAVERSE ) {
      // Expects the chooser to have stored the selection under the "DBObjectProvider" key; a value
      // of another type fails this cast.
      OfflineDBObjectProvider prov =
        (OfflineDBObjectProvider)dataContext.get("DBObjectProvider");

      // With no selection the page cannot be left, because the TraversalException blocks the move.
      if (null == prov) {
        throw new TraversalException(TransferOfflineArb.getString(TransferOfflineArb.TONTOOFF_PROJECT_EXCEPTION));
      }
      setConnection(dataContext, prov);
    }
  }

  protected String getTraversableName() {
    return null;
  }

  /**
   * Hook with no behaviour here; subclasses may override it.
   */
  protected void setSourceProvider(TraversableContext dataContext, URL provURL) {
    // Do Nothing:
  }


  /**
   * Called only when leaving the page in a non-backward direction, and only with a non-null
   * provider.
   */
  protected abstract void setConnection(TraversableContext dataContext, 
                                        OfflineDBObjectProvider prov);

  protected abstract Component getDefaultFocusComponent();
}
