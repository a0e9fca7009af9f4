// Stand-in for the host IDE: keeps one instance of each wizard class.
package oracle.ide.wizard;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class WizardManager {
  private static final WizardManager s_instance = new WizardManager();
  private final Map<Class, Wizard> m_wizards = new LinkedHashMap<Class, Wizard>();

  public static WizardManager getInstance() {
    return s_instance;
  }

  /** The wizard of the class, made the first time it is asked for. */
  public synchronized Wizard getWizard(Class wizardClass) {
    Wizard w = m_wizards.get(wizardClass);
    if (w == null) {
      try {
        w = (Wizard) wizardClass.getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException(e);
      }
      m_wizards.put(wizardClass, w);
    }
    return w;
  }

  /** The wizards made so far, in order. */
  public synchronized Collection<Wizard> getWizards() {
    return m_wizards.values();
  }
}
