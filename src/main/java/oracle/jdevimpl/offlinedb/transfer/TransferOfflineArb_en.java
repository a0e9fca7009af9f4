/*
 * Supplies the English text and resource paths for the offline-database transfer features: copying
 * database objects into a project, generating SQL from them, refresh and overwrite prompts,
 * database-version compatibility questions, SXML and OMB generation warnings, and the diagram
 * location chooser. Each public int constant is the position of its entry in the contents array,
 * and getContents hands that array to ArrayResourceBundle, which serves lookups by index. The two
 * must stay in step: inserting an entry anywhere but the end, or renumbering one constant alone,
 * makes later keys return another key's text. Entries containing {0}, {1} or {2} carry numbered
 * placeholders in MessageFormat style.
 */
package oracle.jdevimpl.offlinedb.transfer;

import oracle.ide.util.ArrayResourceBundle;

/**
 * The en resource bundle for TransferOfflineArb_en
 */
public final class TransferOfflineArb_en extends ArrayResourceBundle {
  /**
   * Indices 0 to 3 hold absolute resource paths to PNG images rather than display text; the path
   * at index 0 lies under a different package tree from the one at index 1.
   */
  public static final int GENERATE_WIZ = 0;
  public static final int IMPORT_WIZ = 1;
  public static final int GENERATE_ICON = 2;
  public static final int IMPORT_ICON = 3;
  /**
   * Its single placeholder opens the title, ahead of the fixed words "Generated from Offline
   * Database Objects".
   */
  public static final int SPECIFIC_GENERATE_TITLE = 4;
  /**
   * Uses three placeholders: {0} for what was chosen, {1} for its type and {2} for what the target
   * offline database accepts. Indices 94 and 95 hold single words that fit the {0} slot of this
   * sentence.
   */
  public static final int CONNECTION_TYPE_ERROR = 5;
  /**
   * Takes two placeholders and puts a blank line, written as two \n escapes, before its closing
   * instruction to pick another target database.
   */
  public static final int CONNECTION_TYPE_ERROR2 = 6;
  /**
   * Indices 7, 8 and 9 concern the target offline database settings: 7 says they cannot change
   * once the database holds objects, 8 asks whether to change them to {0}, and 9 is the title for
   * the earlier-version case.
   */
  public static final int CONNECTION_TYPE_NOT_EMPTY = 7;
  public static final int CONNECTION_TYPE_CHOICE = 8;
  public static final int CONNECTION_TYPE_TITLE = 9;
  /**
   * The TCML_ entries at 10 to 17, plus 104, are short action labels and the messages of a
   * refresh-from-database action. Entries 11 and 15 each take one placeholder for the source being
   * refreshed from.
   */
  public static final int TCML_COPY_TO_PROJECT = 10;
  public static final int TCML_REFRESH_FROM = 11;
  public static final int TCML_GENERATE_TO = 12;
  public static final int TCML_GENERATE = 13;
  public static final int TCML_REFRESH_ERROR_TITLE = 14;
  /**
   * Warns that refreshing loses offline changes; index 16 is the matching dialog title.
   */
  public static final int TCML_REFRESH_CONFIRM = 15;
  public static final int TCML_REFRESH_CONFIRM_TITLE = 16;
  public static final int TCML_CANT_CONNECT = 17;
  /**
   * Both DEPLOY_ titles refer to a saved profile: 18 for SQL generation and 19 for copying to a
   * project.
   */
  public static final int DEPLOY_GENERATE_TITLE = 18;
  public static final int DEPLOY_IMPORT_TITLE = 19;
  /**
   * The TONTOOFF_ block at 20 to 29 covers copying database objects into a project. Entries 22 to
   * 28 read as the step names of that wizard.
   */
  public static final int TONTOOFF_SQL_DESC = 20;
  public static final int TONTOOFF_TITLE = 21;
  public static final int TONTOOFF_SQL_SOURCE = 22;
  public static final int TONTOOFF_SQL_TARGET = 23;
  public static final int TONTOOFF_SQL_PICKER = 24;
  public static final int TONTOOFF_SQL_OPERATION = 25;
  public static final int TONTOOFF_SQL_MANUAL_RECONCILE = 26;
  public static final int TONTOOFF_SQL_SCRIPT_OPTIONS = 27;
  public static final int TONTOOFF_SQL_FINISH = 28;
  public static final int TONTOOFF_SQL_NEW = 29;
  /**
   * The TOFFTOON_ block at 30 to 39 mirrors 20 to 29 for SQL generation. Entries 32 to 38 repeat
   * the text of 22 to 28 under separate indices, so either wizard's wording can change without
   * affecting the other.
   */
  public static final int TOFFTOON_SQL_DESC = 30;
  public static final int TOFFTOON_TITLE = 31;
  public static final int TOFFTOON_SQL_SOURCE = 32;
  public static final int TOFFTOON_SQL_TARGET = 33;
  public static final int TOFFTOON_SQL_PICKER = 34;
  public static final int TOFFTOON_SQL_OPERATION = 35;
  public static final int TOFFTOON_SQL_MANUAL_RECONCILE = 36;
  public static final int TOFFTOON_SQL_SCRIPT_OPTIONS = 37;
  public static final int TOFFTOON_SQL_FINISH = 38;
  public static final int TOFFTOON_SQL_NEW = 39;
  public static final int GENERATE_DESC = 40;
  public static final int COPY_TO_PROJ_DESC = 41;
  /**
   * Takes one placeholder for where the offline location lives; index 43 is the generation
   * counterpart and has no placeholder.
   */
  public static final int TONTOOFF_PANEL_DESC = 42;
  public static final int TOFFTOON_PANEL_DESC = 43;
  public static final int TOFFTOON_APPLICATION_CONN_DESC = 44;
  public static final int TOFFTOON_PROJECT_CONN_DESC = 45;
  public static final int TOFFTOON_DATABASE_CONN_DESC = 46;
  public static final int TOFFTOON_SOURCE_DESC = 47;
  public static final int TONTOOFF_PROJECT_SELECTION = 48;
  /**
   * Labels 49 to 54, 60 and 61 each put an ampersand before one letter, and 52, 53 and 54 share
   * the same text.
   */
  public static final int TONTOOFF_WORKSPACE = 49;
  public static final int TONTOOFF_PROJECT = 50;
  public static final int TONTOOFF_OFFLINEDB = 51;
  public static final int TONTOOFF_NEW_WORKSPACE = 52;
  public static final int TONTOOFF_NEW_PROJECT = 53;
  public static final int TONTOOFF_NEW_OFFLINEDB = 54;
  public static final int TONTOOFF_PROJECT_EXCEPTION = 55;
  public static final int PROJECT_SOURCE = 56;
  /**
   * A complete sentence comes first and {0} is appended after it.
   */
  public static final int NO_SOURCE_EXCEPTION = 57;
  /**
   * Index 102 repeats the same shuttle-button instruction with no placeholder.
   */
  public static final int TONTOOFF_RECONCILE_DESC = 58;
  public static final int TOFFTOON_RECONCILE_DESC = 59;
  public static final int SOURCE_FROM_PROJECT = 60;
  public static final int SOURCE_FROM_DATABASE = 61;
  public static final int IMPORT_TITLE = 62;
  public static final int GENERATE_TITLE = 63;
  /**
   * In 64 and 65, {0} names a target and {1} follows a line break as the list of objects. Entries
   * 68 and 69 are phrases that fit that {0}: one names an offline database and the other a
   * database connection.
   */
  public static final int GENERATE_SUMMARY = 64;
  public static final int GENERATE_RECONCILE_SUMMARY = 65;
  public static final int PROGRESS_PREPARE = 66;
  public static final int PROGRESS_TRANSFER = 67;
  public static final int OFFLINE_PROVIDER_TARGET = 68;
  public static final int ONLINE_PROVIDER_TARGET = 69;
  public static final int TRANSFER_FAILED_TITLE = 70;
  public static final int TRANSFER_FAILED_NO_DB = 71;
  /**
   * Puts {0} on its own line above the fixed "Nothing to generate." text.
   */
  public static final int CANT_GENERATE_ANYTHING = 72;
  public static final int GENERATE_TABLE_NO_COLS = 73;
  /**
   * Entries 74 and 101 end in a space and a colon, as headers for a list of objects that are not
   * supported offline.
   */
  public static final int IMPORT_OBJ_TABLE_ERR = 74;
  /**
   * Indices 75 to 78 and 79 to 82 form parallel title and message groups for SXML and OMB output.
   * Entries 78 and 82 are overwrite questions answered yes or no.
   */
  public static final int SXML_FAILURE_TITLE = 75;
  public static final int SXML_FAILURE_MESSAGE_INTRO = 76;
  public static final int SXML_FILES_EXIST_WARNING_TITLE = 77;
  public static final int SXML_FILES_EXIST_WARNING_MESSAGE = 78;
  public static final int OMB_FAILURE_TITLE = 79;
  public static final int OMB_FAILURE_MESSAGE_INTRO = 80;
  public static final int OMB_FILES_EXIST_WARNING_TITLE = 81;
  public static final int OMB_FILES_EXIST_WARNING_MESSAGE = 82;
  /**
   * Holds an identifier rather than display text, and no SXML counterpart exists in this bundle.
   */
  public static final int OMB_FILES_EXIST_HELP_ID = 83;
  public static final int CHOOSE_PROVIDER_TITLE = 84;
  /**
   * Entries 84 to 93 belong to the location chooser. 85 and 87 apply to objects dropped on a
   * diagram, 86 and 88 to objects created on it, and 89 to 92 are the choices offered.
   */
  public static final int CHOOSE_PROVIDER_FOR_DND_HEADER = 85;
  public static final int CHOOSE_PROVIDER_FOR_DIAGRAM_HEADER = 86;
  public static final int CHOOSE_PROVIDER_FOR_DND_DESCRIPTION = 87;
  public static final int CHOOSE_PROVIDER_FOR_DIAGRAM_DESCRIPTION = 88;
  public static final int COPY_TO_OFFLINE = 89;
  public static final int LEAVE_IN_DB_CON = 90;
  public static final int CREATE_IN_OFFLINE = 91;
  public static final int CREATE_IN_DB_CON = 92;
  public static final int PROJECT_FOR_DIAGRAM_PROMPT = 93;
  /**
   * Lowercase words with no placeholders; either one completes the sentence "You have chosen a {0}
   * of type {1}" at index 5.
   */
  public static final int CONNECTION_TYPE_ERROR_SOURCE = 94;
  public static final int CONNECTION_TYPE_ERROR_CONN = 95;
  public static final int NO_TARGET_DATABASE = 96;
  public static final int CONNECTION_TYPE_QUERY_TITLE = 97;
  /**
   * Uses {0} twice and {1} twice, so the same two values appear in several places. Index 97 is its
   * title for the later-version case, the counterpart of index 9.
   */
  public static final int CONNECTION_TYPE_QUERY = 98;
  public static final int GEN_DOWNGRADE_TITLE = 99;
  /**
   * {0} appears twice, as the version of the objects, and {1} as the target's version; index 99 is
   * its title.
   */
  public static final int GEN_DOWNGRADE_QUERY = 100;
  public static final int IMPORT_VIEW_CONSTRAINT_ERR = 101;
  public static final int TOFFTOOFF_RECONCILE_DESC = 102;
  public static final int ON4OFF_CONNECTION_TOOLTIP = 103;
  /**
   * A single character, the first letter of the label at index 10. As the highest index, it marks
   * where any new key must go: 105 onward.
   */
  public static final int TCML_COPY_TO_PROJECT_MNEMONIC = 104;

