package oracle.jdevimpl.offlinedb.transfer;

import java.util.ListResourceBundle;

/**
 * English base bundle of the extension's owner and name, named by the manifest.
 */
public class ExtensionRes extends ListResourceBundle {

  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
  public static final String TRANSFER_EXTENSION_NAME = "TRANSFER_EXTENSION_NAME";

  static final Object[][] contents = {
    { EXTENSION_OWNER, "Oracle Corporation" },
    { TRANSFER_EXTENSION_NAME, "Offline Database Import/Generate" }
  };

  @Override
  public Object[][] getContents() {
    return contents;
  }
}
