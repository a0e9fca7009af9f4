// Stand-in for the host IDE: keeps one instance of each wizard class.
package oracle.ide.wizard;

import java.awt.Component;
import java.awt.Frame;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import oracle.ide.Context;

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

  /**
   * The New Gallery: lists the wizards by short label, those available for the context enabled,
   * and invokes the one chosen with OK.
   */
  public void showGallery(Frame owner, Context context) {
    Map<Wizard, Boolean> available = new LinkedHashMap<Wizard, Boolean>();
    getWizards().forEach(w -> available.put(w, w.isAvailable(context)));
    JList<Wizard> list = new JList<Wizard>(available.keySet().toArray(new Wizard[0]));
    list.setCellRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList l, Object v, int i, boolean sel, boolean focus) {
        Wizard w = (Wizard) v;
        super.getListCellRendererComponent(l, w.getShortLabel(), i, sel && available.get(w), focus);
        setIcon(w.getIcon());
        setToolTipText(w.getLongLabel());
        setEnabled(available.get(w));
        return this;
      }
    });
    list.setVisibleRowCount(8);
    int answer = JOptionPane.showConfirmDialog(owner, new JScrollPane(list), "New Gallery",
                                               JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
    Wizard w = list.getSelectedValue();
    if (answer == JOptionPane.OK_OPTION && w != null && available.get(w)) {
      w.invoke(context);
    }
  }

  /** The wizards made so far, in order. */
  public synchronized Collection<Wizard> getWizards() {
    return m_wizards.values();
  }
}
