// Stand-in for the host IDE: identifies a kind of compare.
package oracle.javatools.compare;

/**
 * A kind of compare; algorithms and views are registered by it.
 */
public class CompareType {
  public static final CompareType TEXT = new CompareType("TEXT");
  public static final CompareType XML = new CompareType("XML");

  private final String m_id;

  public CompareType(String id) {
    m_id = id;
  }

  @Override
  public String toString() {
    return m_id;
  }
}