  /**
   * Returns the static array itself, which holds 105 elements, indices 0 to 104.
   */
  protected Object[] getContents() {
    return contents;
  }

  /**
   * Each element's inline comment records its index and key, so a mismatch with the constants
   * above shows when reading. The array is typed Object[] but holds only Strings.
   */
  private static final Object[] contents = {
    /*   0 GENERATE_WIZ */ "/oracle/ideimpl/db/transfer/wizards/generate_sql_wizard.png", 
    /*   1 IMPORT_WIZ */ "/oracle/jdevimpl/offlinedb/transfer/wizards/copytoproject_wizard.png", 
    /*   2 GENERATE_ICON */ "/oracle/javatools/icons/sqlfile.png", 
    /*   3 IMPORT_ICON */ "/oracle/javatools/icons/header/import.png", 
    /*   4 SPECIFIC_GENERATE_TITLE */ "{0} Generated from Offline Database Objects", 
    /*   5 CONNECTION_TYPE_ERROR */ "You have chosen a {0} of type {1}. The target offline database can only hold database objects compatible with {2}.", 
    /*   6 CONNECTION_TYPE_ERROR2 */ "You have chosen a connection of type {0}. The offline database settings only allow import from databases compatible with {1}.\n\nYou must choose another target database.", 
    /*   7 CONNECTION_TYPE_NOT_EMPTY */ "Your target offline database contains database objects and therefore its setting cannot be altered.", 
    /*   8 CONNECTION_TYPE_CHOICE */ "Would you like your target offline database settings to be altered to {0}?", 
    /*   9 CONNECTION_TYPE_TITLE */ "Copy to an Earlier Database Version", 
    /*  10 TCML_COPY_TO_PROJECT */ "Copy to Project...", 
    /*  11 TCML_REFRESH_FROM */ "Refresh from [{0}]", 
    /*  12 TCML_GENERATE_TO */ "Generate to...", 
    /*  13 TCML_GENERATE */ "Generate", 
    /*  14 TCML_REFRESH_ERROR_TITLE */ "Refresh From Database", 
    /*  15 TCML_REFRESH_CONFIRM */ "Refreshing the object from {0} will lose any changes made offline. Are you sure?", 
    /*  16 TCML_REFRESH_CONFIRM_TITLE */ "Confirm Offline Object Overwrite", 
    /*  17 TCML_CANT_CONNECT */ "Failed to find to database {0}.", 
    /*  18 DEPLOY_GENERATE_TITLE */ "Using Saved Profile to Generate SQL", 
    /*  19 DEPLOY_IMPORT_TITLE */ "Using Saved Profile to Copy to Project", 
    /*  20 TONTOOFF_SQL_DESC */ "Launches the Copy Database Objects to a Project Wizard, in which you select database objects to copy to, or reconcile with, a project offline.\n\nThis option is always enabled.", 
    /*  21 TONTOOFF_TITLE */ "Copy Database Objects to a Project", 
    /*  22 TONTOOFF_SQL_SOURCE */ "Specify Source", 
    /*  23 TONTOOFF_SQL_TARGET */ "Specify Target", 
    /*  24 TONTOOFF_SQL_PICKER */ "Object Picker", 
    /*  25 TONTOOFF_SQL_OPERATION */ "Choose Operation", 
    /*  26 TONTOOFF_SQL_MANUAL_RECONCILE */ "Manual Reconcile", 
    /*  27 TONTOOFF_SQL_SCRIPT_OPTIONS */ "SQL Script Options", 
    /*  28 TONTOOFF_SQL_FINISH */ "Finish", 
    /*  29 TONTOOFF_SQL_NEW */ "Copy Database Objects to a Project", 
    /*  30 TOFFTOON_SQL_DESC */ "Launches the Generate SQL Wizard, in which you select database objects to reconcile with online database objects (and/or generate SQL scripts).", 
    /*  31 TOFFTOON_TITLE */ "Generate SQL from Database Objects", 
    /*  32 TOFFTOON_SQL_SOURCE */ "Specify Source", 
    /*  33 TOFFTOON_SQL_TARGET */ "Specify Target", 
    /*  34 TOFFTOON_SQL_PICKER */ "Object Picker", 
    /*  35 TOFFTOON_SQL_OPERATION */ "Choose Operation", 
    /*  36 TOFFTOON_SQL_MANUAL_RECONCILE */ "Manual Reconcile", 
    /*  37 TOFFTOON_SQL_SCRIPT_OPTIONS */ "SQL Script Options", 
    /*  38 TOFFTOON_SQL_FINISH */ "Finish", 
    /*  39 TOFFTOON_SQL_NEW */ "SQL Generated from Database Objects", 
    /*  40 GENERATE_DESC */ "Specify the location of the objects to be generated.", 
    /*  41 COPY_TO_PROJ_DESC */ "Specify the location of the objects to be copied.", 
    /*  42 TONTOOFF_PANEL_DESC */ "Select the offline location in {0} where the database objects are to be copied.", 
    /*  43 TOFFTOON_PANEL_DESC */ "Specify the location of the database objects to be generated.", 
    /*  44 TOFFTOON_APPLICATION_CONN_DESC */ "Select a workspace that contains the project to use.", 
    /*  45 TOFFTOON_PROJECT_CONN_DESC */ "Select a project that contains the offline database to use.", 
    /*  46 TOFFTOON_DATABASE_CONN_DESC */ "Select an online database that contains the objects to use.", 
    /*  47 TOFFTOON_SOURCE_DESC */ "This is the source of the objects to be generated", 
    /*  48 TONTOOFF_PROJECT_SELECTION */ "Project Selection", 
    /*  49 TONTOOFF_WORKSPACE */ "W&orkspace:", 
    /*  50 TONTOOFF_PROJECT */ "&Project:", 
    /*  51 TONTOOFF_OFFLINEDB */ "&Database:", 
    /*  52 TONTOOFF_NEW_WORKSPACE */ "N&ew", 
    /*  53 TONTOOFF_NEW_PROJECT */ "N&ew", 
    /*  54 TONTOOFF_NEW_OFFLINEDB */ "N&ew", 
    /*  55 TONTOOFF_PROJECT_EXCEPTION */ "Select a project to use.", 
    /*  56 PROJECT_SOURCE */ "Choose a project and offline database.", 
    /*  57 NO_SOURCE_EXCEPTION */ "Select a project or a database for the source. {0}", 
    /*  58 TONTOOFF_RECONCILE_DESC */ "Use the shuttle buttons to accept the Online changes in {0} into the Offline.", 
    /*  59 TOFFTOON_RECONCILE_DESC */ "Use the shuttle buttons to accept the Offline changes into {1}.", 
    /*  60 SOURCE_FROM_PROJECT */ "Source from &project", 
    /*  61 SOURCE_FROM_DATABASE */ "Source from &database", 
    /*  62 IMPORT_TITLE */ "Copying from Database to Project", 
    /*  63 GENERATE_TITLE */ "Generating SQL from Offline Database Objects", 
    /*  64 GENERATE_SUMMARY */ "The following objects were successfully generated to {0}:\n{1}", 
    /*  65 GENERATE_RECONCILE_SUMMARY */ "The following objects were reconciled with {0}:\n{1}", 
    /*  66 PROGRESS_PREPARE */ "Preparing objects for transfer", 
    /*  67 PROGRESS_TRANSFER */ "Transferring objects", 
    /*  68 OFFLINE_PROVIDER_TARGET */ "offline database {0}", 
    /*  69 ONLINE_PROVIDER_TARGET */ "database connection {0}", 
    /*  70 TRANSFER_FAILED_TITLE */ "Transfer Failed", 
    /*  71 TRANSFER_FAILED_NO_DB */ "Target must be a Database", 
    /*  72 CANT_GENERATE_ANYTHING */ "{0}\nNothing to generate.", 
    /*  73 GENERATE_TABLE_NO_COLS */ "Cannot generate table {0} - it has no columns", 
    /*  74 IMPORT_OBJ_TABLE_ERR */ "The following are Object Tables and not supported offline :", 
    /*  75 SXML_FAILURE_TITLE */ "SXML Generation Failed", 
    /*  76 SXML_FAILURE_MESSAGE_INTRO */ "SXML generation not supported for the following objects:", 
    /*  77 SXML_FILES_EXIST_WARNING_TITLE */ "SXML Output Files Exist", 
    /*  78 SXML_FILES_EXIST_WARNING_MESSAGE */ "The following file(s) will be overwritten if you proceed with this SXML Generation.  Do you want to continue?", 
    /*  79 OMB_FAILURE_TITLE */ "OMB Script Generation Failed", 
    /*  80 OMB_FAILURE_MESSAGE_INTRO */ "OMB script generation not supported for the following objects:", 
    /*  81 OMB_FILES_EXIST_WARNING_TITLE */ "OMB Output Files Exist", 
    /*  82 OMB_FILES_EXIST_WARNING_MESSAGE */ "The following file(s) will be overwritten if you proceed with this OMB Script Generation.  Do you want to continue?", 
    /*  83 OMB_FILES_EXIST_HELP_ID */ "f1_dbombfilesexist_html", 
    /*  84 CHOOSE_PROVIDER_TITLE */ "Specify Location", 
    /*  85 CHOOSE_PROVIDER_FOR_DND_HEADER */ "You can model the database objects as they are, or copy them into the current project and model them from there.", 
    /*  86 CHOOSE_PROVIDER_FOR_DIAGRAM_HEADER */ "You may set the location for any new database objects you create on the diagram", 
    /*  87 CHOOSE_PROVIDER_FOR_DND_DESCRIPTION */ "Specify the location of the objects you want to drop onto the diagram", 
    /*  88 CHOOSE_PROVIDER_FOR_DIAGRAM_DESCRIPTION */ "Specify the location for new database objects created on the diagram", 
    /*  89 COPY_TO_OFFLINE */ "Copy Objects to Project", 
    /*  90 LEAVE_IN_DB_CON */ "Leave Objects in Database Connection", 
    /*  91 CREATE_IN_OFFLINE */ "Application Project", 
    /*  92 CREATE_IN_DB_CON */ "Database Connection", 
    /*  93 PROJECT_FOR_DIAGRAM_PROMPT */ "Choose the project and offline database for the database objects", 
    /*  94 CONNECTION_TYPE_ERROR_SOURCE */ "source", 
    /*  95 CONNECTION_TYPE_ERROR_CONN */ "connection", 
    /*  96 NO_TARGET_DATABASE */ "No target database", 
    /*  97 CONNECTION_TYPE_QUERY_TITLE */ "Copy to a Later Database Version", 
    /*  98 CONNECTION_TYPE_QUERY */ "You have chosen a connection of type {0}.  The target offline database can hold objects compatible with {1}.\n\nYou can continue with the current offline database settings, but you will lose {1} features when generating objects back to the source connection.\n\nWould you like your target offline database settings to be altered to type {0}?", 
    /*  99 GEN_DOWNGRADE_TITLE */ "Generate to an Earlier Database Version", 
    /* 100 GEN_DOWNGRADE_QUERY */ "You are attempting to generate {0} objects to a {1} target.  If you continue, any {0} functionality will be ignored.\n\nWould you like to continue?", 
    /* 101 IMPORT_VIEW_CONSTRAINT_ERR */ "The following are View Constraints and not supported offline :", 
    /* 102 TOFFTOOFF_RECONCILE_DESC */ "Use the shuttle buttons to accept the changes.", 
    /* 103 ON4OFF_CONNECTION_TOOLTIP */ "Change connection for list of values", 
    /* 104 TCML_COPY_TO_PROJECT_MNEMONIC */ "C", 
  };
}
