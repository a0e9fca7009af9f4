package oracle.jdeveloper.offlinedb.model;

import java.util.Collection;

import oracle.javatools.db.Database;

/**
 * The database type an offline database models, and what is known of the database types: their
 * display names and upgrade paths.
 */
public class DataTypeSettings {

  private Class<? extends Database> m_source;

  /**
   * The database class the offline database models.
   */
  public Class<? extends Database> getSource() {
    return m_source;
  }

  public void setSource(Class<? extends Database> source) {
    m_source = source;
  }

  /**
   * The display name of the database class.
   */
  public static String getSourceName(Class dbClass) {
    return null;
  }

  /**
   * The database classes that dbClass may be upgraded to.
   */
  public static Collection getUpgradePaths(Class dbClass) {
    return null;
  }

  /**
   * The supported database class that dbClass is, or extends.
   */
  public static Class getSupportedClass(Class dbClass) {
    return null;
  }
}
