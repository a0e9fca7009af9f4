package oracle.jdevimpl.offlinedb;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.navigator.NavigatorWindow;
import oracle.javatools.db.Column;
import oracle.javatools.db.Constraint;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.Schema;
import oracle.javatools.db.Table;
import oracle.javatools.db.TemporaryObjectID;

/**
 * Test data and a user's hand: a workspace in a folder, an H2 database behind connection HR, an
 * offline database, and buttons pressed in the dialogs that show.
 */
public final class Fixtures {
  public static final String HR_SQL =
    "CREATE SCHEMA HR;" +
    "CREATE TABLE HR.DEPT (DEPTNO NUMBER(4) PRIMARY KEY, DNAME VARCHAR2(30));" +
    "CREATE TABLE HR.EMP (EMPNO NUMBER(6) PRIMARY KEY, ENAME VARCHAR2(40) NOT NULL," +
    " DEPTNO NUMBER(4), CONSTRAINT EMP_DEPT_FK FOREIGN KEY (DEPTNO) REFERENCES HR.DEPT (DEPTNO));";

  private Fixtures() {}

  /**
   * Writes App.jws with project HR.jpr into dir, and, when sql is given, an H2 database filled by
   * it behind connection HR in the workspace's connections.properties; opens the workspace.
   */
  public static Project workspace(File dir, String sql) throws Exception {
    write(new File(dir, "App.jws"), "<workspace version=\"1\"><project path=\"HR.jpr\"/></workspace>\n");
    write(new File(dir, "HR.jpr"), "<project/>\n");
    new File(dir, "HR").mkdirs();
    if (sql != null) {
      sql(dir, sql);
      write(new File(dir, "connections.properties"),
            "HR.url=" + h2(dir).replace("\\", "/") + "\nHR.user=sa\nHR.password=\n");
    }
    Ide.openWorkspace(new File(dir, "App.jws").toURI().toURL());
    return Ide.getActiveProject();
  }

  /** Runs sql on the H2 database of workspace(dir, ...). */
  public static void sql(File dir, String sql) throws Exception {
    try (Connection c = DriverManager.getConnection(h2(dir), "sa", ""); Statement s = c.createStatement()) {
      s.execute(sql);
    }
  }

  private static String h2(File dir) {
    return "jdbc:h2:" + new File(dir, "hrdb").getAbsolutePath() + ";MODE=Oracle";
  }

  /** Makes an empty offline database in the project; returns the URL of its .offlinedb file. */
  public static URL offlineDatabase(Project project, String name) throws IOException {
    File projectDir = new File(project.getURL().getPath().replaceAll("\\.jpr$", ""));
    File db = new File(new File(projectDir, "database"), name);
    db.mkdirs();
    File settings = new File(db, name + ".offlinedb");
    write(settings, "");
    return settings.toURI().toURL();
  }

  /**
   * A new table (as a copy has it: temporary IDs) with primary key NAME_PK on column pk and, when
   * fk is given, column fk with foreign key NAME_FK referencing ref.
   */
  public static Table table(Schema schema, String name, String pk, String fk, DBObjectID ref) {
    Table t = temp(new Table(name, schema));
    key(t, pk, name + "_PK", "PRIMARY KEY", null);
    if (fk != null)
      key(t, fk, name + "_FK", "FOREIGN KEY", ref);
    return t;
  }

  private static void key(Table t, String col, String name, String type, DBObjectID ref) {
    Column c = temp(new Column(col));
    t.addColumn(c);
    Constraint k = temp(new Constraint(name, type));
    k.setProperty("columnIDs", new ArrayList<DBObjectID>(List.of(c.getID())));
    k.setProperty("referenceID", ref);
    t.addConstraint(k);
  }

  private static <T extends DBObject> T temp(T obj) {
    obj.setID(new TemporaryObjectID(obj));
    return obj;
  }

  /** A navigator with the nodes selected. */
  public static NavigatorWindow select(Node... nodes) {
    NavigatorWindow nav = new NavigatorWindow();
    JTree tree = (JTree) nav.getContext().getView();
    TreePath[] paths = new TreePath[nodes.length];
    for (int i = 0; i < nodes.length; i++) {
      Context c = new Context();
      c.setNode(nodes[i]);
      nav.openContext(c);
      paths[i] = tree.getSelectionPath();
    }
    tree.setSelectionPaths(paths);
    return nav;
  }

