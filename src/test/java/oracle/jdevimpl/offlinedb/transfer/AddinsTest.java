package oracle.jdevimpl.offlinedb.transfer;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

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
}
