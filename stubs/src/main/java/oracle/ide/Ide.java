// Stand-in for the host IDE: the host's global state and its start.
package oracle.ide;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.stream.Stream;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.db.model.DBObjectProviderNode;
import oracle.ide.log.LogManager;
import oracle.ide.migration.MigrationInfo;
import oracle.ide.migration.NodeMigrator;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectMigrator;
import oracle.ide.model.Recognizer;
import oracle.ide.model.Workspace;
import oracle.ide.model.WorkspaceMigrator;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.ide.wizard.WizardManager;

public class Ide {
  private static final Map<String, Integer> s_cmdIds = new HashMap<String, Integer>();
  private static List<String> s_extensions;
  private static Workspace s_workspace;
  private static Project s_project;
  private static Frame s_mainWindow;

  /** Starts the host: loads the extensions, opens the workspace args[0] and shows the main window. */
  public static void main(String[] args) throws Exception {
    List<String> names = loadExtensions();
    openWorkspace(Paths.get(args.length > 0 ? args[0] : "sample/Sample.jws").toAbsolutePath().normalize()
                    .toUri().toURL());
    SwingUtilities.invokeAndWait(() -> {
      JFrame frame = new JFrame(String.join(", ", names));
      NavigatorWindow nav = new NavigatorWindow();
      NavigatorManager.getApplicationNavigatorManager().setNavigatorWindow(nav);
      JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, nav.getGUI(),
                                        new JScrollPane(LogManager.getIdeLogWindow().getComponent()));
      split.setResizeWeight(0.8);
      frame.getContentPane().add(split, BorderLayout.CENTER);
      JMenu file = new JMenu("File");
      file.add("New Gallery...").addActionListener(e -> WizardManager.getInstance().showGallery(frame, nav.getContext()));
      file.add("Save All").addActionListener(e -> saveAll());
      file.add("Exit").addActionListener(e -> System.exit(0));
      frame.setJMenuBar(new JMenuBar());
      frame.getJMenuBar().add(file);
      frame.addWindowListener(new WindowAdapter() {
        public void windowActivated(WindowEvent e) {
          nav.refresh();
        }
      });
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.setSize(520, 720);
      setMainWindow(frame);
      frame.setVisible(true);
    });
  }

  /**
   * Reads every META-INF/extension.xml on the class path once: initialises its addins in order and
   * registers its context-menu listeners and gallery wizards. Returns the extensions' names.
   */
  public static synchronized List<String> loadExtensions() throws Exception {
    if (s_extensions != null) {
      return s_extensions;
    }
    s_extensions = new ArrayList<String>();
    Enumeration<URL> manifests = Ide.class.getClassLoader().getResources("META-INF/extension.xml");
    while (manifests.hasMoreElements()) {
      Document doc;
      try (InputStream is = manifests.nextElement().openStream()) {
        doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
      }
      org.w3c.dom.Element root = doc.getDocumentElement();
      s_extensions.add(ResourceBundle.getBundle(root.getAttribute("bundle"))
                       .getString(root.getAttribute("name-key")));
      Map<String, Object> made = new HashMap<String, Object>();
      for (String c : texts(doc, "addin")) {
        ((Addin) make(made, c)).initialize();
      }
      for (String c : texts(doc, "listener")) {
        ContextMenu.addContextMenuListener((ContextMenuListener) make(made, c));
      }
      for (String c : texts(doc, "wizard")) {
        WizardManager.getInstance().getWizard(Class.forName(c));
      }
    }
    return s_extensions;
  }

  private static List<String> texts(Document doc, String tag) {
    List<String> l = new ArrayList<String>();
    NodeList nodes = doc.getElementsByTagName(tag);
    for (int i = 0; i < nodes.getLength(); i++) {
      l.add(nodes.item(i).getTextContent().trim());
    }
    return l;
  }

  private static Object make(Map<String, Object> made, String className) throws Exception {
    Object o = made.get(className);
    if (o == null) {
      o = Class.forName(className).getDeclaredConstructor().newInstance();
      made.put(className, o);
    }
    return o;
  }

  /** Saves every dirty node. */
  public static void saveAll() {
    for (Node n : NodeFactory.getNodes()) {
      try {
        if (n.isDirty()) {
          n.save();
        }
      }
      catch (IOException e) {
        LogManager.getIdeLogWindow().log("Cannot save " + n.getURL() + ": " + e.getMessage());
      }
    }
  }

  /** The command ID of the name; the same name always gives the same ID. */
  public static synchronized int findOrCreateCmdID(String name) {
    return s_cmdIds.computeIfAbsent(name, n -> s_cmdIds.size() + 1);
  }

  public static int createCmdID(String name) {
    return findOrCreateCmdID(name);
  }

  public static Workspace getActiveWorkspace() {
    return s_workspace;
  }

  public static void setActiveWorkspace(Workspace workspace) {
    s_workspace = workspace;
  }

  public static Project getActiveProject() {
    return s_project;
  }

  public static void setActiveProject(Project project) {
    s_project = project;
  }

  /** The project used when none is active; the stand-in has none. */
  public static Project getDefaultProject() {
    // This stub always returns null, unlike the host IDE, whose getDefaultProject returns the
    // project that holds default settings.
    return null;
  }

  /**
   * Opens the workspace file and makes it and its first project active. A workspace of the older
   * form (no version) has its projects migrated and is saved in the current form.
   */
  public static Workspace openWorkspace(URL url) throws IOException {
    Workspace workspace = (Workspace) NodeFactory.findOrCreate(url);
    workspace.open();
    setActiveWorkspace(workspace);
    List<MigrationInfo> projects = new ArrayList<MigrationInfo>();
    for (Iterator it = workspace.getChildren(); it.hasNext(); ) {
      Project p = (Project) it.next();
      projects.add(new MigrationInfo(p));
      openDatabases(Paths.get(URLFileSystem.toFile(p.getURL()).getPath().replaceAll("\\.jpr$", "")));
    }
    setActiveProject(projects.isEmpty() ? null : (Project) projects.get(0).getNode());
    if (workspace.getVersion() == null) {
      Map<Object, List<MigrationInfo>> data = new HashMap<Object, List<MigrationInfo>>();
      data.put(NodeMigrator.getNodeMigrator(WorkspaceMigrator.MIGRATOR_NAME),
               Collections.singletonList(new MigrationInfo(workspace)));
      Namespace ns = new Namespace();
      ns.put("node-migrator-data", data);
      NodeMigrator.getNodeMigrator(ProjectMigrator.MIGRATOR_NAME)
        .migrate(projects.toArray(new MigrationInfo[0]), new TraversableContext(ns));
      workspace.save();
    }
    return workspace;
  }

  /** Opens the database provider nodes among the project folder's files. */
  private static void openDatabases(Path folder) throws IOException {
    if (Files.isDirectory(folder)) {
      try (Stream<Path> files = Files.walk(folder)) {
        for (Path f : (Iterable<Path>) files::iterator) {
          URL url = f.toUri().toURL();
          if (DBObjectProviderNode.class.isAssignableFrom(Recognizer.recognize(url))) {
            NodeFactory.findOrCreate(url).open();
          }
        }
      }
    }
  }

  /** The main window, null while the host is not started. */
  public static Frame getMainWindow() {
    return s_mainWindow;
  }

  public static void setMainWindow(Frame window) {
    s_mainWindow = window;
  }

  /** True once the host's main window is up. */
  public static boolean isRunning() {
    return s_mainWindow != null;
  }
}