  /** The texts of the context's menu, with "menu > item" for each item of a submenu. */
  public static List<String> menuTexts(Context c) {
    List<String> l = new ArrayList<String>();
    for (JMenuItem i : items(ContextMenu.build(c).getPopupMenu().getComponents())) {
      l.add(i.getText());
      for (JMenuItem k : i instanceof JMenu ? items(((JMenu) i).getMenuComponents()) : List.<JMenuItem>of())
        l.add(i.getText() + " > " + k.getText());
    }
    return l;
  }

  private static List<JMenuItem> items(Component... ks) {
    List<JMenuItem> l = new ArrayList<JMenuItem>();
    for (Component k : ks)
      if (k instanceof JMenuItem)
        l.add((JMenuItem) k);
    return l;
  }

  /**
   * Selects the nodes and runs the context menu's item (path "menu > item"), or the default action
   * (double-click) for a null path, pressing the buttons.
   */
  public static void menu(Node[] nodes, String path, String... presses) throws Exception {
    Ide.loadExtensions();
    Context c = select(nodes).getContext();
    List<JMenuItem> items = items(ContextMenu.build(c).getPopupMenu().getComponents());
    JMenuItem mi = null;
    for (String text : path == null ? new String[0] : path.split(" > ")) {
      mi = items.stream().filter(i -> text.equals(i.getText())).findFirst().orElseThrow(() -> new AssertionError(text));
      items = items(mi instanceof JMenu ? ((JMenu) mi).getMenuComponents() : new Component[0]);
    }
    Thread t = press(presses);
    Throwable[] failed = new Throwable[1];
    t.setUncaughtExceptionHandler((th, e) -> failed[0] = e);
    if (mi != null)
      mi.doClick();
    else
      ContextMenu.handleDefaultAction(c);
    t.join();
    if (failed[0] != null)
      throw new AssertionError(failed[0]);
  }

  public static void write(File file, String text) throws IOException {
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), text);
  }

  /**
   * From another thread, presses the buttons with these texts one after the other, each in the
   * window showing it once it is enabled; a text no button has picks that item of a combo box.
   */
  public static Thread press(String... texts) {
    Thread t = new Thread(() -> {
      for (String text : texts) {
        Runnable b = null;
        for (int i = 0; i < 300 && b == null; i++) {
          sleep(100);
          for (Window w : Window.getWindows())
            if (b == null && w.isShowing())
              b = find(w, text);
        }
        if (b == null)
          throw new IllegalStateException("no button " + text);
        try {
          SwingUtilities.invokeAndWait(b);
        }
        catch (Exception e) {
          throw new IllegalStateException(e);
        }
        sleep(300);
      }
    });
    t.setDaemon(true);
    t.start();
    return t;
  }

  /** The components of the type inside c, in order. */
  public static <T> List<T> find(Container c, Class<T> type) {
    List<T> l = new ArrayList<T>();
    for (Component k : c.getComponents()) {
      if (type.isInstance(k))
        l.add(type.cast(k));
      else if (k instanceof Container)
        l.addAll(find((Container) k, type));
    }
    return l;
  }

  private static Runnable find(Container c, String text) {
    for (Component k : c.getComponents()) {
      if (k instanceof AbstractButton && k.isShowing() && k.isEnabled() &&
          text.equals(((AbstractButton) k).getText()))
        return ((AbstractButton) k)::doClick;
      for (int i = 0; k instanceof JComboBox && k.isShowing() && i < ((JComboBox<?>) k).getItemCount(); i++) {
        Object item = ((JComboBox<?>) k).getItemAt(i);
        if (text.equals(String.valueOf(item)))
          return () -> ((JComboBox<?>) k).setSelectedItem(item);
      }
      if (k instanceof Container) {
        Runnable b = find((Container) k, text);
        if (b != null)
          return b;
      }
    }
    return null;
  }

  private static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
