// Stand-in for the host IDE: builds the tree nodes of one side of a reconcile.
package oracle.ideimpl.db.transfer.reconcile;

import oracle.javatools.db.DBObjectProvider;

/**
 * Builds the tree nodes of one side of a compare from that side's provider.
 */
public class ReconcileNodeHelper {
  private final DBObjectProvider m_provider;

  public ReconcileNodeHelper(DBObjectProvider provider) {
    m_provider = provider;
  }

  public DBObjectProvider getProvider() {
    return m_provider;
  }
}
