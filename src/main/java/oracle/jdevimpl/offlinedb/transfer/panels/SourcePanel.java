/*
 * Wizard page where the user picks the transfer source from either an offline database chooser or
 * a database connection chooser; two grouped radio buttons decide which of the two chooser panels
 * is visible. On entry it records the active workspace and project and preselects a mode. It first
 * uses the context's "DBObjectProvider" entry, then the TransferDescriptor's existing source,
 * where a URL means offline and a String means a connection name. On a forward exit it resolves
 * the chosen provider, stores it under "DBObjectProvider" and copies its details into the
 * TransferDescriptor. On every exit that is not skipped it restores the saved workspace and
 * project. The constructor builds the layout and reads the overridable getters, so a subclass
 * override runs before that subclass's own field initialisers.
 */
package oracle.jdevimpl.offlinedb.transfer.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controls.JWrappedLabel;
import oracle.ide.db.panels.SkippingTraversable;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.wizard.WizardCallbacks;
import oracle.ideimpl.db.DBUIResourceHelper;
import oracle.javatools.db.AbstractDatabase;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Database;
import oracle.jdeveloper.db.ConnectionInfo;
import oracle.jdeveloper.db.panels.AppConnectionPanelUI;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.panels.OfflineDBChooserPanel;
import oracle.jdevimpl.offlinedb.transfer.TransferOfflineArb;

