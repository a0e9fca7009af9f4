// Stand-in for the host IDE: a wizard's states, each a step with its next states.
package oracle.ide.wizard;

import java.util.LinkedHashMap;
import java.util.Map;

public class FSM {
  /** One state: its step, its next state, and the next state for each condition. */
  public static class State {
    final Step m_step;
    final String m_next;
    final Map<Boolean, String> m_trans = new LinkedHashMap<Boolean, String>();

    State(Step step, String next) {
      m_step = step;
      m_next = next;
    }

    public Step getStep() {
      return m_step;
    }

    /** The next state, or null for the final state. */
    public String getNext() {
      return m_next;
    }

    /** The next state when the condition holds or not; the plain next state if none is given. */
    public String getNext(boolean condition) {
      String next = m_trans.get(condition);
      return next == null ? m_next : next;
    }
  }

  final Map<String, State> m_states = new LinkedHashMap<String, State>();
  String m_start;

  public String getStartState() {
    return m_start;
  }

  public State getState(String name) {
    return m_states.get(name);
  }
}
