package oracle.jdeveloper.offlinedb.model;

/**
 * The settings of one offline database, kept in its .offlinedb file.
 */
public class ProviderSettings {

  private final DataTypeSettings m_dataTypeSettings = new DataTypeSettings();

  /**
   * The database type settings.
   */
  public DataTypeSettings getDataTypeSettings() {
    return m_dataTypeSettings;
  }
}