public abstract class SourcePanel extends SkippingTraversable implements
		ActionListener {

	/**
	 * Set in onEntry and restored as the IDE's active workspace in onExit; onExit also uses it to
	 * find the connection store.
	 */
	private Workspace m_saveActiveWorkspace;

	/**
	 * Project counterpart of the saved workspace, restored in onExit.
	 */
	private Project m_saveActiveProject;

	private JWrappedLabel m_desc = new JWrappedLabel();

	private JWrappedLabel m_desca = new JWrappedLabel();

	private JWrappedLabel m_descp = new JWrappedLabel();

	private JWrappedLabel m_descd = new JWrappedLabel();

	/**
	 * Insets for most rows; only the connection radio row uses tighter insets.
	 */
	private Insets m_defaultInsets = new Insets(10, 5, 5, 5);

	/**
	 * One constraints object is reused for every row. GridBagLayout copies the constraints on each
	 * add, so jbInit can change gridy, insets and weighty between adds.
	 */
	private GridBagConstraints m_gbc = gbc(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.HORIZONTAL, m_defaultInsets, 0, 0);

	private JRadioButton m_rbOfflineSource = new JRadioButton();

	private JRadioButton m_rbConnSource = new JRadioButton();

	private JPanel m_pnlProjChooser = new JPanel();

	private JPanel m_pnlConnChooser = new JPanel();

	private OfflineDBChooserPanel m_proj = new OfflineDBChooserPanel();

	private AppConnectionPanelUI m_conn = new AppConnectionPanelUI(false, true);

	DBUIResourceHelper m_resHelper = new DBUIResourceHelper("SourcePanel");

	/**
	 * Builds the layout at once; an exception during layout is printed and construction still
	 * completes.
	 */
	public SourcePanel() {

		try {
			layoutComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected void layoutComponents() {
		jbInit();
	}

	protected boolean getShowApplications() {
		return true;
	}
	
	protected boolean getShowProjects() {
		return true;
	}

	/**
	 * addNewButtons also ORs this flag in, so returning true keeps offline-database creation on
	 * even when the create buttons are off.
	 */
	protected boolean getAllowOfflineDatabaseCreate() {
		return false;
	}
	
	/**
	 * Read on every onEntry to enable or disable the connection chooser's controls.
	 */
	protected boolean getAllowDatabaseChange() {
		return true;
	}
	
	protected boolean getIncludeProjectDependencies() {
		return false;
	}
	
	protected String getLabelForOffline()
    {
        return TransferOfflineArb.getString(TransferOfflineArb.SOURCE_FROM_PROJECT);
    }

    protected String getLabelForOnline()
    {
        return TransferOfflineArb.getString(TransferOfflineArb.SOURCE_FROM_DATABASE);
    }
    
    /**
     * onEntry passes this to the wizard as the initial focus, so focus lands in whichever chooser
     * the selected radio button shows.
     */
    protected Component getDefaultFocusComponent()
    {
        if (m_rbConnSource.isSelected())
            return m_conn.getDefaultFocusComponent();
        else
            return m_proj.getDefaultFocusComponent();
    }

	private void jbInit() {

		m_proj.setShowApplications(getShowApplications());
		m_proj.setShowProjects(getShowProjects());
		m_proj.setAllowOfflineDatabaseCreate(getAllowOfflineDatabaseCreate());
		m_proj.setIncludeProjectDependencies(getIncludeProjectDependencies());
		// With false, application and project creation and offline editing are turned off, and
		// offline-database creation is set again from getAllowOfflineDatabaseCreate alone.
		addNewButtons(false);
		
		ButtonGroup bg = new ButtonGroup();
		bg.add(m_rbOfflineSource);
		bg.add(m_rbConnSource);
		m_rbOfflineSource.addActionListener(this);
		m_rbConnSource.addActionListener(this);
		
		m_resHelper.resButton(m_rbOfflineSource, getLabelForOffline(),
				 "m_rbOfflineSource");
		m_resHelper.resButton(m_rbConnSource, 
			    getLabelForOnline(), 
			    "m_rbConnSource");
		BorderLayout layProj = new BorderLayout();
		layProj.setVgap(15);
		m_pnlProjChooser.setLayout(layProj);
		m_pnlConnChooser.setLayout(new BorderLayout());
		JWrappedLabel projLabel = new JWrappedLabel(getProjectPrompt());
		m_pnlProjChooser.add(projLabel, BorderLayout.NORTH);
		m_pnlProjChooser.add(m_proj, BorderLayout.CENTER);

		m_pnlConnChooser.add(m_conn, BorderLayout.CENTER);
		// setSelected fires no ActionEvent, so the visibility of the chooser panels is set
		// directly here and in onEntry.
		m_rbConnSource.setSelected(true);
		m_pnlProjChooser.setVisible(false);
		setLayout(new GridBagLayout());
		// The three post-increments leave y at 3. The pre-increments then put the project panel in
		// row 4, the connection panel in row 5 and the glue in row 6, so row 3 stays empty.
		int y = 0;
		m_gbc.gridx = 0;
		m_gbc.gridy = y++;
		add(m_desc, m_gbc);
		m_gbc.gridx = 0;
		m_gbc.gridy = y++;
		add(m_rbOfflineSource, m_gbc);
		m_gbc.gridx = 0;
		m_gbc.gridy = y++;
		// A zero top inset keeps the connection option close to the offline option above it.
		m_gbc.insets = new Insets(0, 5, 5, 0);
		add(m_rbConnSource, m_gbc);
		m_gbc.gridx = 0;
		m_gbc.gridy = ++y;
		m_gbc.insets = m_defaultInsets;
		add(m_pnlProjChooser, m_gbc);
		m_gbc.gridx = 0;
		m_gbc.gridy = ++y;
		add(m_pnlConnChooser, m_gbc);
		m_gbc.gridy = ++y;
		// Only the glue row takes extra height, which keeps the other rows packed at the top.
		m_gbc.weighty = 1;
		add(Box.createVerticalGlue(), m_gbc);
	}

	protected void addNewButtons(boolean addButtons)    {   
		addNewButtons(addButtons, /* application create */true);
	}
	
	/**
	 * With addButtons true every create and edit option is allowed, with application creation also
	 * needing withApplication. With false, only offline-database creation can stay on, through
	 * getAllowOfflineDatabaseCreate.
	 */
	private void addNewButtons(boolean addButtons, boolean withApplication) {
		m_proj.setAllowApplicationCreate(addButtons && withApplication);
		m_proj.setAllowProjectCreate(addButtons);
		m_proj.setAllowOfflineDatabaseCreate(addButtons || getAllowOfflineDatabaseCreate());
		m_proj.setAllowOfflineDatabaseEdit(addButtons);
	}

	protected void initPanelDescription(String desc) {
		m_desc.setText(desc);
	}

	protected String getProjectPrompt() {
		return TransferOfflineArb.getString(TransferOfflineArb.PROJECT_SOURCE);
	}
	
	protected void initApplicationDescription(String desc) {
		m_desca.setText(desc);
	}

	protected void initProjectDescription(String desc) {
		m_descp.setText(desc);
	}

	protected void initDatabaseDescription(String desc) {
		m_descd.setText(desc);
	}

	@Override
	public void onEntry(TraversableContext dataContext) {
		super.onEntry(dataContext);
		if (isSkipping())
			return;
		// Cleared first so values from an earlier visit don't carry over; the IDE's active
		// workspace and project fill any gap the context leaves.
		m_saveActiveWorkspace = null;
		m_saveActiveProject = null;
		Context context = (Context)dataContext.find(Context.class);
		if (context != null) {
			m_saveActiveWorkspace = context.getWorkspace();
			m_saveActiveProject   = context.getProject();
			m_conn.setContext(context);
		}
		if (m_saveActiveWorkspace == null) {
			m_saveActiveWorkspace = Ide.getActiveWorkspace();
		}
		if (m_saveActiveProject == null) {
			m_saveActiveProject   = Ide.getActiveProject();
		}
		// isGenerate chooses the starting mode from this provider. By default an
		// OfflineDBObjectProvider selects the project chooser, and anything else, null included,
		// selects the connection chooser.
		DBObjectProvider defPrv = (DBObjectProvider)dataContext.get("DBObjectProvider");
		if (isGenerate(defPrv)) {
			m_rbOfflineSource.setSelected(true);
			showProjChooserPanel();
		} else {
			m_rbConnSource.setSelected(true);
			showConnChooserPanel();
		}
		// Separately from the mode, the provider also seeds whichever chooser matches its type.
		if (defPrv instanceof OfflineDBObjectProvider) {
			m_proj.setDefaultSelection((OfflineDBObjectProvider) defPrv);
		}
		if (defPrv instanceof Database) {
			m_conn.setConnectionName(((Database) defPrv).getConnectionName());
		}
        m_proj.onEntry(dataContext);
        m_conn.resetConnections();
        m_conn.enableActiveComponents(getAllowDatabaseChange());

		// The descriptor's existing source overrides the choice above. A URL forces offline mode,
		// a String becomes the connection name, and any other value keeps the earlier choice.
		TransferDescriptor td = (TransferDescriptor) dataContext.get("oracle.ideimpl.db.transfer.model.TransferDescriptor.KEY");
        Object source = td.getSource();
		if (source instanceof URL) {
			m_rbOfflineSource.setSelected(true);
			showProjChooserPanel();
		} else if (source instanceof String) {
			m_rbConnSource.setSelected(true);
			m_conn.setConnectionName((String) source);
			showConnChooserPanel();
		}
		// Removing each listener before adding it keeps one registration per button however often
		// the page is entered, so each click reaches actionPerformed once.
		m_rbOfflineSource.removeActionListener(this);
		m_rbOfflineSource.addActionListener(this);
		m_rbConnSource.removeActionListener(this);
		m_rbConnSource.addActionListener(this);

		WizardCallbacks wizCallbacks = (dataContext == null) ? null : dataContext.getWizardCallbacks();
        if (wizCallbacks != null) 
        {
            wizCallbacks.wizardEnableButtons(null, null, Boolean.FALSE);
            wizCallbacks.wizardSetInitialFocus(getDefaultFocusComponent());
        }
	}
	
	@Override
	public void onExit(TraversableContext dataContext)
			throws TraversalException {

		// A skipped page returns before super.onExit and before the workspace and project are
		// restored.
		if (isSkipping())
			return;
		super.onExit(dataContext);
		DBObjectProvider prov = null;
		// A backward move skips source resolution and validation, but the saved workspace and
		// project are still restored below.
		if (dataContext.getDirection() != TraversableContext.BACKWARD_TRAVERSE) {
		    // The reason stays empty unless the connection lookup throws. NO_SOURCE_EXCEPTION is then
		    // formatted with an empty reason.
		    String reason = "";
            if (m_rbConnSource.isSelected()) {
                String conn = m_conn.getConnectionName();
                
                // The connection name is looked up in the connection store of the workspace saved
                // at entry.
                String store = oracle.jdeveloper.db.AppDatabaseConnections
                    .getConnectionStoreName(m_saveActiveWorkspace);
                ConnectionInfo ci = new ConnectionInfo(store, conn);
                try {
                    // Only a successful lookup is written to the context. On a DBException, prov
                    // stays null and the exception message becomes the reason.
                    prov = ci.getDatabase();
                    dataContext.put("DBObjectProvider",prov);
                } catch (DBException dbe) {
                    reason = dbe.getMessage();
                }
            } else {
                // After the project chooser's onExit runs, the provider is read from the
                // "DBObjectProvider" context key.
                m_proj.onExit(dataContext);
                prov = (DBObjectProvider)dataContext.get("DBObjectProvider");
            }
            if (prov == null)
                throw new TraversalException(TransferOfflineArb.format(TransferOfflineArb.NO_SOURCE_EXCEPTION, reason));
            // Runs before the restore below, so setConnection reads the names of whatever
            // workspace and project are active at that moment.
            setConnection(dataContext, prov);
        }
        Ide.setActiveWorkspace(m_saveActiveWorkspace);
        Ide.setActiveProject(m_saveActiveProject);
        Context context  = (Context) dataContext.find(Context.class);
        if (context != null) {
            context.setWorkspace(m_saveActiveWorkspace);
            context.setProject(m_saveActiveProject);
        }
	}

	/**
	 * Overridable test for the starting mode; by default only an offline provider selects offline
	 * mode.
	 */
	protected boolean isGenerate(DBObjectProvider defPrv) {
		return defPrv instanceof OfflineDBObjectProvider;
	}


	public void actionPerformed(ActionEvent ae) {
		Object source = ae.getSource();
		// The selection state, not which button fired, decides the visible chooser.
		if (source == m_rbOfflineSource || source == m_rbConnSource) {
			if (m_rbOfflineSource.isSelected()) {
				showProjChooserPanel();
			} else {
				showConnChooserPanel();
			}
			repaint();
		}
	}
	
	private void showProjChooserPanel() {
		m_pnlConnChooser.setVisible(false);
		m_pnlProjChooser.setVisible(true);
	}

	private void showConnChooserPanel() {
		m_pnlProjChooser.setVisible(false);
		m_pnlConnChooser.setVisible(true);
	}

	protected String getTraversableName() {
		return null;
	}
	
	protected void setSourceProvider(TraversableContext dataContext, URL provURL) {
		
	}

	/**
	 * In offline mode it records the active application and project labels, when present, and the
	 * provider's URL. In connection mode it clears those names and records the connection name and
	 * store. The provider is cast to the type that matches the selected radio button.
	 */
	private void setConnection(TraversableContext dataContext, DBObjectProvider provider) {
        TransferDescriptor td = (TransferDescriptor) dataContext.get("oracle.ideimpl.db.transfer.model.TransferDescriptor.KEY");
        if (m_rbOfflineSource.isSelected()) {
            Workspace app = Ide.getActiveWorkspace();
            if (app != null) {
                td.setSourceApplicationName(app.getShortLabel());
            }
            Project project = Ide.getActiveProject();
            if (project != null) {
                td.setSourceProjectName(project.getShortLabel());
            }
            td.setSource(((OfflineDBObjectProvider)provider).getURL());
        } else {
            td.setSourceApplicationName(null);
            td.setSourceProjectName(null);
            td.setSource(((AbstractDatabase)provider).getConnectionName());
            td.setSourceConnectionStore(((AbstractDatabase)provider).getConnectionStore());
        }
    }
}
