// Stand-in for the host IDE: texts of the transfer framework.
package oracle.ideimpl.db.transfer.resource;

import java.util.Map;

/**
 * English texts by key; null for an unknown key.
 */
public final class TransferBundle {
  private static final Map<String, String> s_texts = Map.of(
    "SXML", "SXML",
    "OMB", "OMB",
    "TRANSFER_SHORTLABEL", "Edit...",
    "GENERATE_SHORTLABEL", "Generate",
    "IMPORT_SHORTLABEL", "Copy to Project",
    "NODE_TRANSFER_PROFILE", "Transfer Profile",
    "GENERATE_SQL_NEW", "Generate SQL",
    "GENERATE_TO", "Generate To...",
    "GENERATE_SQL_OPERATION", "Operation");

  public static String get(String key) {
    return s_texts.get(key);
  }
}
