/*
 * Tests three things: project migration when a legacy workspace is opened, DBObjectChooser on
 * offline databases with and without a connection, and the modal provider and schema choosers.
 * Extensions load once per class, while each test gets its own temp directory and builds its
 * workspace there through offline. When the workspace has a connection, the chooser offers a
 * connection picker and an object combo; without one it takes typed names.
 */
package oracle.jdevimpl.offlinedb.controls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.db.controls.DBObjectChooser;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DBObjectProviderFactory;
import oracle.javatools.db.Database;
import oracle.javatools.db.ReferenceID;
import oracle.javatools.db.Schema;
import oracle.javatools.db.Table;
import oracle.jdeveloper.db.DatabaseConnectionStores;
import oracle.jdeveloper.db.controls.ConnectionPickerButton;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.wizard.ProviderChooser;
import oracle.jdeveloper.offlinedb.wizard.SchemaChooser;
import oracle.jdevimpl.offlinedb.Fixtures;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Project migration, the object chooser on offline databases and the provider and schema
 * choosers.
 */
class ChoosersTest {
  /**
   * An instance field, so every test gets a fresh directory.
   */
  @TempDir
  File m_dir;

  @BeforeAll
  static void host() throws Exception {
    Ide.loadExtensions();
  }

  @Test
  void migrationCopiesImportSourceConnections() throws Exception {
    // Writes a legacy connection store with one connection, LEGACY, whose URL points at a database
    // file under m_dir. Backslashes become forward slashes so the JDBC URL also holds on Windows,
    // and the password is empty.
    File ide = new File(m_dir, "ide.properties");
    Fixtures.write(ide, "LEGACY.url=jdbc:h2:" + new File(m_dir, "none").getAbsolutePath().replace('\\', '/') +
                   ";IFEXISTS=TRUE\nLEGACY.user=sa\nLEGACY.password=\n");
    // A minimal old workspace with project HR.jpr, whose offline database DB holds a table that
    // records LEGACY as its import-source connection.
    Fixtures.write(new File(m_dir, "Old.jws"), "<workspace><project path=\"HR.jpr\"/></workspace>\n");
    Fixtures.write(new File(m_dir, "HR.jpr"), "<project/>\n");
    File db = new File(m_dir, "HR/database/DB/DB.offlinedb");
    Fixtures.write(db, "");
    Table emp = new Table("EMP", new Schema("HR"));
    emp.setProperty("OfflineDBConstants.IMPORT_SOURCE_CONNECTION", "LEGACY");
    new OfflineDBObjectProvider(db.toURI().toURL()).createObject(emp, false);
    // ide.connections points at the legacy store only while the workspace opens; the finally block
    // clears it so later tests do not see it.
    System.setProperty("ide.connections", ide.getPath());
    try {
      Ide.openWorkspace(new File(m_dir, "Old.jws").toURI().toURL());
    } finally {
      System.clearProperty("ide.connections");
    }
    // Migration writes the connection named by the table into connections.properties in the
    // workspace folder.
    assertTrue(Files.readString(new File(m_dir, "connections.properties").toPath()).contains("LEGACY.url="));
  }

  @Test
  void chooserOnOfflineDatabase() throws Exception {
    // The workspace has no SQL, so the chooser is the text form. The key event goes straight to
    // the field's listeners because the chooser is never shown.
    DBObjectProvider off = offline(new File(m_dir, "none"), null);
    DBObjectChooser text = new DBObjectChooser(off, "TABLE", "SCHEMA");
    JTextField field = Fixtures.find(text, JTextField.class).get(0);
    field.setText("DEPT");
    for (KeyListener l : field.getKeyListeners()) {
      l.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_T, 'T'));
    }
    // The typed name becomes a TABLE ReferenceID bound to the offline provider that the chooser
    // was built on.
    assertEquals("DEPT", ((ReferenceID) text.getDBObjectID()).getName());
    assertEquals("TABLE", text.getDBObjectID().getType());
    assertSame(off, text.getDBObjectID().getProvider());

    // With the HR schema loaded, the chooser offers exactly one connection picker, and the combo
    // lists the schema's objects.
    off = offline(new File(m_dir, "hr"), Fixtures.HR_SQL);
    DBObjectChooser online = new DBObjectChooser(off, "TABLE", "SCHEMA");
    assertEquals(1, Fixtures.find(online, ConnectionPickerButton.class).size());
    JComboBox<?> combo = Fixtures.find(online, JComboBox.class).get(0);
    for (int i = 0; i < combo.getItemCount(); i++) {
      if ("EMP".equals(((DBObject) combo.getItemAt(i)).getName())) {
        combo.setSelectedIndex(i);
      }
    }
    // Choosing EMP gives an ID that names schema HR, while the provider is still the offline one.
    ReferenceID id = (ReferenceID) online.getDBObjectID();
    assertEquals("HR", id.getSchemaName());
    assertEquals("EMP", id.getName());
    assertSame(off, id.getProvider());

    // After EMP is dropped, the picker is clicked on the event thread and HR is chosen again. The
    // chooser is put in a visible frame for the picker's dialog, and the old selection comes back
    // null.
    Fixtures.sql(new File(m_dir, "hr"), "DROP TABLE HR.EMP");
    JFrame frame = new JFrame();
    frame.add(online);
    frame.pack();
    frame.setVisible(true);
    SwingUtilities.invokeAndWait(Fixtures.find(online, ConnectionPickerButton.class).get(0)::doClick);
    Fixtures.press("HR").join();
    frame.dispose();
    assertNull(online.getDBObjectID());
  }

  @Test
  void bridgeRefusesChildAndOfflineTypes() throws Exception {
    // Although the workspace has a connection, neither of these type pairs gets a connection
    // picker.
    DBObjectProvider off = offline(m_dir, Fixtures.HR_SQL);
    assertTrue(Fixtures.find(new DBObjectChooser(off, "SCHEMA", "COLUMN"), ConnectionPickerButton.class).isEmpty());
    assertTrue(Fixtures.find(new DBObjectChooser(off, "TABLE", "VIEW"), ConnectionPickerButton.class).isEmpty());
  }

  @Test
  void providerAndSchemaChosenWithOK() throws Exception {
    DBObjectProvider off = offline(m_dir, Fixtures.HR_SQL);
    // The press is queued before choose opens its modal dialog, so OK answers that dialog; it is
    // the same for the schema chooser below.
    Fixtures.press("OK");
    assertSame(off, ProviderChooser.choose(Context.newIdeContext(), off, false));
    Database hr = DatabaseConnectionStores.getInstance().getCurrentStore().getDatabase("HR");
    Fixtures.press("OK");
    assertEquals("HR", SchemaChooser.choose(Context.newIdeContext(), hr, hr.getSchema("HR")).getName());
  }

  /**
   * Builds a workspace in dir, running sql when it is given, and returns the provider for its
   * offline database DB.
   */
  private static DBObjectProvider offline(File dir, String sql) throws Exception {
    URL url = Fixtures.offlineDatabase(Fixtures.workspace(dir, sql), "DB");
    return DBObjectProviderFactory.findOrCreateProvider(url);
  }
}
