// Stand-in for the host IDE: numbered file names, e.g. omb_script1.tcl.
package oracle.ide.net;

public class DefaultNameGenerator {
  private final String m_base;
  private final String m_ext;
  private int m_next;

  public DefaultNameGenerator(String base, String ext, int start) {
    m_base = base;
    m_ext = ext;
    m_next = start;
  }

  /** The next name in the sequence. */
  public String nextName() {
    return m_base + m_next++ + "." + m_ext;
  }
}
