/*
 * Builds an offline database in a temporary workspace, then creates a DEPT table in schema OFF
 * that records HR.DEPT as its import source. The test then looks HR.DEPT up through
 * TransferOfflineUtil.findImportedObject. database(), dept() and pk() build the fixture in that
 * order, and all of them share one provider.
 */
package oracle.jdevimpl.offlinedb.transfer;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;

import oracle.javatools.db.ReferenceID;
import oracle.javatools.db.Schema;
import oracle.javatools.db.Table;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdevimpl.offlinedb.Fixtures;
import oracle.jdevimpl.offlinedb.OfflineDBObjectManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Objects imported from HR.DEPT into another schema are found by their import source.
 */
class ImportedReferenceResolverTest {

  /**
   * The property key is this literal text itself; it does not read any constant.
   */
  private static final String SOURCE = "OfflineDBConstants.IMPORT_SOURCE_ID";

  /**
   * JUnit gives each test a fresh directory, so every run starts from an empty workspace.
   */
  @TempDir
  Path m_tmp;

  @Test
  void importedObjectIsFoundInAnotherSchema() throws Exception {
    OfflineDBObjectProvider pro = database();
    Table dept = dept(pro.getSchema("OFF"), pro);
    pro.createObject(dept, false);
    // assertSame requires the very Table instance that was created, not an equal copy. The lookup
    // reference, unlike pk's, has no parent or provider.
    assertSame(dept, TransferOfflineUtil.findImportedObject(pro, new ReferenceID("TABLE", "HR", "DEPT")));
  }

  private OfflineDBObjectProvider database() throws Exception {
    // Passing null gives a workspace without the HR_SQL fixture that ShellTest passes.
    return OfflineDBObjectManager.getProvider(Fixtures.offlineDatabase(Fixtures.workspace(m_tmp.toFile(), null), "DB"));
  }

  /** DEPT copied from HR.DEPT into schema: it and its key record their import sources. */
  private static Table dept(Schema schema, OfflineDBObjectProvider pro) {
    Table dept = Fixtures.table(schema, "DEPT", "DEPTNO", null, null);
    dept.setProperty(SOURCE, new ReferenceID("TABLE", "HR", "DEPT"));
    // The key's source is a constraint reference with a parent and a provider, not a bare name.
    dept.getConstraint("DEPT_PK").setProperty(SOURCE, pk(pro));
    return dept;
  }

  /** A reference to HR.DEPT's key DEPT_PK. */
  private static ReferenceID pk(OfflineDBObjectProvider pro) {
    ReferenceID pk = new ReferenceID("CONSTRAINT", "HR", "DEPT_PK");
    pk.setParent(new ReferenceID("TABLE", "HR", "DEPT"));
    pk.setProvider(pro);
    return pk;
  }
}
