/*
 * Holds the English text, icon paths and a help id for the offline database transfer features in
 * one indexed array, and exposes static lookups over it. The array is loaded once into a shared
 * ArrayResourceBundle when the class initializes. Every static getter, format overload and icon
 * helper delegates to that instance with an integer key taken from the constants below.
 * TransferContextMenuListener, for example, passes TCML_COPY_TO_PROJECT for its copy menu label
 * and TCML_COPY_TO_PROJECT_MNEMONIC for the label's mnemonic letter.
 */
package oracle.jdevimpl.offlinedb.transfer;

import java.awt.Image;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Wrapper class for ArrayResourceBundle oracle.jdevimpl.offlinedb.transfer.TransferOfflineArb.
 */
public final class TransferOfflineArb extends ArrayResourceBundle {

    /**
     * Loaded by this class's name and class loader; the static methods below all read through this
     * field, so creating a TransferOfflineArb with the public constructor does not change what
     * they return.
     */
    private static final ArrayResourceBundle resources = (ArrayResourceBundle) BundleLoader.getBundle(TransferOfflineArb.class.getName(), TransferOfflineArb.class.getClassLoader());
    
    /*
     * Key value constants. Each constant is an index into contents. The values run from 0 to 104
     * with no gaps, and the array must hold its entries in exactly this order. A new key means
     * appending both a constant and an entry at the same position. Inserting in the middle shifts
     * every later string onto the wrong key.
     *
     * Keys 0 through 3 hold resource paths rather than display text. They are read through getIcon
     * or getImage and are not shown as labels.
     */
    public static final int GENERATE_WIZ = 0;
    public static final int IMPORT_WIZ = 1;
    public static final int GENERATE_ICON = 2;
    public static final int IMPORT_ICON = 3;
    public static final int SPECIFIC_GENERATE_TITLE = 4;
    public static final int CONNECTION_TYPE_ERROR = 5;
    public static final int CONNECTION_TYPE_ERROR2 = 6;
    public static final int CONNECTION_TYPE_NOT_EMPTY = 7;
    /**
     * Its entry, the question about altering the offline database settings, carries no trailing
     * key comment; only its position at index 8 ties it to this key.
     */
    public static final int CONNECTION_TYPE_CHOICE = 8;
    public static final int CONNECTION_TYPE_TITLE = 9;
    /**
     * Label of the copy item built in TransferContextMenuListener.menuWillShow; that item's
     * mnemonic comes from TCML_COPY_TO_PROJECT_MNEMONIC, not from any marker in this text.
     */
    public static final int TCML_COPY_TO_PROJECT = 10;
    /**
     * Takes one argument: format(TCML_REFRESH_FROM, "HR") substitutes into "Refresh from [{0}]" to
     * give "Refresh from [HR]".
     */
    public static final int TCML_REFRESH_FROM = 11;
    public static final int TCML_GENERATE_TO = 12;
    public static final int TCML_GENERATE = 13;
    public static final int TCML_REFRESH_ERROR_TITLE = 14;
    public static final int TCML_REFRESH_CONFIRM = 15;
    public static final int TCML_REFRESH_CONFIRM_TITLE = 16;
    public static final int TCML_CANT_CONNECT = 17;
    public static final int DEPLOY_GENERATE_TITLE = 18;
    public static final int DEPLOY_IMPORT_TITLE = 19;
    /**
     * Keys 20 to 29 and 30 to 39 form two parallel blocks of ten, one per transfer direction, and
     * the same offset names the same page in each, so 22 and 32 both read "Specify Source" and 28
     * and 38 both read "Finish".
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
    public static final int TONTOOFF_PANEL_DESC = 42;
    public static final int TOFFTOON_PANEL_DESC = 43;
    public static final int TOFFTOON_APPLICATION_CONN_DESC = 44;
    public static final int TOFFTOON_PROJECT_CONN_DESC = 45;
    public static final int TOFFTOON_DATABASE_CONN_DESC = 46;
    public static final int TOFFTOON_SOURCE_DESC = 47;
    public static final int TONTOOFF_PROJECT_SELECTION = 48;
    public static final int TONTOOFF_WORKSPACE = 49;
    public static final int TONTOOFF_PROJECT = 50;
    public static final int TONTOOFF_OFFLINEDB = 51;
    /**
     * Entries 49 to 54, like 60 and 61, carry an ampersand inside the label text, unlike menu
     * labels such as 10 to 13.
     */
    public static final int TONTOOFF_NEW_WORKSPACE = 52;
    public static final int TONTOOFF_NEW_PROJECT = 53;
    public static final int TONTOOFF_NEW_OFFLINEDB = 54;
    public static final int TONTOOFF_PROJECT_EXCEPTION = 55;
    public static final int PROJECT_SOURCE = 56;
    public static final int NO_SOURCE_EXCEPTION = 57;
    public static final int TONTOOFF_RECONCILE_DESC = 58;
    public static final int TOFFTOON_RECONCILE_DESC = 59;
    public static final int SOURCE_FROM_PROJECT = 60;
    public static final int SOURCE_FROM_DATABASE = 61;
    public static final int IMPORT_TITLE = 62;
    public static final int GENERATE_TITLE = 63;
    /**
     * Takes two arguments: format(GENERATE_SUMMARY, "HR", "EMP") gives "The following objects were
     * successfully generated to HR:", then a newline, then "EMP".
     */
    public static final int GENERATE_SUMMARY = 64;
    public static final int GENERATE_RECONCILE_SUMMARY = 65;
    public static final int PROGRESS_PREPARE = 66;
    public static final int PROGRESS_TRANSFER = 67;
    /**
     * This and the next key each take one name, yielding for example "offline database HR" or
     * "database connection HR".
     */
    public static final int OFFLINE_PROVIDER_TARGET = 68;
    public static final int ONLINE_PROVIDER_TARGET = 69;
    public static final int TRANSFER_FAILED_TITLE = 70;
    public static final int TRANSFER_FAILED_NO_DB = 71;
    /**
     * One argument, placed on the line above "Nothing to generate.".
     */
    public static final int CANT_GENERATE_ANYTHING = 72;
    public static final int GENERATE_TABLE_NO_COLS = 73;
    public static final int IMPORT_OBJ_TABLE_ERR = 74;
    public static final int SXML_FAILURE_TITLE = 75;
    public static final int SXML_FAILURE_MESSAGE_INTRO = 76;
    public static final int SXML_FILES_EXIST_WARNING_TITLE = 77;
    public static final int SXML_FILES_EXIST_WARNING_MESSAGE = 78;
    public static final int OMB_FAILURE_TITLE = 79;
    public static final int OMB_FAILURE_MESSAGE_INTRO = 80;
    public static final int OMB_FILES_EXIST_WARNING_TITLE = 81;
    public static final int OMB_FILES_EXIST_WARNING_MESSAGE = 82;
    /**
     * Unlike its neighbours, this entry is a help topic id rather than display text.
     */
    public static final int OMB_FILES_EXIST_HELP_ID = 83;
    public static final int CHOOSE_PROVIDER_TITLE = 84;
    public static final int CHOOSE_PROVIDER_FOR_DND_HEADER = 85;
    public static final int CHOOSE_PROVIDER_FOR_DIAGRAM_HEADER = 86;
    public static final int CHOOSE_PROVIDER_FOR_DND_DESCRIPTION = 87;
    public static final int CHOOSE_PROVIDER_FOR_DIAGRAM_DESCRIPTION = 88;
    public static final int COPY_TO_OFFLINE = 89;
    public static final int LEAVE_IN_DB_CON = 90;
    public static final int CREATE_IN_OFFLINE = 91;
    public static final int CREATE_IN_DB_CON = 92;
    public static final int PROJECT_FOR_DIAGRAM_PROMPT = 93;
    public static final int CONNECTION_TYPE_ERROR_SOURCE = 94;
    public static final int CONNECTION_TYPE_ERROR_CONN = 95;
    public static final int NO_TARGET_DATABASE = 96;
    public static final int CONNECTION_TYPE_QUERY_TITLE = 97;
    public static final int CONNECTION_TYPE_QUERY = 98;
    public static final int GEN_DOWNGRADE_TITLE = 99;
    public static final int GEN_DOWNGRADE_QUERY = 100;
    public static final int IMPORT_VIEW_CONSTRAINT_ERR = 101;
    public static final int TOFFTOOFF_RECONCILE_DESC = 102;
    public static final int ON4OFF_CONNECTION_TOOLTIP = 103;
    /**
     * The entry is the single letter "C", the first letter of the TCML_COPY_TO_PROJECT label, and
     * any translation must keep at least one character. The trailing comma after it in contents is
     * legal Java and adds no element, so a new entry goes after "C".
     */
    public static final int TCML_COPY_TO_PROJECT_MNEMONIC = 104;

