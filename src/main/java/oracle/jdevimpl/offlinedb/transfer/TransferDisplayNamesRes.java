/*
 * Maps the four import-source property keys to English display names. getBundle loads this family
 * by class name, so a lookup for the default locale ends at these entries when no locale-specific
 * bundle supplies them.
 */
package oracle.jdevimpl.offlinedb.transfer;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * English base bundle of the display names of the import-source properties.
 */
public class TransferDisplayNamesRes extends ListResourceBundle {

  /**
   * The keys are the property names themselves; OfflineDBObjectManager treats this first one as a
   * record rather than a reference.
   */
  public static final String OFFLINEDBCONSTANTS_IMPORT_SOURCE_ID = "OfflineDBConstants.IMPORT_SOURCE_ID";
  public static final String OFFLINEDBCONSTANTS_IMPORT_SOURCE_CONNECTION = "OfflineDBConstants.IMPORT_SOURCE_CONNECTION";
  public static final String OFFLINEDBCONSTANTS_IMPORT_SOURCE_SCHEMA = "OfflineDBConstants.IMPORT_SOURCE_SCHEMA";
  public static final String OFFLINEDBCONSTANTS_IMPORT_SOURCE_NAME = "OfflineDBConstants.IMPORT_SOURCE_NAME";

  static final Object[][] contents = {
    { OFFLINEDBCONSTANTS_IMPORT_SOURCE_ID, "Source Object" },
    { OFFLINEDBCONSTANTS_IMPORT_SOURCE_CONNECTION, "Source Connection" },
    { OFFLINEDBCONSTANTS_IMPORT_SOURCE_SCHEMA, "Source Schema" },
    { OFFLINEDBCONSTANTS_IMPORT_SOURCE_NAME, "Source Name" }
  };

  public TransferDisplayNamesRes() {
  }

  @Override
  public Object[][] getContents() {
    return contents;
  }

  /**
   * The bundle of this family for the default locale.
   */
  public static ResourceBundle getBundle() {
    // The fully qualified class name is the base name that ResourceBundle uses to find this class
    // and any locale-suffixed variant.
    return ResourceBundle.getBundle(TransferDisplayNamesRes.class.getName());
  }
}
