/*
 * Tests filling an offline database from a connection or from another offline database. Runs go
 * through the Copy to Project wizard, where Fixtures.menu takes the menu item followed by the
 * labels pressed in turn, or through importTables, which drives a transfer descriptor without any
 * UI. Each test builds its workspace in a fresh temp directory, usually with the HR connection
 * from HR_SQL and the offline database OFF, and then checks the copied tables, the import-source
 * properties, the resolved references and the object IDs. The last test covers Refresh from a
 * connection on tables recorded against two connections.
 */
package oracle.jdevimpl.offlinedb.transfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.ide.db.SchemaObjectDescriptor;
import oracle.ide.db.model.DatabaseNode;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.javatools.db.Column;
import oracle.javatools.db.Constraint;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.Database;
import oracle.javatools.db.ReferenceID;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.Table;
import oracle.javatools.db.View;
import oracle.jdeveloper.db.panels.DatabaseFinder;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.transfer.OfflineTransferHelper;
import oracle.jdevimpl.offlinedb.Fixtures;
import oracle.jdevimpl.offlinedb.OfflineDBObjectManager;

/**
 * Copy to Project from a connection and from another offline database through the wizard,
 * imports without it, and Refresh from a connection.
 */
class CopyToProjectTest {
  /**
   * Property key under which copied tables record their source connection; the refresh test also
   * sets it by hand.
   */
  private static final String CONN = "OfflineDBConstants.IMPORT_SOURCE_CONNECTION";

  @TempDir
  File m_dir;

  @Test
  void copiesTablesFromTheConnectionThenReconcilesByHand() throws Exception {
    // The wizard copies HR.EMP and HR.DEPT together from the HR connection node.
    URL url = Fixtures.offlineDatabase(Fixtures.workspace(m_dir, Fixtures.HR_SQL), "OFF");
    Fixtures.menu(new Node[] { new DatabaseNode("HR") }, "Copy to Project...", "Next", "Next", "HR.EMP", "HR.DEPT", "Next",
         "Next", "Finish");
    OfflineDBObjectProvider off = OfflineDBObjectManager.getProvider(url);
    Table emp = table(off, "EMP");
    Table dept = table(off, "DEPT");
    assertEquals("HR", emp.getProperty(CONN));
    // The recorded source ID names the table in the connection as TABLE HR.EMP.
    assertTrue(new ReferenceID("TABLE", "HR", "EMP").equals((DBObjectID) emp.getProperty(TransferConstants.IMPORT_SOURCE_ID), false));
    // EMP's foreign key resolves to a constraint owned by the copied DEPT, so references point at
    // the offline copy.
    DBObjectID fk = (DBObjectID) emp.getConstraint("EMP_DEPT_FK").getProperty("referenceID");
    assertSame(dept, off.resolveID(fk).getParent());

    // DEPT gains LOC and BUDGET. In the manual reconcile, pressing the BUDGET entry leaves that
    // column out, so the file gets LOC but not BUDGET.
    Fixtures.sql(m_dir, "ALTER TABLE HR.DEPT ADD LOC VARCHAR2(20); ALTER TABLE HR.DEPT ADD BUDGET NUMBER");
    Fixtures.menu(new Node[] { new DatabaseNode("HR") }, "Copy to Project...", "Next", "Next", "HR.DEPT", "Next", "Reconcile",
         "Manual reconcile", "Next", "COLUMN BUDGET (new)", "Next", "Finish");
    String xml = Files.readString(new File(new File(url.toURI()).getParentFile(), "HR/DEPT.table").toPath());
    assertTrue(xml.contains("name=\"LOC\"") && !xml.contains("BUDGET"), xml);
    // Reconciling keeps DEPT's ID, and a fresh provider on the same URL reads the same ID back
    // from the file.
    assertEquals(dept.getID(), table(off, "DEPT").getID());
    assertTrue(dept.getID().equals(table(new OfflineDBObjectProvider(url), "DEPT").getID(), false)); // IDs survive a reopen
  }

  @Test
  void copiesFromAnotherOfflineDatabaseKeepingOfflineOnlyColumns() throws Exception {
    // No SQL, so there is no connection; both SRC and OFF are offline databases of this one
    // project.
    Project p = Fixtures.workspace(m_dir, null);
    OfflineDBObjectProvider src = OfflineDBObjectManager.getProvider(Fixtures.offlineDatabase(p, "SRC"));
    URL url = Fixtures.offlineDatabase(p, "OFF");
    OfflineDBObjectProvider off = OfflineDBObjectManager.getProvider(url);
    Schema hr = src.getSchema("HR");
    src.createObject(Fixtures.table(hr, "DEPT", "DEPTNO", null, null), false);
    // ADDR is marked as an object table and is selected in the wizard, but no copy of it reaches
    // OFF.
    Table obj = Fixtures.table(hr, "ADDR", "ID", null, null);
    obj.setProperty("OBJECT TABLE", Boolean.TRUE);
    src.createObject(obj, false);
    // The source view carries a primary-key constraint, and its copy in OFF ends up with none.
    View v = new View("DEPTS", hr);
    v.setQueryText("SELECT DEPTNO FROM HR.DEPT");
    v.addConstraint(new Constraint("DEPTS_PK", "PRIMARY KEY"));
    src.createObject(v, false);
    // OFF already has a DEPT with an offline-only NOTE column. The copy keeps NOTE and keeps OFF's
    // own ID instead of taking SRC's.
    Table old = Fixtures.table(off.getSchema("HR"), "DEPT", "DEPTNO", null, null);
    Column note = new Column("NOTE");
    note.setProperty("OfflineDBConstants.OFFLINE_ONLY", Boolean.TRUE);
    old.addColumn(note);
    off.createObject(old, false);

    Fixtures.press("OK"); // the messages shown while Finish runs
    Fixtures.menu(new Node[] { NodeFactory.findOrCreate(url) }, "Copy to Project...", "Source from project", "SRC", "Next",
         "OFF", "Next", "HR.ADDR", "HR.DEPT", "HR.DEPTS", "Next", "Next", "Finish");
    Table dept = table(off, "DEPT");
    assertTrue(dept.getColumn("DEPTNO") != null && dept.getColumn("NOTE") != null);
    assertNotEquals(table(src, "DEPT").getID(), dept.getID());
    assertNull(table(off, "ADDR"));
    assertEquals(0, ((View) off.getObject("VIEW", off.getSchema("HR"), "DEPTS")).getConstraints().length);
  }

