// Stand-in for the host IDE: database object diff.
package oracle.javatools.db.diff;

/** The state of one diff: its engine, its result and whether the full tree is kept. */
public class DiffContext {
  private final DiffEngine m_engine;
  private ResultSet m_result;
  private boolean m_treeRequired;

  public DiffContext(DiffEngine engine) {
    m_engine = engine;
  }

  public DiffEngine getEngine() {
    return m_engine;
  }

  public ResultSet getResult() {
    return m_result;
  }

  public void setResult(ResultSet result) {
    m_result = result;
  }

  /** Whether same properties are kept in the result too. */
  public boolean isTreeRequired() {
    return m_treeRequired;
  }

  public void setIsTreeRequired(boolean treeRequired) {
    m_treeRequired = treeRequired;
  }
}
