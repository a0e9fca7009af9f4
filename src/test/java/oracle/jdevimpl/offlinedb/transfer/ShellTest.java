package oracle.jdevimpl.offlinedb.transfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.db.model.DBObjectNode;
import oracle.ide.db.model.DatabaseNode;
import oracle.ide.db.transfer.generate.GenerateController;
import oracle.ide.db.transfer.generate.GenerateTargetRegistry;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Recognizer;
import oracle.ide.navigator.NavigatorWindow;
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
 * J1: the host loads the manifest; J2: the navigator's context menus hold the extension's entries.
 */
class ShellTest {
  @TempDir
  File m_dir;

  @Test
  void manifestRegistersAddinsListenersAndWizards() throws Exception {
    Ide.loadExtensions();
    assertTrue(GenerateController.getGenerateAction().getControllers().stream()
                 .anyMatch(c -> c instanceof OfflineGenerateController));
    assertTrue(GenerateTargetRegistry.getInstance().getTargets().stream()
                 .anyMatch(t -> t.getTarget() == OMBMDLTransferTarget.class));
    assertEquals(TransferOfflineDeploymentNode.class, Recognizer.recognize(new URL("file:/p/a.generate")));
    assertTrue(ContextMenu.getContextMenuListeners().stream().anyMatch(l -> l instanceof TransferContextMenuListener));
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
    dept.setProperty("OfflineDBConstants.IMPORT_SOURCE_CONNECTION", "HR");
    off.createObject(dept, false);

    NavigatorWindow nav = new NavigatorWindow();
    assertTrue(labels(nav, new DatabaseNode("HR")).contains("Copy to Project..."));
    List<String> table = labels(nav, off.getNodeCache().findNode(dept));
    assertTrue(table.containsAll(List.of("Copy to Project...", "Refresh from [HR]", "Generate To... > OMB")), table.toString());
    Database db = DatabaseFinder.findDatabase("HR");
    Node emp = new DBObjectNode(db.getObject("TABLE", db.getSchema("HR"), "EMP"), "HR");
    assertTrue(ContextMenu.build(new Context(emp)).getItems().stream().anyMatch(i -> i.getText().equals("Copy to Project...")));
    assertTrue(labels(nav, NodeFactory.findOrCreate(url)).contains("Generate"));
  }

  /** Selects the node in the navigator and gives the texts of its context menu ("menu > item" in submenus). */
  private static List<String> labels(NavigatorWindow nav, Node node) {
    Context c = new Context();
    c.setNode(node);
    nav.openContext(c);
    List<String> l = new ArrayList<String>();
    for (JMenuItem i : ContextMenu.build(nav.getContext()).getItems()) {
      l.add(i.getText());
      for (Component k : i instanceof JMenu ? ((JMenu) i).getMenuComponents() : new Component[0])
        l.add(i.getText() + " > " + ((JMenuItem) k).getText());
    }
    return l;
  }
}
