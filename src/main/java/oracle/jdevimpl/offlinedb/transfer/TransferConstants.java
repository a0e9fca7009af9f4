package oracle.jdevimpl.offlinedb.transfer;

/**
 * A set of constants used to keep interesting transfer data around.
 */
public interface TransferConstants 
{
  /**
   * Property used to hold the name of the imported object.
   */
  public final static String IMPORT_SOURCE_NAME = "OfflineDBConstants.IMPORT_SOURCE_NAME";

  /**
   * Property used to hold the name of the schema of the imported object.
   */
  public final static String IMPORT_SOURCE_SCHEMA = "OfflineDBConstants.IMPORT_SOURCE_SCHEMA";

  /**
   * Property used to hold the name of the connection of the imported object.
   */
  public final static String IMPORT_SOURCE_CONNECTION = "OfflineDBConstants.IMPORT_SOURCE_CONNECTION";

  /**
   * Property used to hold the id of the imported object.
   */
  public final static String IMPORT_SOURCE_ID = "OfflineDBConstants.IMPORT_SOURCE_ID";

  /**
   * Property used to hold the name of the generated object.
   */
  public final static String GENERATE_TARGET_NAME = "OfflineDBConstants.GENERATE_TARGET_NAME";

  /**
   * Property used to hold the schema of the generated object.
   */
  public final static String GENERATE_TARGET_SCHEMA = "OfflineDBConstants.GENERATE_TARGET_SCHEMA";

  /**
   * Property used to hold the connection used to generate the object.
   */
  public final static String GENERATE_TARGET_CONNECTION = "OfflineDBConstants.GENERATE_TARGET_CONECTION";

  /**
   * Property used to hold the id of the generated object.
   */
  public final static String GENERATE_TARGET_ID = "OfflineDBConstants.GENERATE_TARGET_ID";
}
