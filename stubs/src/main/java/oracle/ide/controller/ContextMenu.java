// Stand-in for the host IDE: a context menu built by the listeners for one context.
package oracle.ide.controller;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.ide.Context;

public class ContextMenu {
  private final Context m_context;
  private final Map<Float, List<JMenuItem>> m_sections = new TreeMap<Float, List<JMenuItem>>();

  public ContextMenu(Context context) {
    m_context = context;
  }

  public Context getContext() {
    return m_context;
  }

  /** A menu item that runs the action on this menu's context. */
  public JMenuItem createMenuItem(IdeAction action) {
    action.updateAction(m_context);
    JMenuItem mi = new JMenuItem((String) action.getValue(Action.NAME));
    Object mnemonic = action.getValue(Action.MNEMONIC_KEY);
    if (mnemonic instanceof Integer) {
      mi.setMnemonic((Integer) mnemonic);
    }
    mi.setEnabled(action.isEnabled());
    mi.addActionListener(e -> action.performAction(m_context));
    return mi;
  }

  public void add(JMenuItem item, float section) {
    m_sections.computeIfAbsent(section, s -> new ArrayList<JMenuItem>()).add(item);
  }

  /** The items added, by section, with separators between sections. */
  public JPopupMenu getPopupMenu() {
    JPopupMenu popup = new JPopupMenu();
    for (List<JMenuItem> items : m_sections.values()) {
      if (popup.getComponentCount() > 0) {
        popup.addSeparator();
      }
      items.forEach(popup::add);
    }
    return popup;
  }
}
