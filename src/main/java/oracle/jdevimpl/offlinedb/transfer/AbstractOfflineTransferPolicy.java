/*
 * Keeps a transfer's difference down to changes that both the source and the target provider
 * support, and falls back to the full difference when either provider cannot be obtained.
 */
package oracle.jdevimpl.offlinedb.transfer;

import java.util.logging.Level;

import oracle.ide.db.transfer.TransferHelper;
import oracle.ideimpl.db.transfer.AbstractTransferPolicy;
import oracle.ideimpl.db.transfer.TransferLog;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.diff.Difference;

public abstract class AbstractOfflineTransferPolicy extends AbstractTransferPolicy implements TransferConstants {
  /**
   * {@inheritDoc}
   **/
  @Override
  protected Difference filterDiff(Difference diff) {
    // Starts as the input so that a provider failure returns the difference unchanged rather than
    // null.
    Difference filtered = diff;
    try {
      DBObjectProvider source = m_td.getSourceProvider();
      DBObjectProvider target = m_td.getTargetProvider();
      filtered = TransferHelper.filterUnsupportedDifferences(source, target, diff);
    } catch(DBException dbe) {
      // Logged only at FINEST, so a failed filter leaves no trace at normal log levels.
      TransferLog.getLogger().log(Level.FINEST, "failed to get a provider: " + dbe.getMessage(), dbe);
      //won't filter, the unfiltered difference is returned
    }
    return filtered;
  }

}
