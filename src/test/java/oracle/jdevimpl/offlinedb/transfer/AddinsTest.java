package oracle.jdevimpl.offlinedb.transfer;

import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

/**
 * The display names of the import-source properties the addins register.
 */
class AddinsTest {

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
