package oracle.jdeveloper.offlinedb.model;

import java.net.URL;

import oracle.javatools.db.DBObjectID;

/**
 * The older form of a generate profile: which offline objects go to which connection and how.
 * Read as a bean from a .generate file.
 */
public class GenerateDescriptor {

  private String m_connectionName;
  private String m_schemaName;
  private boolean m_replace;
  private boolean m_cascadeDelete;
  private boolean m_reconcile;
  private boolean m_manualReconcile;
  private boolean m_generateScripts;
  private boolean m_generatePrompts;
  private boolean m_generateSchemaNames;
  private boolean m_generateSpoolCommands;
  private boolean m_generateToDatabase;
  private URL m_sqlFileURL;
  private DBObjectID[] m_objectIDs;

  public GenerateDescriptor() {
  }

  /**
   * The name of the target connection.
   */
  public String getConnectionName() {
    return m_connectionName;
  }

  public void setConnectionName(String connectionName) {
    m_connectionName = connectionName;
  }

  /**
   * The name of the target schema.
   */
  public String getSchemaName() {
    return m_schemaName;
  }

  public void setSchemaName(String schemaName) {
    m_schemaName = schemaName;
  }

  /**
   * True to replace existing objects.
   */
  public boolean isReplace() {
    return m_replace;
  }

  public void setReplace(boolean replace) {
    m_replace = replace;
  }

  /**
   * True to drop dependent objects with the ones replaced.
   */
  public boolean isCascadeDelete() {
    return m_cascadeDelete;
  }

  public void setCascadeDelete(boolean cascadeDelete) {
    m_cascadeDelete = cascadeDelete;
  }

  /**
   * True to alter existing objects instead of replacing them.
   */
  public boolean isReconcile() {
    return m_reconcile;
  }

  public void setReconcile(boolean reconcile) {
    m_reconcile = reconcile;
  }

  /**
   * True to let the user pick the differences to apply.
   */
  public boolean isManualReconcile() {
    return m_manualReconcile;
  }

  public void setManualReconcile(boolean manualReconcile) {
    m_manualReconcile = manualReconcile;
  }

  /**
   * True to write a SQL script.
   */
  public boolean isGenerateScripts() {
    return m_generateScripts;
  }

  public void setGenerateScripts(boolean generateScripts) {
    m_generateScripts = generateScripts;
  }

  /**
   * True to write prompts into the script.
   */
  public boolean isGeneratePrompts() {
    return m_generatePrompts;
  }

  public void setGeneratePrompts(boolean generatePrompts) {
    m_generatePrompts = generatePrompts;
  }

  /**
   * True to qualify object names with their schema in the script.
   */
  public boolean isGenerateSchemaNames() {
    return m_generateSchemaNames;
  }

  public void setGenerateSchemaNames(boolean generateSchemaNames) {
    m_generateSchemaNames = generateSchemaNames;
  }

  /**
   * True to write spool commands into the script.
   */
  public boolean isGenerateSpoolCommands() {
    return m_generateSpoolCommands;
  }

  public void setGenerateSpoolCommands(boolean generateSpoolCommands) {
    m_generateSpoolCommands = generateSpoolCommands;
  }

  /**
   * True to run the statements on the connection.
   */
  public boolean isGenerateToDatabase() {
    return m_generateToDatabase;
  }

  public void setGenerateToDatabase(boolean generateToDatabase) {
    m_generateToDatabase = generateToDatabase;
  }

  /**
   * The script file.
   */
  public URL getSQLFileURL() {
    return m_sqlFileURL;
  }

  public void setSQLFileURL(URL sqlFileURL) {
    m_sqlFileURL = sqlFileURL;
  }

  /**
   * The IDs of the offline objects to generate.
   */
  public DBObjectID[] getObjectIDs() {
    return m_objectIDs;
  }

  public void setObjectIDs(DBObjectID[] objectIDs) {
    m_objectIDs = objectIDs;
  }
}
