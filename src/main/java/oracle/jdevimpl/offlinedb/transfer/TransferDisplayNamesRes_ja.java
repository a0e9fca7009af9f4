/*
 * Japanese ListResourceBundle holding display names for four import-source properties, keyed by
 * the same strings exposed as public constants at the bottom. Unlike the English variant, it
 * extends ListResourceBundle directly rather than TransferDisplayNamesRes.
 */
package oracle.jdevimpl.offlinedb.transfer;

import java.util.ListResourceBundle;

public class TransferDisplayNamesRes_ja extends ListResourceBundle {

    /**
     * ListResourceBundle builds its lookup from this call, and the static array itself is
     * returned, not a copy.
     */
    public Object [][] getContents() {
        return contents;
    }

    /**
     * Each row is a key followed by its value. When the bundle is loaded through
     * ResourceBundle.getBundle, a key missing here is looked up in the parent bundle.
     */
    static final Object [][] contents = {
            // LOCALIZE THIS
                {"OfflineDBConstants.IMPORT_SOURCE_ID", "\u30BD\u30FC\u30B9\u30FB\u30AA\u30D6\u30B8\u30A7\u30AF\u30C8"},
            // END OF MATERIAL TO LOCALIZE
                {"OfflineDBConstants.IMPORT_SOURCE_CONNECTION", "\u30BD\u30FC\u30B9\u63A5\u7D9A"},
            // LOCALIZE THIS
                {"OfflineDBConstants.IMPORT_SOURCE_SCHEMA", "\u30BD\u30FC\u30B9\u30FB\u30B9\u30AD\u30FC\u30DE"},
            // END OF MATERIAL TO LOCALIZE
                {"OfflineDBConstants.IMPORT_SOURCE_NAME", "\u30BD\u30FC\u30B9\u540D"}
    };

    // keys
    public static final String OFFLINEDBCONSTANTS_IMPORT_SOURCE_ID = "OfflineDBConstants.IMPORT_SOURCE_ID";
    /**
     * Each constant must match a row key character for character, or lookups through it fail.
     */
    public static final String OFFLINEDBCONSTANTS_IMPORT_SOURCE_CONNECTION = "OfflineDBConstants.IMPORT_SOURCE_CONNECTION";
    public static final String OFFLINEDBCONSTANTS_IMPORT_SOURCE_SCHEMA = "OfflineDBConstants.IMPORT_SOURCE_SCHEMA";
    public static final String OFFLINEDBCONSTANTS_IMPORT_SOURCE_NAME = "OfflineDBConstants.IMPORT_SOURCE_NAME";

}
