/*
 * Starts the host's extension loading and checks that the manifest's registrations are visible.
 * Generate targets, file recognition, gallery wizards and context-menu entries are checked on
 * navigator nodes. Ide.loadExtensions reads the manifests only on its first call, so both tests
 * can call it in either order. The second test also builds a workspace with an offline database
 * and one imported table, then compares the menu texts for four contexts.
 */
package oracle.jdevimpl.offlinedb.transfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.db.model.DBObjectNode;
import oracle.ide.db.model.DatabaseNode;
import oracle.ide.db.transfer.generate.GenerateTargetRegistry;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Recognizer;
import oracle.ide.wizard.WizardManager;
import oracle.javatools.db.Column;
import oracle.javatools.db.Database;
import oracle.javatools.db.DBObjectProviderFactory;
import oracle.javatools.db.Table;
import oracle.javatools.db.datatypes.DataTypeID;
import oracle.jdeveloper.db.panels.DatabaseFinder;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdevimpl.offlinedb.Fixtures;
import oracle.jdevimpl.offlinedb.transfer.browser.TransferOfflineDeploymentNode;
import oracle.jdevimpl.offlinedb.transfer.wizards.TransferToOfflineWizard;
import oracle.jdevimpl.offlinedb.transfer.wizards.TransferToOnlineWizard;

/**
 * The host loads the manifest, and the navigator's context menus hold the extension's entries.
 */
class ShellTest {
  @TempDir
  File m_dir;

  @Test
  void manifestRegistersAddinsAndWizards() throws Exception {
    Ide.loadExtensions();
    assertTrue(GenerateTargetRegistry.getInstance().getTargets().stream()
                 .anyMatch(t -> t.getTarget() == OMBMDLTransferTarget.class));
    // Only the URL is recognised; no such file is created.
    assertEquals(TransferOfflineDeploymentNode.class, Recognizer.recognize(new URL("file:/p/a.generate")));
    // List equality means exactly these two wizards, in this order, and no others.
    assertEquals(List.of(TransferToOfflineWizard.class, TransferToOnlineWizard.class),
                 WizardManager.getInstance().getWizards().stream().map(Object::getClass).collect(Collectors.toList()));
  }

  @Test
  void contextMenusHoldTheExtensionsEntries() throws Exception {
    Ide.loadExtensions();
    Project project = Fixtures.workspace(m_dir, Fixtures.HR_SQL);
    URL url = Fixtures.offlineDatabase(project, "OFF");
    OfflineDBObjectProvider off = (OfflineDBObjectProvider) DBObjectProviderFactory.findOrCreateProvider(url);
    Table dept = new Table("DEPT", off.getSchema("HR"));
    Column c = new Column("DEPTNO");
    c.setProperty("dataType", new DataTypeID("NUMBER"));
    dept.addColumn(c);
    // The connection name "HR" is what the "Refresh from [HR]" entry expected below is built from.
    dept.setProperty("OfflineDBConstants.IMPORT_SOURCE_CONNECTION", "HR");
    // The table must be created in the provider before its node can be found in the node cache.
    off.createObject(dept, false);

    assertTrue(Fixtures.menuTexts(Fixtures.select(new DatabaseNode("HR")).getContext()).contains("Copy to Project..."));
    List<String> table = Fixtures.menuTexts(Fixtures.select(off.getNodeCache().findNode(dept)).getContext());
    // The list is the failure message, so a missing entry shows every text that was present.
    assertTrue(table.containsAll(List.of("Copy to Project...", "Refresh from [HR]", "Generate To... > OMB")), table.toString());
    Database db = DatabaseFinder.findDatabase("HR");
    // EMP comes straight from the HR connection and was never copied, yet it must still offer the
    // copy entry.
    Node emp = new DBObjectNode(db.getObject("TABLE", db.getSchema("HR"), "EMP"), "HR");
    assertTrue(Fixtures.menuTexts(new Context(emp)).contains("Copy to Project..."));
    // The offline database's own node must offer the Generate entry.
    assertTrue(Fixtures.menuTexts(Fixtures.select(NodeFactory.findOrCreate(url)).getContext()).contains("Generate"));
  }
}