    /**
     * Default constructor makes ourself findable via ResourceBundle.getBundle().
     */
    public TransferOfflineArb() {
    }
    
    /**
     * Returns the shared bundle loaded at class initialization, the same object the static getters
     * use.
     */
    public static final ArrayResourceBundle getInstance() {
        return resources;
    }
    
    
    /**
     * Returns the static array itself, so the base bundle indexes into exactly the entries the key
     * constants point at.
     */
    protected Object[] getContents() {
        return contents;
    }
    
    /**
     * Looks up by array index through the shared bundle; the key must be one of the constants
     * above, from 0 to 104.
     */
    public static String getString(int key) {
        return resources.getStringImpl(key);
    }
    
    /**
     * Every entry in contents is a String, and the only one of length one is at
     * TCML_COPY_TO_PROJECT_MNEMONIC.
     */
    public static char getChar(int key) {
        return resources.getCharImpl(key);
    }

    public static Integer getInteger(int key) {
        return resources.getIntegerImpl(key);
    }

    /* Key-Value mappings. */
    private static final Object [] contents = {
        // START OF MATERIAL TO LOCALIZE
        "/oracle/ideimpl/db/transfer/wizards/generate_sql_wizard.png",        //GENERATE_WIZ
        "/oracle/jdevimpl/offlinedb/transfer/wizards/copytoproject_wizard.png",        //IMPORT_WIZ
        "/oracle/javatools/icons/sqlfile.png",        //GENERATE_ICON
        "/oracle/javatools/icons/header/import.png",        //IMPORT_ICON
        "{0} Generated from Offline Database Objects",                         // SPECIFIC_GENERATE_TITLE
        "You have chosen a {0} of type {1}. The target offline database can only hold database objects compatible with {2}.",                       //CONNECTION_TYPE_ERROR
        "You have chosen a connection of type {0}. The offline database settings only allow import from databases compatible with {1}.\n\nYou must choose another target database.",                       //CONNECTION_TYPE_ERROR2
        "Your target offline database contains database objects and therefore its setting cannot be altered.",                       //CONNECTION_TYPE_NOT_EMPTY
        "Would you like your target offline database settings to be altered to {0}?",
        "Copy to an Earlier Database Version",

        "Copy to Project...",
        "Refresh from [{0}]",
        "Generate to...",
        "Generate",
        "Refresh From Database",
        "Refreshing the object from {0} will lose any changes made offline. Are you sure?",
        "Confirm Offline Object Overwrite",

        "Failed to find to database {0}.",
        "Using Saved Profile to Generate SQL",
        "Using Saved Profile to Copy to Project",

        "Launches the Copy Database Objects to a Project Wizard, in which you select database objects to copy to, or reconcile with, a project offline.\n\nThis option is always enabled.",
        "Copy Database Objects to a Project",
        "Specify Source",
        "Specify Target",
        "Object Picker",
        "Choose Operation",
        "Manual Reconcile",
        "SQL Script Options",
        "Finish",
        "Copy Database Objects to a Project",

        "Launches the Generate SQL Wizard, in which you select database objects to reconcile with online database objects (and/or generate SQL scripts).",
        "Generate SQL from Database Objects",
        "Specify Source",
        "Specify Target",
        "Object Picker",
        "Choose Operation",
        "Manual Reconcile",
        "SQL Script Options",
        "Finish",
        "SQL Generated from Database Objects",


        "Specify the location of the objects to be generated.",
        "Specify the location of the objects to be copied.",
        "Select the offline location in {0} where the database objects are to be copied.",
        "Specify the location of the database objects to be generated.",
        "Select a workspace that contains the project to use.",
        "Select a project that contains the offline database to use.",
        "Select an online database that contains the objects to use.",
        "This is the source of the objects to be generated",
        "Project Selection",
        "W&orkspace:",
        "&Project:",
        "&Database:",
        "N&ew",
        "N&ew",
        "N&ew",
        "Select a project to use.",
        "Choose a project and offline database.",
        "Select a project or a database for the source. {0}",
        "Use the shuttle buttons to accept the Online changes in {0} into the Offline.",
        "Use the shuttle buttons to accept the Offline changes into {1}.",

        "Source from &project",
        "Source from &database",        "Copying from Database to Project",        "Generating SQL from Offline Database Objects",        "The following objects were successfully generated to {0}:\n{1}",
        "The following objects were reconciled with {0}:\n{1}",
        "Preparing objects for transfer",
        "Transferring objects",
        "offline database {0}",        "database connection {0}",        "Transfer Failed",        "Target must be a Database",
        "{0}\nNothing to generate.",
        "Cannot generate table {0} - it has no columns",
        "The following are Object Tables and not supported offline :",
        "SXML Generation Failed",        "SXML generation not supported for the following objects:",
        "SXML Output Files Exist",        "The following file(s) will be overwritten if you proceed with this SXML Generation.  Do you want to continue?",        "OMB Script Generation Failed",        "OMB script generation not supported for the following objects:",
        "OMB Output Files Exist",        "The following file(s) will be overwritten if you proceed with this OMB Script Generation.  Do you want to continue?",        "f1_dbombfilesexist_html",        "Specify Location",
        "You can model the database objects as they are, or copy them into the current project and model them from there.",
        "You may set the location for any new database objects you create on the diagram",
        "Specify the location of the objects you want to drop onto the diagram",
        "Specify the location for new database objects created on the diagram",
        "Copy Objects to Project",
        "Leave Objects in Database Connection",
        "Application Project",
        "Database Connection",
        "Choose the project and offline database for the database objects",
        "source",
        "connection",
        "No target database",
        "Copy to a Later Database Version",
        "You have chosen a connection of type {0}.  The target offline database can hold objects compatible with {1}.\n\nYou can continue with the current offline database settings, but you will lose {1} features when generating objects back to the source connection.\n\nWould you like your target offline database settings to be altered to type {0}?",
        "Generate to an Earlier Database Version",
        "You are attempting to generate {0} objects to a {1} target.  If you continue, any {0} functionality will be ignored.\n\nWould you like to continue?",
        "The following are View Constraints and not supported offline :",
        "Use the shuttle buttons to accept the changes.",
        "Change connection for list of values",
        "C",
        //END OF MATERIAL TO LOCALIZE
    };

