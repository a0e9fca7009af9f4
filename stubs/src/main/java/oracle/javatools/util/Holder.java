// Stand-in for the host IDE: a mutable holder of one value.
package oracle.javatools.util;

/**
 * Holds one value, so an inner class or a callee can set it.
 */
public class Holder<T> {
  private T m_value;

  public Holder() {}

  public Holder(T value) {
    m_value = value;
  }

  public T get() {
    return m_value;
  }

  public void set(T value) {
    m_value = value;
  }
}
