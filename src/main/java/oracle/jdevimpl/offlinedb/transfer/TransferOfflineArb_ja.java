/*
 * Holds the Japanese bundle entries as one ordered table, with a named int constant for each
 * position. Each constant's value is the index of its entry in the private contents array, and
 * getContents hands that array to the ArrayResourceBundle base class, so code that asks for an
 * entry by constant gets the element at that index. Most entries are display strings written as
 * Java Unicode escapes, which keeps the source ASCII. Four entries are resource paths and one is a
 * plain ASCII identifier. Several strings carry numbered placeholders that the caller fills in.
 */
package oracle.jdevimpl.offlinedb.transfer;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Japanese translations of resource bundle.
 */
public final class TransferOfflineArb_ja extends ArrayResourceBundle {
  /**
   * Index 0 opens a run of four entries (0 to 3) that are absolute resource paths ending in .png,
   * not display text. The constants and the array only line up by position. Inserting or removing
   * one element shifts every later entry, so every constant after that point must be renumbered
   * with it, or lookups silently return a neighbouring string.
   */
  public static final int GENERATE_WIZ = 0;
  /**
   * Unlike index 0's path, this path sits in this class's own package tree; both point to PNG
   * images.
   */
  public static final int IMPORT_WIZ = 1;
  /**
   * This icon path and the one at index 3 sit under a shared icons tree, apart from the two wizard
   * image paths before them.
   */
  public static final int GENERATE_ICON = 2;
  public static final int IMPORT_ICON = 3;
  /**
   * Index 4 is the first escaped display string; its single {0} placeholder comes at the very
   * start of the text.
   */
  public static final int SPECIFIC_GENERATE_TITLE = 4;
  /**
   * Uses three placeholders, and in the text {1} appears before {0}, with {2} after both.
   * Arguments are matched by number, not by where they sit in the sentence. A caller must pass
   * three values: the one meant for {1} is shown first, then the one at position 0, then the one
   * at position 2.
   */
  public static final int CONNECTION_TYPE_ERROR = 5;
  /**
   * Takes {0} and {1}, and contains a \n\n sequence, which puts a blank line between the two parts
   * of the message.
   */
  public static final int CONNECTION_TYPE_ERROR2 = 6;
  /**
   * Has no placeholders, so it is shown as written whatever arguments are passed.
   */
  public static final int CONNECTION_TYPE_NOT_EMPTY = 7;
  /**
   * Takes one {0} placeholder.
   */
  public static final int CONNECTION_TYPE_CHOICE = 8;
  /**
   * Index 9 is placeholder-free and differs from index 97, even though the two constant names are
   * alike.
   */
  public static final int CONNECTION_TYPE_TITLE = 9;
  /**
   * This menu text ends with "..." and carries no ampersand marker; the single letter for it is
   * stored as its own entry at index 104.
   */
  public static final int TCML_COPY_TO_PROJECT = 10;
  /**
   * The {0} placeholder sits inside literal square brackets, so the brackets are always shown
   * around the inserted value. For example, an argument of X shows up as [X] at the start of the
   * text.
   */
  public static final int TCML_REFRESH_FROM = 11;
  /**
   * Ends with "..." like index 10, while the text at index 13 is the same word without the
   * ellipsis; they are separate entries.
   */
  public static final int TCML_GENERATE_TO = 12;
  public static final int TCML_GENERATE = 13;
  public static final int TCML_REFRESH_ERROR_TITLE = 14;
  /**
   * Takes one {0}, followed by a question, so this entry reads as a confirmation prompt.
   */
  public static final int TCML_REFRESH_CONFIRM = 15;
  public static final int TCML_REFRESH_CONFIRM_TITLE = 16;
  /**
   * Takes one {0} placeholder.
   */
  public static final int TCML_CANT_CONNECT = 17;
  /**
   * Indexes 18 and 19 share a leading phrase but are separate entries; neither has placeholders.
   */
  public static final int DEPLOY_GENERATE_TITLE = 18;
  public static final int DEPLOY_IMPORT_TITLE = 19;
  /**
   * Contains \n\n, so the final sentence appears as its own paragraph after a blank line.
   */
  public static final int TONTOOFF_SQL_DESC = 20;
  /**
   * Its text is identical to index 29; each constant reads its own element, so changing one does
   * not change the other.
   */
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
   * Holds a parenthesised clause inside the sentence and no placeholders.
   */
  public static final int TOFFTOON_SQL_DESC = 30;
  public static final int TOFFTOON_TITLE = 31;
  /**
   * Indexes 32 to 38 repeat the texts of indexes 22 to 28 one for one. They are still distinct
   * array elements, so edits to one group leave the other as it is.
   */
  public static final int TOFFTOON_SQL_SOURCE = 32;
  public static final int TOFFTOON_SQL_TARGET = 33;
  public static final int TOFFTOON_SQL_PICKER = 34;
  public static final int TOFFTOON_SQL_OPERATION = 35;
  public static final int TOFFTOON_SQL_MANUAL_RECONCILE = 36;
  public static final int TOFFTOON_SQL_SCRIPT_OPTIONS = 37;
  public static final int TOFFTOON_SQL_FINISH = 38;
  /**
   * Index 39 is distinct from index 29's text, though the two entries sit in matching positions of
   * their groups.
   */
  public static final int TOFFTOON_SQL_NEW = 39;
  public static final int GENERATE_DESC = 40;
  public static final int COPY_TO_PROJ_DESC = 41;
  /**
   * Takes one {0} inside the sentence.
   */
  public static final int TONTOOFF_PANEL_DESC = 42;
  public static final int TOFFTOON_PANEL_DESC = 43;
  public static final int TOFFTOON_APPLICATION_CONN_DESC = 44;
  public static final int TOFFTOON_PROJECT_CONN_DESC = 45;
  public static final int TOFFTOON_DATABASE_CONN_DESC = 46;
  public static final int TOFFTOON_SOURCE_DESC = 47;
  /**
   * Has no placeholder and no ampersand, unlike the labelled entries that follow it.
   */
  public static final int TONTOOFF_PROJECT_SELECTION = 48;
  /**
   * Indexes 49 to 51 end with a colon and carry the parenthesised markers (&O), (&P) and (&D). The
   * three letters differ from one another, and the marker text must be kept intact when the
   * strings are edited.
   */
  public static final int TONTOOFF_WORKSPACE = 49;
  public static final int TONTOOFF_PROJECT = 50;
  public static final int TONTOOFF_OFFLINEDB = 51;
  /**
   * Indexes 52, 53 and 54 hold the same text, including the same (&E) marker, in three separate
   * elements.
   */
  public static final int TONTOOFF_NEW_WORKSPACE = 52;
  public static final int TONTOOFF_NEW_PROJECT = 53;
  public static final int TONTOOFF_NEW_OFFLINEDB = 54;
  public static final int TONTOOFF_PROJECT_EXCEPTION = 55;
  public static final int PROJECT_SOURCE = 56;
  /**
   * The {0} placeholder is appended right after the closing full stop with no space, so whatever
   * is passed follows the sentence directly; an empty argument leaves the sentence alone.
   */
  public static final int NO_SOURCE_EXCEPTION = 57;
  /**
   * Takes one {0} inside the sentence.
   */
  public static final int TONTOOFF_RECONCILE_DESC = 58;
  /**
   * Its text refers only to {1}, never {0}. Only the argument at position 1 appears in the output,
   * so a caller must pass at least two values to fill it.
   */
  public static final int TOFFTOON_RECONCILE_DESC = 59;
  /**
   * Indexes 60 and 61 reuse the letters P and D that indexes 50 and 51 also mark.
   */
  public static final int SOURCE_FROM_PROJECT = 60;
  public static final int SOURCE_FROM_DATABASE = 61;
  /**
   * Indexes 62 and 63 have no placeholders.
   */
  public static final int IMPORT_TITLE = 62;
  public static final int GENERATE_TITLE = 63;
  /**
   * Puts {0} in the first line and {1} after a \n, so the second argument always begins on a new
   * line. For instance, the arguments T and a newline-separated list of names give the sentence
   * naming T, then the list starting on the next line.
   */
  public static final int GENERATE_SUMMARY = 64;
  /**
   * Same layout as index 64: {0} in the sentence, then \n and {1} on the following line.
   */
  public static final int GENERATE_RECONCILE_SUMMARY = 65;
  /**
   * Indexes 66 and 67 are fixed progress texts with no placeholders.
   */
  public static final int PROGRESS_PREPARE = 66;
  public static final int PROGRESS_TRANSFER = 67;
  /**
   * Indexes 68 and 69 each append {0} directly to a fixed phrase with no separator.
   */
  public static final int OFFLINE_PROVIDER_TARGET = 68;
  public static final int ONLINE_PROVIDER_TARGET = 69;
  /**
   * Indexes 70 and 71 have no placeholders.
   */
  public static final int TRANSFER_FAILED_TITLE = 70;
  public static final int TRANSFER_FAILED_NO_DB = 71;
  /**
   * Starts with {0} and then \n, so the passed value stands on its own first line above the fixed
   * sentence.
   */
  public static final int CANT_GENERATE_ANYTHING = 72;
  /**
   * Takes {0} inside the sentence, and a literal " - " separates the two halves.
   */
  public static final int GENERATE_TABLE_NO_COLS = 73;
  /**
   * Ends with a colon and has no placeholder, so any names shown after it are not inserted through
   * this string.
   */
  public static final int IMPORT_OBJ_TABLE_ERR = 74;
  /**
   * Indexes 75 to 78 form a title, intro, title and question set that mirrors the set at 79 to 82.
   * The intro entries end with a colon and have no placeholders.
   */
  public static final int SXML_FAILURE_TITLE = 75;
  public static final int SXML_FAILURE_MESSAGE_INTRO = 76;
  public static final int SXML_FILES_EXIST_WARNING_TITLE = 77;
  public static final int SXML_FILES_EXIST_WARNING_MESSAGE = 78;
  /**
   * Indexes 79 to 82 match the layout of 75 to 78, with the same ending punctuation.
   */
  public static final int OMB_FAILURE_TITLE = 79;
  public static final int OMB_FAILURE_MESSAGE_INTRO = 80;
  public static final int OMB_FILES_EXIST_WARNING_TITLE = 81;
  public static final int OMB_FILES_EXIST_WARNING_MESSAGE = 82;
  /**
   * Index 83 is a plain ASCII identifier rather than escaped display text.
   */
  public static final int OMB_FILES_EXIST_HELP_ID = 83;
  /**
   * Indexes 84 to 88 have no placeholders; 86 and 88 end without a final full stop, unlike 85 and
   * 87.
   */
  public static final int CHOOSE_PROVIDER_TITLE = 84;
  public static final int CHOOSE_PROVIDER_FOR_DND_HEADER = 85;
  public static final int CHOOSE_PROVIDER_FOR_DIAGRAM_HEADER = 86;
  public static final int CHOOSE_PROVIDER_FOR_DND_DESCRIPTION = 87;
  public static final int CHOOSE_PROVIDER_FOR_DIAGRAM_DESCRIPTION = 88;
  /**
   * Indexes 89 to 92 are short fixed texts with no placeholders or markers.
   */
  public static final int COPY_TO_OFFLINE = 89;
  public static final int LEAVE_IN_DB_CON = 90;
  public static final int CREATE_IN_OFFLINE = 91;
  public static final int CREATE_IN_DB_CON = 92;
  public static final int PROJECT_FOR_DIAGRAM_PROMPT = 93;
  /**
   * Indexes 94 and 95 are single short words with no placeholders.
   */
  public static final int CONNECTION_TYPE_ERROR_SOURCE = 94;
  public static final int CONNECTION_TYPE_ERROR_CONN = 95;
  public static final int NO_TARGET_DATABASE = 96;
  /**
   * The text at index 97 differs from index 9's, though both belong to the connection-type
   * entries.
   */
  public static final int CONNECTION_TYPE_QUERY_TITLE = 97;
  /**
   * Uses {0} twice and {1} twice, and contains two \n\n breaks, giving three paragraphs. Each
   * repeated placeholder gets the same argument at every spot: with arguments A and B, both {0}
   * spots show A and both {1} spots show B.
   */
  public static final int CONNECTION_TYPE_QUERY = 98;
  public static final int GEN_DOWNGRADE_TITLE = 99;
  /**
   * Uses {0} twice and {1} once, and has one \n\n before the closing question; both {0} spots
   * receive the first argument.
   */
  public static final int GEN_DOWNGRADE_QUERY = 100;
  /**
   * Like index 74, it ends with a colon and takes no placeholder.
   */
  public static final int IMPORT_VIEW_CONSTRAINT_ERR = 101;
  /**
   * Has no placeholders.
   */
  public static final int TOFFTOOFF_RECONCILE_DESC = 102;
  /**
   * Has no placeholders.
   */
  public static final int ON4OFF_CONNECTION_TOOLTIP = 103;
  /**
   * The last entry, index 104, is the single ASCII letter "C", with no escapes. Adding an entry
   * after it needs a new constant with value 105.
   */
  public static final int TCML_COPY_TO_PROJECT_MNEMONIC = 104;

