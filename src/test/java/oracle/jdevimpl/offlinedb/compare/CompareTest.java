/*
 * Tests the compare view that CompareManager opens for offline table files: two-way compares of
 * saved .table files and their SXML forms, a three-way merge saved over the ancestor, and the
 * namespace check of DatabaseObjectCompareMethod. A static setup builds one project in a
 * class-wide temp directory, and each test writes its tables into offline databases of that
 * project named after the test (C1, C2, M0 to M2). The helpers save tables through an
 * OfflineDBObjectProvider, open the compare, then read back the texts the tree renderer draws, so
 * the assertions check what the user sees.
 */
package oracle.jdevimpl.offlinedb.compare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import oracle.ideimpl.db.transfer.merge.MergeResultSet;
import oracle.ideimpl.db.transfer.reconcile.ReconcileTreeNode;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.compare.algorithm.text.TextCompareContributor;
import oracle.javatools.db.Column;
import oracle.javatools.db.DBObjectProviderFactory;
import oracle.javatools.db.Table;
import oracle.javatools.db.datatypes.DataTypeID;
import oracle.javatools.db.ora.sxml.SXMLGenerator;
import oracle.jdeveloper.compare.CompareManager;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdevimpl.offlinedb.Fixtures;
import oracle.jdevimpl.offlinedb.compare.algorithm.DatabaseObjectCompareMethod;
import oracle.jdevimpl.offlinedb.compare.view.DBOCompareView;
import oracle.jdevimpl.offlinedb.model.DBObjectPersistence;
import oracle.jdevimpl.offlinedb.transfer.CoreTransferAddin;
import oracle.jdevimpl.offlinedb.transfer.OfflineTransferAddin;
import oracle.xml.parser.v2.XMLDocument;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Compare and merge of offline object files, as the navigator starts them.
 */
class CompareTest {
  @TempDir
  static File s_dir;
  static oracle.ide.model.Project s_project;

  /**
   * Runs once per class; the transfer addins are initialized first, and the project kept in
   * s_project is what provider resolves database names against.
   */
  @BeforeAll
  static void start() throws Exception {
    new CoreTransferAddin().initialize();
    new OfflineTransferAddin().initialize();
    s_project = Fixtures.workspace(s_dir, null);
  }

  @Test
  void compareTwoTableFiles() throws Exception {
    // The right side differs from the left in two ways: ENAME's size (40 against 60) and an extra
    // BONUS column.
    Table second = emp(60);
    second.addColumn(column("BONUS", 8));
    // Tree 0 is the left side, where the missing column is drawn as "BONUS (none)"; tree 1 is the
    // right side, where it is drawn as "COLUMN BONUS".
    List<JTree> trees = trees(compare(save("C1", emp(40)), save("C2", second)));
    assertTrue(labels(trees.get(0)).containsAll(List.of("size: 40", "BONUS (none)")));
    assertTrue(labels(trees.get(1)).containsAll(List.of("size: 60", "COLUMN BONUS")));
    // The same pair is compared again from SXML files placed in the same databases C1 and C2, so
    // the SXML form has to give the same right-hand labels.
    trees = trees(compare(sxml("C1", emp(40)), sxml("C2", second)));
    assertTrue(labels(trees.get(1)).containsAll(List.of("size: 60", "COLUMN BONUS")));
  }

  @Test
  void mergeTakesBothSidesAndTheChosenConflictSide() throws Exception {
    // Ancestor M0 has ENAME 40. Left M1 sets ENAME to 50 and adds BONUS. Right M2 sets ENAME to 60
    // and EMPNO to 8. Only ENAME changes on both sides, so it is the single conflict.
    URL ancestor = save("M0", emp(40));
    Table left = emp(50);
    left.addColumn(column("BONUS", 8));
    Table right = emp(60);
    right.getColumn("EMPNO").setProperty("size", 8);
    // Three URLs open a three-way merge, in which tree 1 is the center tree holding the merge
    // result.
    DBOCompareView view = (DBOCompareView) compare(ancestor, save("M1", left), save("M2", right));
    JTree center = trees(view).get(1);
    // The view opens with the first conflict selected; its parent is ENAME, the column changed on
    // both sides.
    MergeResultSet first = (MergeResultSet) ((ReconcileTreeNode) center.getSelectionPath().getLastPathComponent()).getDifference();
    assertTrue(first.isConflict());
    assertEquals("ENAME", first.getParent().getName());
    assertEquals(1, nodes(center).stream().filter(n -> ((MergeResultSet) n.getDifference()).isConflict()).count());
    assertTrue(labels(center).containsAll(List.of("COLUMN BONUS", "size: 8")));
    // BONUS is a one-sided change, and while it is selected the ">" button stays disabled.
    center.setSelectionPath(new TreePath(nodes(center).stream()
      .filter(n -> n.getDifference().getName().equals("BONUS")).findFirst().get().getPath()));
    assertFalse(Fixtures.find(view, JButton.class).stream().filter(b -> b.getText().equals(">")).findFirst().get()
      .isEnabled());
    // After Next Conflict moves back to ENAME, ">" takes the left value, which is why the merged
    // size below is 50 and not 60; Save writes the result into the ancestor file M0, and join
    // waits for the presses to finish.
    Fixtures.press("Next Conflict", ">", "Save").join();
    // The saved file is read back from disk with the persistence handler for its URL, so the
    // checks cover the written text and not an object held in memory.
    Table merged = (Table) DBObjectPersistence.getHandler(ancestor)
      .read(new StringReader(Files.readString(Path.of(ancestor.toURI()))), provider("M0"));
    // ENAME comes from the chosen left side, EMPNO's 8 from the right-only change, and BONUS from
    // the left-only addition.
    assertEquals(50, merged.getColumn("ENAME").getProperty("size"));
    assertEquals(8, merged.getColumn("EMPNO").getProperty("size"));
    assertNotNull(merged.getColumn("BONUS"));
  }

