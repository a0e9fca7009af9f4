package oracle.jdeveloper.offlinedb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Node;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectCriteria;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.IdentifierBasedID;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.Table;
import oracle.jdevimpl.offlinedb.Fixtures;
import oracle.jdevimpl.offlinedb.OfflineDBObjectManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An offline database is written as files, saved again through a dirty node, and read back by a
 * fresh provider with the same objects and IDs.
 */
class OfflineDBObjectProviderTest {

  @TempDir
  Path m_tmp;

  @Test
  void writtenDatabaseReopensWithSameObjectsAndIDs() throws Exception {
    File a = m_tmp.resolve("a").toFile();
    OfflineDBObjectProvider pro =
      OfflineDBObjectManager.getProvider(Fixtures.offlineDatabase(Fixtures.workspace(a, null), "DB"));
    Schema hr = pro.getSchema("HR");
    Table dept = Fixtures.table(hr, "DEPT", "DEPTNO", null, null);
    Table emp = Fixtures.table(hr, "EMP", "EMPNO", "DEPTNO", dept.getConstraint("DEPT_PK").getID());
    pro.createObject(emp, false);
    pro.createObject(dept, false);

    Node node = pro.getNodeCache().findNode(emp);
    assertFalse(node.isDirty());
    emp.getColumn("EMPNO").setProperty("notNull", Boolean.TRUE);
    assertTrue(node.isDirty());
    node.save();
    assertFalse(node.isDirty());

    File b = m_tmp.resolve("b").toFile();
    for (Path p : Files.walk(a.toPath()).toList())
      Files.copy(p, b.toPath().resolve(a.toPath().relativize(p)));
    OfflineDBObjectProvider copy =
      OfflineDBObjectManager.getProvider(new File(b, "HR/database/DB/DB.offlinedb").toURI().toURL());
    assertNotSame(pro, copy);
    List<String> names = new ArrayList<String>();
    for (SystemObject o : copy.listObjects(DBObjectCriteria.createCriteria((String) null, null, null)))
      names.add(o.getName());
    assertEquals(List.of("DEPT", "EMP"), names);
    Schema hr2 = copy.getSchema("HR");
    Table emp2 = (Table) copy.getObject("TABLE", hr2, "EMP");
    assertEquals(identifiers(emp, new ArrayList<String>()), identifiers(emp2, new ArrayList<String>()));
    assertEquals(Boolean.TRUE, emp2.getColumn("EMPNO").getProperty("notNull"));
    DBObjectID ref = (DBObjectID) emp2.getConstraint("EMP_FK").getProperty("referenceID");
    assertSame(((Table) copy.getObject("TABLE", hr2, "DEPT")).getConstraint("DEPT_PK"), ref.resolveID());
  }

  private static List<String> identifiers(DBObject obj, List<String> ids) {
    ids.add(((IdentifierBasedID) obj.getID()).getIdentifier());
    for (DBObject kid : obj.getOwnedObjects())
      identifiers(kid, ids);
    return ids;
  }
}
