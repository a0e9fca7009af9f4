// Stand-in for the host IDE: the data a wizard's pages share, over its Namespace.
package oracle.ide.panels;

import oracle.ide.util.Namespace;
import oracle.ide.wizard.WizardCallbacks;

public class TraversableContext {
  public static final int FORWARD_TRAVERSE = 1;
  /** Moving back, or cancelling. */
  public static final int BACKWARD_TRAVERSE = 2;

  private final Namespace m_namespace;
  private int m_direction = FORWARD_TRAVERSE;
  private WizardCallbacks m_callbacks;

  public TraversableContext(Namespace namespace) {
    m_namespace = namespace;
  }

  public Object get(String key) {
    return m_namespace.get(key);
  }

  public void put(String key, Object value) {
    m_namespace.put(key, value);
  }

  /** The value stored under the class's name. */
  public Object find(Class key) {
    return m_namespace.find(key.getName());
  }

  public int getDirection() {
    return m_direction;
  }

  public void setDirection(int direction) {
    m_direction = direction;
  }

  public WizardCallbacks getWizardCallbacks() {
    return m_callbacks;
  }

  public void setWizardCallbacks(WizardCallbacks callbacks) {
    m_callbacks = callbacks;
  }
}
