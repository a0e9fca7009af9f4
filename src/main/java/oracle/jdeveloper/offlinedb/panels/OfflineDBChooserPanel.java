package oracle.jdeveloper.offlinedb.panels;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.ContentSet;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.db.Database;
import oracle.javatools.db.ora.OracleDatabaseImpl;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.OfflineDBUtil;
import oracle.jdeveloper.offlinedb.model.DataTypeSettings;
import oracle.jdeveloper.offlinedb.model.OfflineDBProjectSettings;
import oracle.jdevimpl.offlinedb.OfflineDBObjectManager;
import oracle.jdevimpl.offlinedb.transfer.TransferOfflineArb;

/**
 * Chooses a workspace, a project and one of its offline databases, and creates new ones where
 * allowed. On exit the chosen database goes into the context under "DBObjectProvider".
 */
public class OfflineDBChooserPanel extends JPanel {

  private final JComboBox<Workspace> m_workspaces = new JComboBox<Workspace>();
  private final JComboBox<Project> m_projects = new JComboBox<Project>();
  private final JComboBox<OfflineDBObjectProvider> m_databases = new JComboBox<OfflineDBObjectProvider>();
  private final JLabel m_workspaceLabel = new JLabel(text(TransferOfflineArb.TONTOOFF_WORKSPACE));
  private final JLabel m_projectLabel = new JLabel(text(TransferOfflineArb.TONTOOFF_PROJECT));
  private final JButton m_newWorkspace = new JButton(text(TransferOfflineArb.TONTOOFF_NEW_WORKSPACE));
  private final JButton m_newProject = new JButton(text(TransferOfflineArb.TONTOOFF_NEW_PROJECT));
  private final JButton m_newDatabase = new JButton(text(TransferOfflineArb.TONTOOFF_NEW_OFFLINEDB));
  private boolean m_showApplications;
  private boolean m_showProjects;
  private boolean m_allowApplicationCreate;
  private boolean m_allowProjectCreate;
  private boolean m_allowOfflineDatabaseCreate;
  private boolean m_filling;
  private OfflineDBObjectProvider m_defaultSelection;
  private OfflineDBObjectProvider m_otherOfflineProvider;
  private Database m_onlineDatabase;

  public OfflineDBChooserPanel() {
    super(new GridBagLayout());
    row(0, m_workspaceLabel, m_workspaces, m_newWorkspace);
    row(1, m_projectLabel, m_projects, m_newProject);
    row(2, new JLabel(text(TransferOfflineArb.TONTOOFF_OFFLINEDB)), m_databases, m_newDatabase);
    m_workspaces.addActionListener(e -> fill(null, null, null));
    m_projects.addActionListener(e -> fill(null, (Project) m_projects.getSelectedItem(), null));
    m_newWorkspace.addActionListener(e -> act(this::newWorkspace));
    m_newProject.addActionListener(e -> act(this::newProject));
    m_newDatabase.addActionListener(e -> act(this::newDatabase));
    updateVisibility();
  }

  /**
   * Whether the workspace can be chosen.
   */
  public void setShowApplications(boolean show) {
    m_showApplications = show;
    updateVisibility();
  }

  /**
   * Whether the project can be chosen.
   */
  public void setShowProjects(boolean show) {
    m_showProjects = show;
    updateVisibility();
  }

  /**
   * Whether a new offline database can be made here.
   */
  public void setAllowOfflineDatabaseCreate(boolean allow) {
    m_allowOfflineDatabaseCreate = allow;
    updateVisibility();
  }

  /**
   * The databases' settings are not edited here, so this changes nothing.
   */
  public void setAllowOfflineDatabaseEdit(boolean allow) {
  }

  /**
   * Whether a new workspace can be made here.
   */
  public void setAllowApplicationCreate(boolean allow) {
    m_allowApplicationCreate = allow;
    updateVisibility();
  }

  /**
   * Whether a new project can be made here.
   */
  public void setAllowProjectCreate(boolean allow) {
    m_allowProjectCreate = allow;
    updateVisibility();
  }

