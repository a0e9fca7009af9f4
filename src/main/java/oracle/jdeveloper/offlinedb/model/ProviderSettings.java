package oracle.jdeveloper.offlinedb.model;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import oracle.javatools.db.Database;

/**
 * The settings of one offline database, kept in its .offlinedb file as properties, e.g.
 * "source=oracle.javatools.db.ora.OracleDatabaseImpl". An empty or missing file means Oracle.
 */
public class ProviderSettings {

  private final File m_file;
  private final DataTypeSettings m_dataTypeSettings = new DataTypeSettings(this);

  /**
   * The settings kept in file; read now when it exists.
   */
  public ProviderSettings(File file) {
    m_file = file;
    Properties props = new Properties();
    if (file.isFile()) {
      try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
        props.load(r);
        String source = props.getProperty("source");
        if (source != null) {
          m_dataTypeSettings.m_source = Class.forName(source).asSubclass(Database.class);
        }
      }
      catch (IOException | ClassNotFoundException | ClassCastException e) {
        // an unreadable file keeps the Oracle default
      }
    }
  }

  /**
   * The database type settings.
   */
  public DataTypeSettings getDataTypeSettings() {
    return m_dataTypeSettings;
  }

  /**
   * Writes the settings file, making its folder first.
   */
  public void save() {
    m_file.getParentFile().mkdirs();
    try {
      Files.writeString(m_file.toPath(), "source=" + m_dataTypeSettings.getSource().getName() + "\n");
    }
    catch (IOException e) {
      throw new IllegalStateException("Cannot write " + m_file, e);
    }
  }
}
