/*
 * Japanese resource bundle with the extension owner and the translated name of the offline
 * import/generate extension.
 */
package oracle.jdevimpl.offlinedb.transfer;

import java.util.ListResourceBundle;

public class ExtensionRes_ja extends ListResourceBundle {
  /**
   * The array references the keys declared below, which is legal because they are compile-time
   * string constants.
   */
  static final Object[][] contents =
  {
    { ExtensionRes_ja.EXTENSION_OWNER, "Oracle Corporation" },
    { ExtensionRes_ja.TRANSFER_EXTENSION_NAME,"オフライン・データベースのインポート/生成" }
  };

  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
  public static final String TRANSFER_EXTENSION_NAME = "TRANSFER_EXTENSION_NAME";


  @Override
  public Object[][] getContents()
  {
    // Returns the shared static array itself, not a copy.
    return contents;
  }
}