  /**
   * Projects have no dependencies in this host, so this changes nothing.
   */
  public void setIncludeProjectDependencies(boolean include) {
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
   * Fills the lists: the workspace and project of the context (else the active ones), and the
   * default database (else the offline one the context holds) with its project.
   */
  public void onEntry(TraversableContext context) {
    Context ide = (Context) context.find(Context.class);
    Workspace ws = ide != null && ide.getWorkspace() != null ? ide.getWorkspace() : Ide.getActiveWorkspace();
    Project project = ide != null && ide.getProject() != null ? ide.getProject() : Ide.getActiveProject();
    Object db = m_defaultSelection != null ? m_defaultSelection : context.get("TargetDBObjectProvider");
    db = db instanceof OfflineDBObjectProvider ? db : context.get("DBObjectProvider");
    m_workspaces.removeAllItems();
    fill(Ide.getActiveWorkspace(), null, null);
    fill(ws, project, db instanceof OfflineDBObjectProvider ? (OfflineDBObjectProvider) db : null);
  }

  /**
   * Puts the chosen database into the context under "DBObjectProvider" (null when none) and
   * makes its workspace and project the active ones.
   */
  public void onExit(TraversableContext context) throws TraversalException {
    OfflineDBObjectProvider pro = (OfflineDBObjectProvider) m_databases.getSelectedItem();
    context.put("DBObjectProvider", pro);
    if (pro != null) {
      Ide.setActiveWorkspace((Workspace) m_workspaces.getSelectedItem());
      Ide.setActiveProject((Project) m_projects.getSelectedItem());
    }
  }

  /**
   * The component to focus first.
   */
  public Component getDefaultFocusComponent() {
    return m_databases;
  }

  private void updateVisibility() {
    m_workspaceLabel.setVisible(m_showApplications);
    m_workspaces.setVisible(m_showApplications);
    m_newWorkspace.setVisible(m_showApplications && m_allowApplicationCreate);
    m_projectLabel.setVisible(m_showProjects);
    m_projects.setVisible(m_showProjects);
    m_newProject.setVisible(m_showProjects && m_allowProjectCreate);
    m_newDatabase.setVisible(m_allowOfflineDatabaseCreate);
  }

  /**
   * Selects ws (added when new), lists its projects selecting project (or the one holding db),
   * and lists that project's databases selecting db. Null keeps the current choice.
   */
  private void fill(Workspace ws, Project project, OfflineDBObjectProvider db) {
    if (m_filling) {
      return;
    }
    m_filling = true;
    if (ws != null && ((DefaultComboBoxModel<Workspace>) m_workspaces.getModel()).getIndexOf(ws) < 0) {
      m_workspaces.addItem(ws);
    }
    m_workspaces.setSelectedItem(ws != null ? ws : m_workspaces.getSelectedItem());
    ws = (Workspace) m_workspaces.getSelectedItem();
    project = project != null ? project : (Project) m_projects.getSelectedItem();
    m_projects.removeAllItems();
    for (Iterator it = ws == null ? Collections.emptyIterator() : ws.getChildren(); it.hasNext(); ) {
      Project p = (Project) it.next();
      m_projects.addItem(p);
      project = db != null && OfflineDBObjectProvider.listDBObjectProviders(p).contains(db) ? p : project;
    }
    m_projects.setSelectedItem(project);
    m_databases.removeAllItems();
    Project p = (Project) m_projects.getSelectedItem();
    for (OfflineDBObjectProvider d : p == null ? Collections.<OfflineDBObjectProvider>emptyList() :
           OfflineDBObjectProvider.listDBObjectProviders(p)) {
      if (d != m_otherOfflineProvider) {
        m_databases.addItem(d);
      }
    }
    m_databases.setSelectedItem(db != null ? db : m_databases.getSelectedItem());
    m_filling = false;
  }

  private void newWorkspace() throws Exception {
    Workspace cur = (Workspace) m_workspaces.getSelectedItem();
    File dir = cur == null ? new File(System.getProperty("user.dir")) : URLFileSystem.toFile(cur.getURL()).getParentFile();
    String name = ask(TransferOfflineArb.TONTOOFF_WORKSPACE);
    if (name != null) {
      Workspace ws = (Workspace) NodeFactory.findOrCreate(new File(dir, name + ".jws").toURI().toURL());
      ws.save();
      fill(ws, null, null);
    }
  }

  private void newProject() throws Exception {
    Workspace ws = (Workspace) m_workspaces.getSelectedItem();
    String name = ws == null ? null : ask(TransferOfflineArb.TONTOOFF_PROJECT);
    if (name != null) {
      File dir = URLFileSystem.toFile(ws.getURL()).getParentFile();
      Project p = (Project) NodeFactory.findOrCreate(new File(dir, name + ".jpr").toURI().toURL());
      p.save();
      new File(dir, name).mkdirs();
      ws.addProject(p);
      ws.save();
      fill(ws, p, null);
    }
  }

  /**
   * Makes an offline database in the chosen project, of the online database's type (else Oracle).
   */
  private void newDatabase() {
    Project p = (Project) m_projects.getSelectedItem();
    String name = p == null ? null : ask(TransferOfflineArb.TONTOOFF_OFFLINEDB);
    if (name != null) {
      ContentSet cs = OfflineDBProjectSettings.getDatabaseSettings(p).getContentSet();
      OfflineDBObjectProvider pro =
        OfflineDBObjectManager.getProvider(OfflineDBUtil.getProviderURL(cs.getAllRootDirs().getFirstEntry(), name));
      pro.getSettings().getDataTypeSettings().setSource(m_onlineDatabase == null ? OracleDatabaseImpl.class :
        DataTypeSettings.getSupportedClass(m_onlineDatabase.getClass()));
      fill(null, p, pro);
    }
  }

  /**
   * Asks for a name with the row's label; null when none was given.
   */
  private String ask(int label) {
    String name = JOptionPane.showInputDialog(this, text(label));
    return name == null || name.isBlank() ? null : name.trim();
  }

  private void act(Action action) {
    try {
      action.run();
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(this, e.getMessage(), text(TransferOfflineArb.TONTOOFF_PROJECT_SELECTION), JOptionPane.ERROR_MESSAGE);
    }
  }

  private void row(int y, Component label, Component combo, Component button) {
    Insets insets = new Insets(5, 5, 5, 5);
    add(label, new GridBagConstraints(0, y, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
    add(combo, new GridBagConstraints(1, y, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
    add(button, new GridBagConstraints(2, y, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0, 0));
  }

  private static String text(int key) {
    return TransferOfflineArb.getString(key).replace("&", "");
  }

  private interface Action {
    void run() throws Exception;
  }
}
