// Stand-in for the host IDE: builds a wizard's state machine.
package oracle.ide.wizard;

public class FSMBuilder {
  private final FSM m_fsm = new FSM();
  private FSM.State m_last;

  public void newStartState(Step step, String nextState) {
    m_fsm.m_start = "start";
    newState(m_fsm.m_start, step, nextState);
  }

  public void newState(String name, Step step, String nextState) {
    m_last = new FSM.State(step, nextState);
    m_fsm.m_states.put(name, m_last);
  }

  /** Adds to the last state made the next state for a condition. */
  public void addStateTrans(boolean condition, String nextState) {
    m_last.m_trans.put(condition, nextState);
  }

  public void newFinalState(String name, Step step) {
    newState(name, step, null);
  }

  /** The machine, once every state named as a next state is defined. */
  public FSM getFSM() throws FSMInvalidException {
    if (m_fsm.m_start == null) {
      throw new FSMInvalidException("no start state");
    }
    for (FSM.State s : m_fsm.m_states.values()) {
      for (String next : s.m_trans.values()) {
        check(next);
      }
      check(s.m_next);
    }
    return m_fsm;
  }

  private void check(String name) throws FSMInvalidException {
    if (name != null && !m_fsm.m_states.containsKey(name)) {
      throw new FSMInvalidException("undefined state " + name);
    }
  }
}
