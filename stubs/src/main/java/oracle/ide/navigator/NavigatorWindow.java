// Stand-in for the host IDE: the navigator tree window.
package oracle.ide.navigator;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.db.model.DBObjectNode;
import oracle.ide.db.model.DBObjectProviderNode;
import oracle.ide.db.model.DatabaseNode;
import oracle.ide.editor.EditorManager;
import oracle.ide.log.LogManager;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.compare.CompareFailedException;
import oracle.javatools.db.DBObjectCriteria;
import oracle.javatools.db.Database;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.SystemObject;
import oracle.jdeveloper.compare.CompareManager;
import oracle.jdeveloper.db.DatabaseConnectionStores;
import oracle.jdeveloper.db.DatabaseConnections;

/**
 * The workspace, its projects and their folders' files, and the connections of every store with
 * their schemas and objects (read when a connection is expanded).
 */
public class NavigatorWindow {
  private static final String LOADING = "...";
  private final DefaultMutableTreeNode m_root = new DefaultMutableTreeNode();
  private final JTree m_tree = new JTree(new DefaultTreeModel(m_root));

  public NavigatorWindow() {
    m_tree.setRootVisible(false);
    m_tree.setShowsRootHandles(true);
    m_tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
    m_tree.addTreeWillExpandListener(new TreeWillExpandListener() {
      public void treeWillExpand(TreeExpansionEvent e) {
        DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.getPath().getLastPathComponent();
        if (n instanceof Connection && LOADING.equals(((DefaultMutableTreeNode) n.getFirstChild()).getUserObject())) {
          ((Connection) n).load();
        }
      }

      public void treeWillCollapse(TreeExpansionEvent e) {
      }
    });
    m_tree.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        TreePath path = m_tree.getPathForLocation(e.getX(), e.getY());
        if (path == null) {
          return;
        }
        if (SwingUtilities.isRightMouseButton(e)) {
          if (!m_tree.isPathSelected(path)) {
            m_tree.setSelectionPath(path);
          }
          m_tree.setLeadSelectionPath(path);
          showMenu(e.getX(), e.getY());
        }
        else if (e.getClickCount() == 2) {
          defaultAction(getContext());
        }
      }
    });
    refresh();
  }

  /** The navigator's component. */
  public JComponent getGUI() {
    return new JScrollPane(m_tree);
  }

  /** Rebuilds the tree from the active workspace and the connection stores, keeping what was open and selected. */
  public void refresh() {
    Set<String> open = new HashSet<String>();
    Set<String> selected = new HashSet<String>();
    for (int i = 0; i < m_tree.getRowCount(); i++) {
      String path = m_tree.getPathForRow(i).toString();
      if (m_tree.isExpanded(i)) {
        open.add(path);
      }
      if (m_tree.isRowSelected(i)) {
        selected.add(path);
      }
    }
    m_root.removeAllChildren();
    Workspace ws = Ide.getActiveWorkspace();
    if (ws != null) {
      DefaultMutableTreeNode w = add(m_root, ws);
      for (Iterator it = ws.getChildren(); it.hasNext(); ) {
        Project p = (Project) it.next();
        addFolder(add(w, p), new File(URLFileSystem.toFile(p.getURL()).getPath().replaceAll("\\.jpr$", "")));
      }
    }
    DatabaseConnectionStores stores = DatabaseConnectionStores.getInstance();
    for (String store : stores.listStores()) {
      DatabaseConnections conns = stores.getStore(store);
      DefaultMutableTreeNode s = add(m_root, "Connections (" + new File(store).getName() + ")");
      for (String name : conns.listConnections()) {
        Connection c = new Connection(name, conns);
        s.add(c);
        c.add(new DefaultMutableTreeNode(LOADING));
      }
    }
    ((DefaultTreeModel) m_tree.getModel()).reload();
    for (int i = 0; i < m_tree.getRowCount(); i++) {
      if (open.contains(m_tree.getPathForRow(i).toString())) {
        m_tree.expandRow(i);
      }
    }
    for (int i = 0; i < m_tree.getRowCount(); i++) {
      if (selected.contains(m_tree.getPathForRow(i).toString())) {
        m_tree.addSelectionRow(i);
      }
    }
  }

  private static DefaultMutableTreeNode add(DefaultMutableTreeNode parent, Object o) {
    DefaultMutableTreeNode n = new DefaultMutableTreeNode(o);
    parent.add(n);
    return n;
  }

  /** The folder's files and folders as nodes; a folder holding its own NAME.offlinedb shows as that node. */
  private static void addFolder(DefaultMutableTreeNode parent, File dir) {
    File[] files = dir.listFiles();
    if (files == null) {
      return;
    }
    Arrays.sort(files);
    for (File f : files) {
      if (f.isDirectory()) {
        File db = new File(f, f.getName() + ".offlinedb");
        addFolder(add(parent, NodeFactory.findOrCreate(url(db.isFile() ? db : f))), f);
      }
      else if (!f.getName().equals(dir.getName() + ".offlinedb")) {
        add(parent, NodeFactory.findOrCreate(url(f)));
      }
    }
  }

  private static URL url(File f) {
    try {
      return f.toURI().toURL();
    }
    catch (MalformedURLException e) {
      throw new IllegalArgumentException(e);
    }
  }

  /** A connection; its schemas and objects are read from the database on first expansion. */
  private class Connection extends DefaultMutableTreeNode {
    private final DatabaseConnections m_store;

    Connection(String name, DatabaseConnections store) {
      super(new DatabaseNode(name));
      m_store = store;
    }

    void load() {
      removeAllChildren();
      try {
        Database db = m_store.getDatabase(((DatabaseNode) getUserObject()).getConnectionName());
        for (Schema schema : db.listSchemas(false)) {
          DefaultMutableTreeNode s = NavigatorWindow.add(this, schema.getName());
          for (SystemObject o : db.listObjects(DBObjectCriteria.createCriteria((String[]) null, schema, null))) {
            if (o instanceof SchemaObject) {
              NavigatorWindow.add(s, new DBObjectNode(o, ((DatabaseNode) getUserObject()).getConnectionName()));
            }
          }
        }
      }
      catch (Exception e) {
        LogManager.getIdeLogWindow().log("Cannot read connection " + getUserObject() + ": " + e);
      }
      ((DefaultTreeModel) m_tree.getModel()).nodeStructureChanged(this);
    }
  }

  /** The context of the selection: the lead node as element and node, its project, the workspace. */
  public Context getContext() {
    Context c = Context.newIdeContext();
    c.setView(m_tree);
    List<Element> selection = new ArrayList<Element>();
    TreePath[] paths = m_tree.getSelectionPaths();
    for (TreePath p : paths == null ? new TreePath[0] : paths) {
      Object o = ((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject();
      if (o instanceof Element) {
        selection.add((Element) o);
      }
    }
    c.setSelection(selection.toArray(new Element[0]));
    TreePath lead = m_tree.getLeadSelectionPath();
    if (lead != null) {
      for (Object o : lead.getPath()) {
        Object u = ((DefaultMutableTreeNode) o).getUserObject();
        if (u instanceof Project) {
          c.setProject((Project) u);
        }
      }
      Object u = ((DefaultMutableTreeNode) lead.getLastPathComponent()).getUserObject();
      if (u instanceof Element) {
        c.setElement((Element) u);
      }
      if (u instanceof Node) {
        c.setNode((Node) u);
      }
    }
    return c;
  }

  private void showMenu(int x, int y) {
    Context c = getContext();
    ContextMenu menu = ContextMenu.build(c);
    List<URL> files = new ArrayList<URL>();
    for (Element e : c.getSelection()) {
      if (e instanceof Node && ((Node) e).getURL() != null && URLFileSystem.toFile(((Node) e).getURL()).isFile()) {
        files.add(((Node) e).getURL());
      }
    }
    if (files.size() == c.getSelection().length && (files.size() == 2 || files.size() == 3)) {
      JMenuItem mi = new JMenuItem(files.size() == 2 ? "Compare" : "Merge");
      mi.addActionListener(e -> {
        try {
          CompareManager.getCompareManager().compare(files.toArray(new URL[0]));
        }
        catch (CompareFailedException ex) {
          LogManager.getIdeLogWindow().log(mi.getText() + ": " + ex.getMessage());
        }
      });
      menu.add(mi, 10f);
    }
    JPopupMenu popup = menu.getPopupMenu();
    popup.addPopupMenuListener(new PopupMenuListener() {
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
      }

      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        menu.hidden();
      }

      public void popupMenuCanceled(PopupMenuEvent e) {
      }
    });
    popup.show(m_tree, x, y);
  }

  private static void defaultAction(Context c) {
    if (!ContextMenu.handleDefaultAction(c) && c.getNode() != null && c.getNode().getURL() != null &&
        URLFileSystem.toFile(c.getNode().getURL()).isFile()) {
      EditorManager.getEditorManager().openDefaultEditorInFrame(c.getNode().getURL());
    }
  }

  /** Shows, expands and selects the context's node (else its element), re-reading the tree if needed. */
  public void openContext(Context context) {
    Object target = context.getNode() != null ? context.getNode() : context.getElement();
    DefaultMutableTreeNode n = find(target);
    if (n == null) {
      refresh();
      n = find(target);
    }
    if (n != null) {
      TreePath path = new TreePath(n.getPath());
      m_tree.expandPath(path);
      m_tree.setSelectionPath(path);
      m_tree.scrollPathToVisible(path);
    }
  }

  private DefaultMutableTreeNode find(Object target) {
    for (Enumeration e = m_root.depthFirstEnumeration(); e.hasMoreElements(); ) {
      DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
      Object u = n.getUserObject();
      if (u == target || key(u) != null && key(u).equals(key(target))) {
        return n;
      }
    }
    return null;
  }

  /** What names the node: its file, else its provider (a connection name). */
  private static String key(Object node) {
    Object k = node instanceof Node && ((Node) node).getURL() != null ? ((Node) node).getURL() :
      node instanceof DBObjectProviderNode ? ((DBObjectProviderNode) node).getProviderIdentifier() : null;
    return k == null ? null : k.toString();
  }
}
