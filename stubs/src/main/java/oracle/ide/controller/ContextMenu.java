// Stand-in for the host IDE: a context menu built by the listeners for one context.
package oracle.ide.controller;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.ide.Context;

public class ContextMenu {
  private static final List<ContextMenuListener> s_listeners = new CopyOnWriteArrayList<ContextMenuListener>();
  private final Context m_context;
  private final Map<Float, List<JMenuItem>> m_sections = new TreeMap<Float, List<JMenuItem>>();

  public ContextMenu(Context context) {
    m_context = context;
  }

  public static void addContextMenuListener(ContextMenuListener listener) {
    s_listeners.add(listener);
  }

  /** The menu of the context, filled by every registered listener's menuWillShow. */
  public static ContextMenu build(Context context) {
    ContextMenu menu = new ContextMenu(context);
    for (ContextMenuListener l : s_listeners) {
      l.menuWillShow(menu);
    }
    return menu;
  }

  /** Asks the listeners in turn to handle the context's default action; true once one does. */
  public static boolean handleDefaultAction(Context context) {
    for (ContextMenuListener l : s_listeners) {
      if (l.handleDefaultAction(context)) {
        return true;
      }
    }
    return false;
  }

  /** Tells the listeners the menu is gone. */
  public void hidden() {
    for (ContextMenuListener l : s_listeners) {
      l.menuWillHide(this);
    }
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

  /** Adds the item (none when null) to the section; sections show in the order of their floats. */
  public void add(JMenuItem item, float section) {
    if (item != null) {
      m_sections.computeIfAbsent(section, s -> new ArrayList<JMenuItem>()).add(item);
    }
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
