/*
 * English variant that adds nothing, so every lookup resolves through TransferDisplayNamesRes.
 */
package oracle.jdevimpl.offlinedb.transfer;

public class TransferDisplayNamesRes_en
    extends TransferDisplayNamesRes {
    public TransferDisplayNamesRes_en() {
        super();
    }
}
