package oracle.jdeveloper.offlinedb.model;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.javatools.db.AbstractDatabase;
import oracle.javatools.db.Database;
import oracle.javatools.db.ora.OracleDatabaseImpl;

/**
 * The database type an offline database models, and what is known of the database types: their
 * display names and upgrade paths.
 */
public class DataTypeSettings {

  private static final List<Class<? extends Database>> s_known =
    List.of(OracleDatabaseImpl.class, AbstractDatabase.class);
  private static final List<String> s_names = List.of("Oracle Database", "Generic SQL Database");

  private final ProviderSettings m_owner;
  Class<? extends Database> m_source = OracleDatabaseImpl.class;

  DataTypeSettings(ProviderSettings owner) {
    m_owner = owner;
  }

  /**
   * The database class the offline database models.
   */
  public Class<? extends Database> getSource() {
    return m_source;
  }

  /**
   * Sets the database class and saves the settings.
   */
  public void setSource(Class<? extends Database> source) {
    m_source = source;
    m_owner.save();
  }

  /**
   * The display name of the database class.
   */
  public static String getSourceName(Class dbClass) {
    return s_names.get(s_known.indexOf(getSupportedClass(dbClass)));
  }

  /**
   * The database classes that dbClass may be upgraded to.
   */
  public static Collection getUpgradePaths(Class dbClass) {
    return getSupportedClass(dbClass) == AbstractDatabase.class ?
      List.of(OracleDatabaseImpl.class) : Collections.emptyList();
  }

  /**
   * The supported database class that dbClass is, or extends; the generic one for any other.
   */
  public static Class getSupportedClass(Class dbClass) {
    for (Class c = dbClass; c != null; c = c.getSuperclass()) {
      if (s_known.contains(c)) {
        return c;
      }
    }
    return AbstractDatabase.class;
  }
}