    /**
     * Return the formatted String specified by the key and a set of arguments.
     *
     * @param key    key of the String we want
     * @param params an array of arguments whose toString() value is to be substituted into the key's value.
     * @return the internationalized String
     */
    public static String format(int key, Object[] params) {
        return resources.formatImpl(key, params);
    }

    /**
     * Single-argument form for entries that use only {0}; SPECIFIC_GENERATE_TITLE with "Tables"
     * gives "Tables Generated from Offline Database Objects".
     */
    public static String format(int key, Object p1) {
        return resources.formatImpl(key, p1);
    }

    /**
     * Two-argument form for entries using {0} and {1}, such as CONNECTION_TYPE_QUERY, whose text
     * uses {1} twice, so both places receive p2.
     */
    public static String format(int key, Object p1, Object p2) {
        return resources.formatImpl(key, p1, p2);
    }

    /**
     * Three-argument form, matching CONNECTION_TYPE_ERROR, whose text uses {0}, {1} and {2}.
     */
    public static String format(int key, Object p1, Object p2, Object p3) {
        return resources.formatImpl(key, p1, p2, p3);
    }

    /**
     * Meant for the path entries at keys 0 to 3; GENERATE_ICON, for example, holds a path ending
     * in sqlfile.png.
     */
    public static Icon getIcon(int key) {
        return resources.getIconImpl(key);
    }

    /**
     * Uses the same path keys as getIcon, returning an AWT Image; keys 0 and 1 hold the wizard
     * image paths.
     */
    public static Image getImage(int key) {
        return resources.getImageImpl(key);
    }

    /**
     * TransferContextMenuListener does not use this for TCML_COPY_TO_PROJECT_MNEMONIC; it reads
     * that key with getString and takes charAt(0).
     */
    public static char getMnemonic(int key) {
        return resources.getMnemonicImpl(key);
    }

}
