/*
 * Checks OfflineTransferHelper.isCompatibleDatabase on two offline databases in one project: ORA,
 * whose settings file stays empty, and GEN, which holds table DEPT. Before each prompting call,
 * Fixtures.press answers the confirmation dialog from a background thread.
 */
package oracle.jdeveloper.offlinedb.transfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import oracle.ide.model.Project;
import oracle.javatools.db.AbstractDatabase;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdevimpl.offlinedb.Fixtures;
import oracle.jdevimpl.offlinedb.OfflineDBObjectManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Database types of offline databases: a change of a non-empty target is proposed (and declined),
 * the downgrade of an empty one is offered (and accepted, which is saved), same types pass.
 */
class OfflineTransferHelperTest {

  @TempDir
  Path m_tmp;

  @Test
  void typesPassOrAreChangedOnConfirmation() throws Exception {
    Project project = Fixtures.workspace(m_tmp.toFile(), null);
    URL oracleURL = Fixtures.offlineDatabase(project, "ORA");
    OfflineDBObjectProvider oracle = OfflineDBObjectManager.getProvider(oracleURL);
    OfflineDBObjectProvider generic = OfflineDBObjectManager.getProvider(Fixtures.offlineDatabase(project, "GEN"));
    // Setting the source writes GEN's settings file, so GEN becomes generic while ORA keeps the
    // Oracle default of its empty file.
    generic.getSettings().getDataTypeSettings().setSource(AbstractDatabase.class);
    generic.createObject(Fixtures.table(generic.getSchema("HR"), "DEPT", "DEPTNO", null, null), false);

    // The pressing thread starts before the call, because the call blocks on its dialog until a
    // button is clicked.
    Fixtures.press("No");
    assertFalse(OfflineTransferHelper.isCompatibleDatabase(oracle, generic, true));
    assertEquals(AbstractDatabase.class, generic.getSettings().getDataTypeSettings().getSource());

    Fixtures.press("Yes");
    assertTrue(OfflineTransferHelper.isCompatibleDatabase(generic, oracle, true));
    // Accepting saves the downgrade to ORA's file as the single line that ProviderSettings.save
    // writes.
    assertEquals("source=" + AbstractDatabase.class.getName() + "\n", Files.readString(new File(oracleURL.toURI()).toPath()));
    // This check passes with no button pressed, because both databases now have the same type.
    assertTrue(OfflineTransferHelper.isCompatibleDatabase(generic, oracle, false));
  }
}
