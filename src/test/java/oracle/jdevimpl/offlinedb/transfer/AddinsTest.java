package oracle.jdevimpl.offlinedb.transfer;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

/**
 * The extension's three addins initialise against the host stand-in.
 */
class AddinsTest {

  @Test
  void addinsInitialise() {
    assertDoesNotThrow(() -> new CoreTransferAddin().initialize());
    assertDoesNotThrow(() -> new OfflineTransferAddin().initialize());
    assertDoesNotThrow(() -> new ProfileAddin().initialize());
  }

  /** Each import-source property registered by CoreTransferAddin has its own Japanese name. */
  @Test
  void importSourcePropertiesHaveJapaneseDisplayNames() {
    String family = TransferDisplayNamesRes.class.getName();
    ResourceBundle en = ResourceBundle.getBundle(family, Locale.ROOT);
    ResourceBundle ja = ResourceBundle.getBundle(family, Locale.JAPANESE);
    for (String key : new String[] { TransferConstants.IMPORT_SOURCE_CONNECTION, TransferConstants.IMPORT_SOURCE_ID,
                                     TransferConstants.IMPORT_SOURCE_NAME, TransferConstants.IMPORT_SOURCE_SCHEMA })
      assertNotEquals(en.getString(key), ja.getString(key), key);
  }
}
