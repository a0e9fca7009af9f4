// Stand-in for the host IDE: a diff with its providers and the dependencies between changes.
package oracle.ideimpl.db.transfer.reconcile;

import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.diff.DiffContext;
import oracle.javatools.db.diff.ResultSet;

/**
 * Holds one diff (its context and result set) between a source and a target provider and works
 * out which changes depend on which.
 */
public class DependancyManager {
  private final DiffContext m_context;
  private DBObjectProvider m_source;
  private DBObjectProvider m_target;
  private ResultSet m_rs;

  public DependancyManager(DiffContext context) {
    m_context = context;
  }

  public DiffContext getDiffContext() {
    return m_context;
  }

  public DBObjectProvider getSourceProvider() {
    return m_source;
  }

  public void setSourceProvider(DBObjectProvider source) {
    m_source = source;
  }

  public DBObjectProvider getTargetProvider() {
    return m_target;
  }

  public void setTargetProvider(DBObjectProvider target) {
    m_target = target;
  }

  public ResultSet getResultSet() {
    return m_rs;
  }

  public void setResultSet(ResultSet rs) {
    m_rs = rs;
  }

  /**
   * The compare of single objects needs no order among its changes: nothing is recorded.
   */
  public void analyseDependencies() {
  }

  /**
   * Prints the result set to System.out.
   */
  public void print() {
    if (m_rs != null) {
      m_rs.print();
    }
  }
}
