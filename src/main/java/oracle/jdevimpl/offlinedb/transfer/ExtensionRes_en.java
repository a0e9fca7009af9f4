package oracle.jdevimpl.offlinedb.transfer;

/**
 * English bundle, using every entry from ExtensionRes unchanged.
 */
public class ExtensionRes_en extends ExtensionRes {

  public ExtensionRes_en() {
  }

}
