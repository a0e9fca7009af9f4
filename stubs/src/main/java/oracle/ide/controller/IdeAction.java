// Stand-in for the host IDE: a command whose controllers enable and run it.
package oracle.ide.controller;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import oracle.ide.Context;

public class IdeAction extends AbstractAction {
  private static final Map<Integer, IdeAction> s_actions = new HashMap<Integer, IdeAction>();
  private final int m_cmdId;
  private final boolean m_local;
  private final List<Controller> m_controllers = new ArrayList<Controller>();

  private IdeAction(int cmdId, String name, boolean local) {
    super(name);
    m_cmdId = cmdId;
    m_local = local;
  }

  /** The action of the command, made with the name the first time. */
  public static synchronized IdeAction get(int cmdId, String cmdClass, String name) {
    return s_actions.computeIfAbsent(cmdId, id -> new IdeAction(id, name, false));
  }

  public static IdeAction get(int cmdId, String name, int mnemonic) {
    IdeAction a = get(cmdId, null, name);
    a.putValue(MNEMONIC_KEY, mnemonic);
    return a;
  }

  public static IdeAction get(int cmdId, String cmdClass, String name, String category,
                              Integer mnemonic, Icon icon, Object data, boolean enabled) {
    IdeAction a = get(cmdId, cmdClass, name);
    a.putValue(MNEMONIC_KEY, mnemonic);
    a.putValue(SMALL_ICON, icon);
    a.setEnabled(enabled);
    return a;
  }

  /** The action of the command, or null. */
  public static synchronized IdeAction find(int cmdId) {
    return s_actions.get(cmdId);
  }

  /** A new action of the command for one view, not shared. */
  public static IdeAction newLocalAction(int cmdId, Component view) {
    IdeAction global = find(cmdId);
    return new IdeAction(cmdId, global == null ? null : (String) global.getValue(NAME), true);
  }

  public int getCommandId() {
    return m_cmdId;
  }

  public boolean isLocalAction() {
    return m_local;
  }

  public void setName(String name) {
    putValue(NAME, name);
  }

  public void addController(Controller controller) {
    if (!m_controllers.contains(controller)) {
      m_controllers.add(controller);
    }
  }

  /** Asks the controllers in turn to update the action until one does. */
  public void updateAction(Context context) {
    for (Controller c : new ArrayList<Controller>(m_controllers)) {
      if (c.update(this, context)) {
        return;
      }
    }
  }

  /** Updates the action, then, if enabled, asks the controllers in turn to handle it. */
  public void performAction(Context context) {
    updateAction(context);
    if (isEnabled()) {
      for (Controller c : new ArrayList<Controller>(m_controllers)) {
        if (c.handleEvent(this, context)) {
          return;
        }
      }
    }
  }

  public void actionPerformed(ActionEvent e) {
    performAction(Context.newIdeContext());
  }
}