  @Test
  void importsWithoutTheWizardAndResolvesEarlierReferences() throws Exception {
    URL url = Fixtures.offlineDatabase(Fixtures.workspace(m_dir, Fixtures.HR_SQL), "OFF");
    // Without the wizard, the core addin is initialized by hand before any import runs.
    new CoreTransferAddin().initialize();
    OfflineDBObjectProvider off = OfflineDBObjectManager.getProvider(url);
    // EMP imported alone has a foreign key that resolves to null, because DEPT is not in OFF yet;
    // importing DEPT later makes the same reference resolve.
    importTables(url, null, "EMP");
    Table emp = table(off, "EMP");
    DBObjectID fk = (DBObjectID) emp.getConstraint("EMP_DEPT_FK").getProperty("referenceID");
    assertNull(off.resolveID(fk));

    importTables(url, null, "DEPT");
    fk = (DBObjectID) emp.getConstraint("EMP_DEPT_FK").getProperty("referenceID");
    assertSame(table(off, "DEPT"), off.resolveID(fk).getParent());

    // Re-importing EMP after it changed in the connection keeps its constraint's ID.
    DBObjectID first = emp.getConstraint("EMP_DEPT_FK").getID();
    Fixtures.sql(m_dir, "ALTER TABLE HR.EMP ADD HIRED DATE");
    SystemObject[] again = importTables(url, null, "EMP");
    assertEquals(first, ((Table) again[0]).getConstraint("EMP_DEPT_FK").getID());

    importTables(url, "OFFS", "DEPT"); // reconciled into another schema, the earlier import is not the existing one
    assertNotNull(off.getObject("TABLE", off.getSchema("OFFS"), "DEPT"));
    // HR.DEPT is left in place next to the new OFFS.DEPT.
    assertNotNull(table(off, "DEPT"));
  }

  @Test
  void refreshesByConnectionAfterConfirmation() throws Exception {
    URL url = Fixtures.offlineDatabase(Fixtures.workspace(m_dir, Fixtures.HR_SQL), "OFF");
    // Appends a second connection, HR2, to the workspace's connections file so that the refresh
    // menu names both connections.
    Files.writeString(new File(m_dir, "connections.properties").toPath(), "HR2.url=jdbc:none:x\n",
                      java.nio.file.StandardOpenOption.APPEND);
    OfflineDBObjectProvider off = OfflineDBObjectManager.getProvider(url);
    importTables(url, null, "DEPT");
    // LOC records HR2 as its source, so the two selected nodes span the HR and HR2 connections.
    Table other = Fixtures.table(off.getSchema("HR"), "LOC", "ID", null, null);
    other.setProperty(CONN, "HR2");
    off.createObject(other, false);
    Node[] nodes = { off.getNodeCache().findNode(table(off, "DEPT")), off.getNodeCache().findNode(other) };
    Fixtures.sql(m_dir, "ALTER TABLE HR.DEPT ADD LOC VARCHAR2(20)");

    // Declining both confirmations leaves DEPT without the LOC column added in the connection.
    Fixtures.menu(nodes, "Refresh from [HR, HR2]", "No", "No");
    assertNull(table(off, "DEPT").getColumn("LOC"));
    Fixtures.menu(nodes, "Refresh from [HR, HR2]", "Yes", "Yes", "OK"); // OK: HR2's database is not found
    assertTrue(Files.readString(new File(new File(url.toURI()).getParentFile(), "HR/DEPT.table").toPath())
                 .contains("name=\"LOC\""));
  }

  /**
   * Imports HR's tables of these names into the offline database through createImportDescriptor:
   * reconciled into the given schema, or replaced in HR when it is null.
   */
  private static SystemObject[] importTables(URL url, String schema, String... names) throws Exception {
    // The tables come from schema HR of the HR connection's database, in the order given, and
    // become one descriptor.
    Database db = DatabaseFinder.findDatabase("HR");
    SystemObject[] sos = new SystemObject[names.length];
    for (int i = 0; i < names.length; i++) {
      sos[i] = db.getObject("TABLE", db.getSchema("HR"), names[i]);
    }
    TransferDescriptor td = OfflineTransferHelper.createImportDescriptor();
    td.setSource("HR");
    td.setTarget(url);
    td.setTargetSchemaName(schema);
    // Reconcile is on only when a target schema is named; with null the tables replace their
    // counterparts in HR.
    td.setReconcile(schema != null);
    td.setSchemaObjectDescriptors(SchemaObjectDescriptor.createDescriptors(sos, false));
    return td.getTransferManager().prepareAndTransfer(td);
  }

  /**
   * Returns whatever getObject gives, which the tests expect to be null for a table absent from
   * HR.
   */
  private static Table table(OfflineDBObjectProvider pro, String name) throws Exception {
    return (Table) pro.getObject("TABLE", pro.getSchema("HR"), name);
  }
}