  /**
   * Returns the one shared static array itself, not a copy, so every caller sees the same
   * elements. Writing into the returned array would change the entries for all users of this
   * class.
   */
  protected Object[] getContents() {
    return contents;
  }

  /**
   * Holds exactly 105 elements, indexes 0 to 104, matching the constants above. Every element is a
   * String, though the array is typed Object[]. The final modifier fixes only the array reference;
   * the elements can still be changed.
   */
  private static final Object[] contents = 
  {
    "/oracle/ideimpl/db/transfer/wizards/generate_sql_wizard.png",
    "/oracle/jdevimpl/offlinedb/transfer/wizards/copytoproject_wizard.png",
    "/oracle/javatools/icons/sqlfile.png",
    "/oracle/javatools/icons/header/import.png",
    "{0}\u304c\u30aa\u30d5\u30e9\u30a4\u30f3\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304b\u3089\u751f\u6210\u3055\u308c\u307e\u3057\u305f", // 4 SPECIFIC_GENERATE_TITLE
    "\u30bf\u30a4\u30d7{1}\u306e{0}\u3092\u9078\u629e\u3057\u307e\u3057\u305f\u3002\u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30aa\u30d5\u30e9\u30a4\u30f3\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306f\u3001{2}\u3068\u4e92\u63db\u6027\u306e\u3042\u308b\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u307f\u4fdd\u6301\u3067\u304d\u307e\u3059\u3002", // 5 CONNECTION_TYPE_ERROR
    "\u30bf\u30a4\u30d7{0}\u306e\u63a5\u7d9a\u3092\u9078\u629e\u3057\u307e\u3057\u305f\u3002\u30aa\u30d5\u30e9\u30a4\u30f3\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u8a2d\u5b9a\u3067\u306f\u3001{1}\u3068\u4e92\u63db\u6027\u304c\u3042\u308b\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u304b\u3089\u306e\u30a4\u30f3\u30dd\u30fc\u30c8\u306e\u307f\u53ef\u80fd\u3067\u3059\u3002\n\n\u5225\u306e\u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u3092\u9078\u629e\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002", // 6 CONNECTION_TYPE_ERROR2
    "\u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30aa\u30d5\u30e9\u30a4\u30f3\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306b\u306f\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u542b\u307e\u308c\u308b\u305f\u3081\u3001\u8a2d\u5b9a\u3092\u5909\u66f4\u3067\u304d\u307e\u305b\u3093\u3002", // 7 CONNECTION_TYPE_NOT_EMPTY
    "\u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30aa\u30d5\u30e9\u30a4\u30f3\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u8a2d\u5b9a\u3092{0}\u306b\u5909\u66f4\u3057\u307e\u3059\u304b\u3002", // 8 CONNECTION_TYPE_CHOICE
    "\u4ee5\u524d\u306e\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30d0\u30fc\u30b8\u30e7\u30f3\u306b\u30b3\u30d4\u30fc", // 9 CONNECTION_TYPE_TITLE
    "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306b\u30b3\u30d4\u30fc...", // 10 TCML_COPY_TO_PROJECT
    "[{0}]\u304b\u3089\u30ea\u30d5\u30ec\u30c3\u30b7\u30e5", // 11 TCML_REFRESH_FROM
    "\u751f\u6210...", // 12 TCML_GENERATE_TO
    "\u751f\u6210", // 13 TCML_GENERATE
    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u304b\u3089\u30ea\u30d5\u30ec\u30c3\u30b7\u30e5", // 14 TCML_REFRESH_ERROR_TITLE
    "{0}\u304b\u3089\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u30ea\u30d5\u30ec\u30c3\u30b7\u30e5\u3059\u308b\u3068\u3001\u30aa\u30d5\u30e9\u30a4\u30f3\u3067\u884c\u3063\u305f\u5909\u66f4\u306f\u3059\u3079\u3066\u5931\u308f\u308c\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\u3002", // 15 TCML_REFRESH_CONFIRM
    "\u30aa\u30d5\u30e9\u30a4\u30f3\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u4e0a\u66f8\u304d\u306e\u78ba\u8a8d", // 16 TCML_REFRESH_CONFIRM_TITLE
    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9{0}\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002", // 17 TCML_CANT_CONNECT
    "\u4fdd\u5b58\u6e08\u30d7\u30ed\u30d5\u30a1\u30a4\u30eb\u3092\u4f7f\u7528\u3057\u3066SQL\u3092\u751f\u6210", // 18 DEPLOY_GENERATE_TITLE
    "\u4fdd\u5b58\u6e08\u30d7\u30ed\u30d5\u30a1\u30a4\u30eb\u3092\u4f7f\u7528\u3057\u3066\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306b\u30b3\u30d4\u30fc", // 19 DEPLOY_IMPORT_TITLE
    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306b\u30b3\u30d4\u30fc\u30fb\u30a6\u30a3\u30b6\u30fc\u30c9\u3092\u8d77\u52d5\u3057\u3001\u30aa\u30d5\u30e9\u30a4\u30f3\u3067\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306b\u30b3\u30d4\u30fc\u3059\u308b\u304b\u3001\u307e\u305f\u306f\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u3068\u8abf\u6574\u3059\u308b\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u9078\u629e\u3057\u307e\u3059\u3002\n\n\u3053\u306e\u30aa\u30d7\u30b7\u30e7\u30f3\u306f\u5e38\u306b\u6709\u52b9\u3067\u3059\u3002", // 20 TONTOOFF_SQL_DESC
    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306b\u30b3\u30d4\u30fc", // 21 TONTOOFF_TITLE
    "\u30bd\u30fc\u30b9\u306e\u6307\u5b9a", // 22 TONTOOFF_SQL_SOURCE
    "\u30bf\u30fc\u30b2\u30c3\u30c8\u306e\u6307\u5b9a", // 23 TONTOOFF_SQL_TARGET
    "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u30fb\u30d4\u30c3\u30ab\u30fc", // 24 TONTOOFF_SQL_PICKER
    "\u64cd\u4f5c\u306e\u9078\u629e", // 25 TONTOOFF_SQL_OPERATION
    "\u624b\u52d5\u8abf\u6574", // 26 TONTOOFF_SQL_MANUAL_RECONCILE
    "SQL\u30b9\u30af\u30ea\u30d7\u30c8\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3", // 27 TONTOOFF_SQL_SCRIPT_OPTIONS
    "\u7d42\u4e86", // 28 TONTOOFF_SQL_FINISH
    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306b\u30b3\u30d4\u30fc", // 29 TONTOOFF_SQL_NEW
    "SQL\u306e\u751f\u6210\u30a6\u30a3\u30b6\u30fc\u30c9\u3092\u8d77\u52d5\u3057\u3001\u30aa\u30f3\u30e9\u30a4\u30f3\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3068\u8abf\u6574\u3059\u308b\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u9078\u629e\u3057\u307e\u3059(\u307e\u305f\u306fSQL\u30b9\u30af\u30ea\u30d7\u30c8\u3092\u751f\u6210\u3059\u308b\u304b\u3001\u3042\u308b\u3044\u306f\u305d\u306e\u4e21\u65b9\u3092\u884c\u3044\u307e\u3059)\u3002", // 30 TOFFTOON_SQL_DESC
    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304b\u3089SQL\u3092\u751f\u6210", // 31 TOFFTOON_TITLE
    "\u30bd\u30fc\u30b9\u306e\u6307\u5b9a", // 32 TOFFTOON_SQL_SOURCE
    "\u30bf\u30fc\u30b2\u30c3\u30c8\u306e\u6307\u5b9a", // 33 TOFFTOON_SQL_TARGET
    "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u30fb\u30d4\u30c3\u30ab\u30fc", // 34 TOFFTOON_SQL_PICKER
    "\u64cd\u4f5c\u306e\u9078\u629e", // 35 TOFFTOON_SQL_OPERATION
    "\u624b\u52d5\u8abf\u6574", // 36 TOFFTOON_SQL_MANUAL_RECONCILE
    "SQL\u30b9\u30af\u30ea\u30d7\u30c8\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3", // 37 TOFFTOON_SQL_SCRIPT_OPTIONS
    "\u7d42\u4e86", // 38 TOFFTOON_SQL_FINISH
    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304b\u3089\u751f\u6210\u3055\u308c\u305fSQL", // 39 TOFFTOON_SQL_NEW
    "\u751f\u6210\u3055\u308c\u308b\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u5834\u6240\u3092\u6307\u5b9a\u3057\u307e\u3059\u3002", // 40 GENERATE_DESC
    "\u30b3\u30d4\u30fc\u5bfe\u8c61\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u5834\u6240\u3092\u6307\u5b9a\u3057\u307e\u3059\u3002", // 41 COPY_TO_PROJ_DESC
    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u30b3\u30d4\u30fc\u3055\u308c\u308b{0}\u306e\u30aa\u30d5\u30e9\u30a4\u30f3\u306e\u5834\u6240\u3092\u9078\u629e\u3057\u307e\u3059\u3002", // 42 TONTOOFF_PANEL_DESC
    "\u751f\u6210\u3055\u308c\u308b\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u5834\u6240\u3092\u6307\u5b9a\u3057\u307e\u3059\u3002", // 43 TOFFTOON_PANEL_DESC
    "\u4f7f\u7528\u3059\u308b\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u304c\u542b\u307e\u308c\u3066\u3044\u308b\u30ef\u30fc\u30af\u30b9\u30da\u30fc\u30b9\u3092\u9078\u629e\u3057\u307e\u3059\u3002", // 44 TOFFTOON_APPLICATION_CONN_DESC
    "\u4f7f\u7528\u3059\u308b\u30aa\u30d5\u30e9\u30a4\u30f3\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u304c\u542b\u307e\u308c\u3066\u3044\u308b\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u3092\u9078\u629e\u3057\u307e\u3059\u3002", // 45 TOFFTOON_PROJECT_CONN_DESC
    "\u4f7f\u7528\u3059\u308b\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u542b\u307e\u308c\u3066\u3044\u308b\u30aa\u30f3\u30e9\u30a4\u30f3\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u3092\u9078\u629e\u3057\u307e\u3059\u3002", // 46 TOFFTOON_DATABASE_CONN_DESC
    "\u3053\u308c\u306f\u751f\u6210\u3055\u308c\u308b\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u30bd\u30fc\u30b9\u3067\u3059", // 47 TOFFTOON_SOURCE_DESC
    "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u9078\u629e", // 48 TONTOOFF_PROJECT_SELECTION
    "\u30ef\u30fc\u30af\u30b9\u30da\u30fc\u30b9(&O):", // 49 TONTOOFF_WORKSPACE
    "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8(&P):", // 50 TONTOOFF_PROJECT
    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9(&D):", // 51 TONTOOFF_OFFLINEDB
    "\u65b0\u898f(&E)", // 52 TONTOOFF_NEW_WORKSPACE
    "\u65b0\u898f(&E)", // 53 TONTOOFF_NEW_PROJECT
    "\u65b0\u898f(&E)", // 54 TONTOOFF_NEW_OFFLINEDB
    "\u4f7f\u7528\u3059\u308b\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u3092\u9078\u629e\u3057\u307e\u3059\u3002", // 55 TONTOOFF_PROJECT_EXCEPTION
    "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u304a\u3088\u3073\u30aa\u30d5\u30e9\u30a4\u30f3\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u3092\u9078\u629e\u3057\u307e\u3059\u3002", // 56 PROJECT_SOURCE
    "\u30bd\u30fc\u30b9\u306e\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u307e\u305f\u306f\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u3092\u9078\u629e\u3057\u307e\u3059\u3002{0}", // 57 NO_SOURCE_EXCEPTION
    "\u30b7\u30e3\u30c8\u30eb\u30fb\u30dc\u30bf\u30f3\u3092\u4f7f\u7528\u3057\u3066\u3001{0}\u3067\u306e\u30aa\u30f3\u30e9\u30a4\u30f3\u5909\u66f4\u3092\u30aa\u30d5\u30e9\u30a4\u30f3\u306b\u53cd\u6620\u3055\u305b\u307e\u3059\u3002", // 58 TONTOOFF_RECONCILE_DESC
    "\u30b7\u30e3\u30c8\u30eb\u30fb\u30dc\u30bf\u30f3\u3092\u4f7f\u7528\u3057\u3066\u3001\u30aa\u30d5\u30e9\u30a4\u30f3\u5909\u66f4\u3092{1}\u306b\u53cd\u6620\u3055\u305b\u307e\u3059\u3002", // 59 TOFFTOON_RECONCILE_DESC
    "\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u304b\u3089\u30bd\u30fc\u30b9(&P)", // 60 SOURCE_FROM_PROJECT
    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u304b\u3089\u30bd\u30fc\u30b9(&D)", // 61 SOURCE_FROM_DATABASE
    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u304b\u3089\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u3078\u306e\u30b3\u30d4\u30fc", // 62 IMPORT_TITLE
    "\u30aa\u30d5\u30e9\u30a4\u30f3\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304b\u3089\u306eSQL\u306e\u751f\u6210", // 63 GENERATE_TITLE
    "\u6b21\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306f{0}\u306b\u6b63\u5e38\u306b\u751f\u6210\u3055\u308c\u307e\u3057\u305f:\n{1}", // 64 GENERATE_SUMMARY
    "\u6b21\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306f{0}\u306b\u5bfe\u3057\u3066\u8abf\u6574\u6e08\u3067\u3059:\n{1}", // 65 GENERATE_RECONCILE_SUMMARY
    "\u8ee2\u9001\u7528\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u4f5c\u6210\u4e2d", // 66 PROGRESS_PREPARE
    "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u8ee2\u9001\u4e2d", // 67 PROGRESS_TRANSFER
    "\u30aa\u30d5\u30e9\u30a4\u30f3\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9{0}", // 68 OFFLINE_PROVIDER_TARGET
    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a{0}", // 69 ONLINE_PROVIDER_TARGET
    "\u8ee2\u9001\u5931\u6557", // 70 TRANSFER_FAILED_TITLE
    "\u30bf\u30fc\u30b2\u30c3\u30c8\u306f\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306b\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059", // 71 TRANSFER_FAILED_NO_DB
    "{0}\n\u751f\u6210\u3059\u308b\u3082\u306e\u304c\u3042\u308a\u307e\u305b\u3093\u3002", // 72 CANT_GENERATE_ANYTHING
    "\u8868{0}\u3092\u751f\u6210\u3067\u304d\u307e\u305b\u3093 - \u5217\u304c\u3042\u308a\u307e\u305b\u3093", // 73 GENERATE_TABLE_NO_COLS
    "\u6b21\u306e\u8868\u306f\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u8868\u3067\u3001\u30aa\u30d5\u30e9\u30a4\u30f3\u3067\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093:", // 74 IMPORT_OBJ_TABLE_ERR
    "SXML\u751f\u6210\u306b\u5931\u6557\u3057\u307e\u3057\u305f", // 75 SXML_FAILURE_TITLE
    "SXML\u751f\u6210\u306f\u6b21\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3067\u306f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093:", // 76 SXML_FAILURE_MESSAGE_INTRO
    "SXML\u51fa\u529b\u30d5\u30a1\u30a4\u30eb\u304c\u5b58\u5728\u3057\u307e\u3059", // 77 SXML_FILES_EXIST_WARNING_TITLE
    "\u3053\u306eSXML\u751f\u6210\u3092\u7d9a\u884c\u3059\u308b\u3068\u3001\u6b21\u306e\u30d5\u30a1\u30a4\u30eb\u306f\u4e0a\u66f8\u304d\u3055\u308c\u307e\u3059\u3002\u7d9a\u884c\u3057\u307e\u3059\u304b\u3002", // 78 SXML_FILES_EXIST_WARNING_MESSAGE
    "OMB\u30b9\u30af\u30ea\u30d7\u30c8\u751f\u6210\u306b\u5931\u6557\u3057\u307e\u3057\u305f", // 79 OMB_FAILURE_TITLE
    "OMB\u30b9\u30af\u30ea\u30d7\u30c8\u751f\u6210\u306f\u6b21\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3067\u306f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093:", // 80 OMB_FAILURE_MESSAGE_INTRO
    "OMB\u51fa\u529b\u30d5\u30a1\u30a4\u30eb\u304c\u5b58\u5728\u3057\u307e\u3059", // 81 OMB_FILES_EXIST_WARNING_TITLE
    "\u3053\u306eOMB\u30b9\u30af\u30ea\u30d7\u30c8\u751f\u6210\u3092\u7d9a\u884c\u3059\u308b\u3068\u3001\u6b21\u306e\u30d5\u30a1\u30a4\u30eb\u306f\u4e0a\u66f8\u304d\u3055\u308c\u307e\u3059\u3002\u7d9a\u884c\u3057\u307e\u3059\u304b\u3002", // 82 OMB_FILES_EXIST_WARNING_MESSAGE
    "f1_dbombfilesexist_html", // 83 OMB_FILES_EXIST_HELP_ID
    "\u5834\u6240\u306e\u6307\u5b9a", // 84 CHOOSE_PROVIDER_TITLE
    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306f\u305d\u306e\u307e\u307e\u30e2\u30c7\u30eb\u5316\u3059\u308b\u3053\u3068\u3082\u3001\u73fe\u5728\u306e\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306b\u30b3\u30d4\u30fc\u3057\u3066\u305d\u3053\u304b\u3089\u30e2\u30c7\u30eb\u5316\u3059\u308b\u3053\u3068\u3082\u3067\u304d\u307e\u3059\u3002", // 85 CHOOSE_PROVIDER_FOR_DND_HEADER
    "\u30c0\u30a4\u30a2\u30b0\u30e9\u30e0\u3067\u4f5c\u6210\u3059\u308b\u65b0\u898f\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u5834\u6240\u3092\u8a2d\u5b9a\u3067\u304d\u307e\u3059", // 86 CHOOSE_PROVIDER_FOR_DIAGRAM_HEADER
    "\u30c0\u30a4\u30a2\u30b0\u30e9\u30e0\u306b\u30c9\u30ed\u30c3\u30d7\u3059\u308b\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u5834\u6240\u3092\u6307\u5b9a\u3057\u307e\u3059\u3002", // 87 CHOOSE_PROVIDER_FOR_DND_DESCRIPTION
    "\u30c0\u30a4\u30a2\u30b0\u30e9\u30e0\u3067\u4f5c\u6210\u3057\u305f\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u5834\u6240\u3092\u6307\u5b9a\u3057\u307e\u3059", // 88 CHOOSE_PROVIDER_FOR_DIAGRAM_DESCRIPTION
    "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u306b\u30b3\u30d4\u30fc", // 89 COPY_TO_OFFLINE
    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u6b8b\u3059", // 90 LEAVE_IN_DB_CON
    "\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30fb\u30d7\u30ed\u30b8\u30a7\u30af\u30c8", // 91 CREATE_IN_OFFLINE
    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u63a5\u7d9a", // 92 CREATE_IN_DB_CON
    "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u304a\u3088\u3073\u30aa\u30d5\u30e9\u30a4\u30f3\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u3092\u9078\u629e\u3057\u307e\u3059", // 93 PROJECT_FOR_DIAGRAM_PROMPT
    "\u30bd\u30fc\u30b9", // 94 CONNECTION_TYPE_ERROR_SOURCE
    "\u63a5\u7d9a", // 95 CONNECTION_TYPE_ERROR_CONN
    "\u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u304c\u3042\u308a\u307e\u305b\u3093", // 96 NO_TARGET_DATABASE
    "\u5f8c\u7d9a\u306e\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30d0\u30fc\u30b8\u30e7\u30f3\u306b\u30b3\u30d4\u30fc\u3057\u307e\u3059", // 97 CONNECTION_TYPE_QUERY_TITLE
    "\u30bf\u30a4\u30d7{0}\u306e\u63a5\u7d9a\u3092\u9078\u629e\u3057\u307e\u3057\u305f\u3002\u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30aa\u30d5\u30e9\u30a4\u30f3\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u3067\u306f\u3001{1}\u3068\u4e92\u63db\u6027\u304c\u3042\u308b\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u307f\u3092\u4fdd\u6301\u3067\u304d\u307e\u3059\u3002\n\n\u73fe\u5728\u306e\u30aa\u30d5\u30e9\u30a4\u30f3\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u8a2d\u5b9a\u3092\u7d9a\u884c\u3067\u304d\u307e\u3059\u304c\u3001\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u751f\u6210\u3057\u3066\u30bd\u30fc\u30b9\u63a5\u7d9a\u306b\u623b\u3059\u3068\u304d\u306b{1}\u6a5f\u80fd\u304c\u5931\u308f\u308c\u307e\u3059\u3002\n\n\u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30aa\u30d5\u30e9\u30a4\u30f3\u30fb\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u8a2d\u5b9a\u3092\u30bf\u30a4\u30d7{0}\u306b\u5909\u66f4\u3057\u307e\u3059\u304b\u3002", // 98 CONNECTION_TYPE_QUERY
    "\u4ee5\u524d\u306e\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u30fb\u30d0\u30fc\u30b8\u30e7\u30f3\u306b\u751f\u6210\u3057\u307e\u3059", // 99 GEN_DOWNGRADE_TITLE
    "{0}\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092{1}\u30bf\u30fc\u30b2\u30c3\u30c8\u306b\u751f\u6210\u3057\u3088\u3046\u3068\u3057\u3066\u3044\u307e\u3059\u3002\u7d9a\u884c\u3059\u308b\u3068\u3001{0}\u6a5f\u80fd\u306f\u7121\u8996\u3055\u308c\u307e\u3059\u3002\n\n\u7d9a\u884c\u3057\u307e\u3059\u304b\u3002", // 100 GEN_DOWNGRADE_QUERY
    "\u6b21\u306b\u793a\u3057\u305f\u3082\u306e\u306f\u30d3\u30e5\u30fc\u5236\u7d04\u3067\u3001\u30aa\u30d5\u30e9\u30a4\u30f3\u3067\u306f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093:", // 101 IMPORT_VIEW_CONSTRAINT_ERR
    "\u30b7\u30e3\u30c8\u30eb\u30fb\u30dc\u30bf\u30f3\u3092\u4f7f\u7528\u3057\u3066\u3001\u5909\u66f4\u3092\u53d7\u5165\u308c\u307e\u3059\u3002", // 102 TOFFTOOFF_RECONCILE_DESC
    "\u5024\u30ea\u30b9\u30c8\u63a5\u7d9a\u3092\u5909\u66f4\u3059\u308b", // 103 ON4OFF_CONNECTION_TOOLTIP
    "C", // 104 TCML_COPY_TO_PROJECT_MNEMONIC
  };
}