  @Test
  void otherNamespaceIsRefused() {
    DatabaseObjectCompareMethod method = new DatabaseObjectCompareMethod();
    // Identical contents with a foreign namespace are still refused, so the check depends on the
    // namespace and not on whether the two sides differ.
    assertFalse(method.canCompare(text("<table xmlns=\"urn:other\"/>"), text("<table xmlns=\"urn:other\"/>"), null));
    String ours = "<table xmlns=\"http://xmlns.oracle.com/jdeveloper/1111/offlinedb\"/>";
    assertTrue(method.canCompare(text(ours), text(ours), null));
  }

  /**
   * Checks the view type here, so every caller can cast the result to DBOCompareView or a
   * Container.
   */
  private static Object compare(URL... urls) throws Exception {
    Object view = CompareManager.getCompareManager().compare(urls);
    assertTrue(view instanceof DBOCompareView);
    return view;
  }

  /**
   * Both columns are NUMBER; EMPNO is always size 6, so only ENAME's size varies between the
   * sides.
   */
  private static Table emp(int nameSize) {
    Table t = new Table("EMP", null);
    t.addColumn(column("EMPNO", 6));
    t.addColumn(column("ENAME", nameSize));
    return t;
  }

  private static Column column(String name, int size) {
    Column c = new Column(name);
    c.setProperty("dataType", new DataTypeID("NUMBER"));
    c.setProperty("size", size);
    return c;
  }

  /**
   * Finds or creates the provider for the offline database of this name in the shared project, so
   * repeated calls with one name work on the same database.
   */
  private static OfflineDBObjectProvider provider(String db) throws Exception {
    return (OfflineDBObjectProvider) DBObjectProviderFactory.findOrCreateProvider(Fixtures.offlineDatabase(s_project, db));
  }

  /** Writes the table as <db>/HR/EMP.table; returns its URL. */
  private static URL save(String db, Table t) throws Exception {
    // The schema is set before createObject; the file URL is then looked up in the provider's node
    // cache.
    OfflineDBObjectProvider p = provider(db);
    t.setSchema(p.getSchema("HR"));
    p.createObject(t, true);
    return p.getNodeCache().findURL(t);
  }

  /** Writes the table's SXML as <db>/HR/EMP_TABLE.xml; returns its URL. */
  private static URL sxml(String db, Table t) throws Exception {
    // The file goes in the HR folder beside the database file, the same folder where save puts
    // EMP.table.
    File f = new File(new File(provider(db).getURL().toURI()).getParentFile(), "HR/EMP_TABLE.xml");
    try (Writer w = new FileWriter(f)) {
      XMLDocument.print(new SXMLGenerator().generateSXML(t), w);
    }
    return f.toURI().toURL();
  }


  private static TextCompareContributor text(String s) {
    return new TextCompareContributor(new TextBuffer(s));
  }

  private static List<JTree> trees(Object c) {
    return Fixtures.find((Container) c, JTree.class);
  }

  /**
   * Walks the whole model in preorder and keeps only ReconcileTreeNode entries, so the list
   * follows the tree from top to bottom and skips plain nodes.
   */
  private static List<ReconcileTreeNode> nodes(JTree t) {
    return Collections.list(((DefaultMutableTreeNode) t.getModel().getRoot()).preorderEnumeration()).stream()
      .filter(n -> n instanceof ReconcileTreeNode).map(n -> (ReconcileTreeNode) n).collect(Collectors.toList());
  }

  /** The texts the tree's renderer draws for its nodes. */
  private static List<String> labels(JTree t) {
    // Each node is rendered as an unselected, collapsed, unfocused leaf at row 0, and the cast
    // relies on the renderer returning a JLabel.
    return nodes(t).stream().map(n -> ((JLabel) t.getCellRenderer()
      .getTreeCellRendererComponent(t, n, false, false, true, 0, false)).getText()).collect(Collectors.toList());
  }
}
