package oracle.jdeveloper.offlinedb.panels;

import java.awt.Component;

import javax.swing.JPanel;

import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.db.Database;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;

/**
 * Chooses a workspace, a project and one of its offline databases, and creates new ones where
 * allowed. On exit the chosen database goes into the context under "DBObjectProvider".
 */
public class OfflineDBChooserPanel extends JPanel {

  private boolean m_showApplications;
  private boolean m_showProjects;
  private boolean m_allowOfflineDatabaseCreate;
  private boolean m_allowOfflineDatabaseEdit;
  private boolean m_allowApplicationCreate;
  private boolean m_allowProjectCreate;
  private boolean m_includeProjectDependencies;
  private OfflineDBObjectProvider m_defaultSelection;
  private OfflineDBObjectProvider m_otherOfflineProvider;
  private Database m_onlineDatabase;

  public OfflineDBChooserPanel() {
  }

  /**
   * Whether the workspace can be chosen.
   */
  public void setShowApplications(boolean show) {
    m_showApplications = show;
  }

  /**
   * Whether the project can be chosen.
   */
  public void setShowProjects(boolean show) {
    m_showProjects = show;
  }

  public void setAllowOfflineDatabaseCreate(boolean allow) {
    m_allowOfflineDatabaseCreate = allow;
  }

  public void setAllowOfflineDatabaseEdit(boolean allow) {
    m_allowOfflineDatabaseEdit = allow;
  }

  public void setAllowApplicationCreate(boolean allow) {
    m_allowApplicationCreate = allow;
  }

  public void setAllowProjectCreate(boolean allow) {
    m_allowProjectCreate = allow;
  }

  /**
   * Whether the databases of the projects the project depends on are listed too.
   */
  public void setIncludeProjectDependencies(boolean include) {
    m_includeProjectDependencies = include;
  }

  /**
   * The database selected at first.
   */
  public void setDefaultSelection(OfflineDBObjectProvider pro) {
    m_defaultSelection = pro;
  }

  /**
   * The other offline database of the transfer, which is not offered.
   */
  public void setOtherOfflineProvider(OfflineDBObjectProvider pro) {
    m_otherOfflineProvider = pro;
  }

  /**
   * The connection the objects come from; a new database takes its type.
   */
  public void setOnlineDatabase(Database db) {
    m_onlineDatabase = db;
  }

  /**
   * Fills the lists from the context.
   */
  public void onEntry(TraversableContext context) {
  }

  /**
   * Puts the chosen database into the context under "DBObjectProvider".
   */
  public void onExit(TraversableContext context) throws TraversalException {
  }

  /**
   * The component to focus first.
   */
  public Component getDefaultFocusComponent() {
    return null;
  }
}
