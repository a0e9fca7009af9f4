// Stand-in for the host IDE: a wizard that walks the steps of a state machine.
package oracle.ide.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Constructor;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.ide.db.panels.SkippingTraversable;
import oracle.ide.panels.ApplyEvent;
import oracle.ide.panels.CommitListener;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;

/**
 * Walks an FSM's states in a modal dialog, with each state's page built by reflection from its
 * step's panel class on first entry and reused afterwards. The title and roadmap setters must be
 * called before getDialog, because the dialog reads them when it is built. Next runs the page's
 * onExit, pushes the state onto a history stack, and enters the next state; when the state has
 * transitions, the Boolean under CONDITION_KEY picks between them. Back pops that stack. Finish
 * calls checkCommit on every listener before any commit, and a TraversalException keeps the dialog
 * open. Cancel ignores a refusal from onExit. runDialog returns true only after a finish.
 */
public class FSMWizard {
  /**
   * The Namespace key of the Boolean that picks a state's true transition (addStateTrans(true, ...))
   * when the wizard leaves it; absent means false. A page sets it in onExit, e.g. for manual reconcile.
   */
  public static final String CONDITION_KEY = "FSMWizard.condition";

  private final FSM m_fsm;
  private final Namespace m_namespace;
  private final List<CommitListener> m_listeners = new ArrayList<CommitListener>();
  private String m_title;
  private boolean m_showStepNumber;
  private boolean m_finishPageAdded;
  private boolean m_roadmapVisible;

  public FSMWizard(FSM fsm, Namespace namespace) {
    m_fsm = fsm;
    m_namespace = namespace;
  }

  public void setShowStepNumber(boolean show) {
    m_showStepNumber = show;
  }

  public void setFinishPageAdded(boolean added) {
    m_finishPageAdded = added;
  }

  public void setWizardTitle(String title) {
    m_title = title;
  }

  public void setRoadmapVisible(boolean visible) {
    m_roadmapVisible = visible;
  }

  public void addCommitListener(CommitListener listener) {
    m_listeners.add(listener);
  }

  /** The modal dialog that shows the steps with Back, Next, Finish and Cancel. */
  public WizardDialog getDialog(Frame owner) {
    return new Dialog(owner);
  }

  private class Dialog extends WizardDialog implements WizardCallbacks {
    private final TraversableContext m_tc = new TraversableContext(m_namespace);
    private final Map<String, Component> m_pages = new HashMap<String, Component>();
    private final Deque<String> m_history = new ArrayDeque<String>();
    private final JPanel m_page = new JPanel(new BorderLayout());
    private final JLabel m_header = new JLabel();
    private final JLabel m_roadmap = new JLabel();
    private final JButton m_back = button("Back", () -> move(false));
    private final JButton m_next = button("Next", () -> move(true));
    private final JButton m_finish = button("Finish", this::finish);
    private final JButton m_cancel = button("Cancel", this::cancel);
    private String m_state;
    private boolean m_done;

    Dialog(Frame owner) {
      super(owner, m_title);
      m_tc.setWizardCallbacks(this);
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      for (JButton b : new JButton[] { m_back, m_next, m_finish, m_cancel }) {
        buttons.add(b);
      }
      m_header.setFont(m_header.getFont().deriveFont(14f));
      m_header.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
      m_roadmap.setVerticalAlignment(JLabel.TOP);
      m_roadmap.setFont(m_roadmap.getFont().deriveFont(Font.PLAIN));
      m_roadmap.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 16));
      m_roadmap.setVisible(m_roadmapVisible);
      JPanel center = new JPanel(new BorderLayout());
      center.add(m_header, BorderLayout.NORTH);
      center.add(m_page, BorderLayout.CENTER);
      getContentPane().add(m_roadmap, BorderLayout.WEST);
      getContentPane().add(center, BorderLayout.CENTER);
      getContentPane().add(buttons, BorderLayout.SOUTH);
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          cancel();
        }
      });
      setSize(820, 580);
    }

    private JButton button(String text, Runnable r) {
      JButton b = new JButton(text);
      b.addActionListener(e -> r.run());
      return b;
    }

    /** Shows the start step until the wizard is finished (true) or cancelled (false). */
    public boolean runDialog() {
      enter(m_fsm.getStartState());
      setLocationRelativeTo(getOwner());
      setVisible(true);
      return m_done;
    }

    private void enter(String state) {
      m_state = state;
      FSM.State s = m_fsm.getState(state);
      Component page = m_pages.computeIfAbsent(state, k -> newPage(s.getStep()));
      m_page.removeAll();
      m_page.add(page, BorderLayout.CENTER);
      StringBuilder road = new StringBuilder("<html>");
      int n = 0;
      for (Map.Entry<String, FSM.State> e : m_fsm.m_states.entrySet()) {
        String label = (m_showStepNumber ? ++n + ". " : "") + e.getValue().getStep().getLabel();
        road.append(e.getKey().equals(state) ? "<b>" + label + "</b>" : label).append("<br>");
        if (e.getKey().equals(state)) {
          m_header.setText(label);
        }
      }
      m_roadmap.setText(road.toString());
      boolean last = s.getNext() == null && s.m_trans.isEmpty();
      wizardEnableButtons(!m_history.isEmpty(), !last, last || !m_finishPageAdded);
      if (page instanceof SkippingTraversable) {
        ((SkippingTraversable) page).onEntry(m_tc);
      }
      m_page.revalidate();
      m_page.repaint();
    }

    private Component newPage(Step step) {
      try {
        Constructor c = step.getPanelClass().getDeclaredConstructor();
        c.setAccessible(true);
        return (Component) c.newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }

    /** Leaves the page in the direction; false (with its message shown) when the page refuses. */
    private boolean exit(int direction) {
      m_tc.setDirection(direction);
      Component page = m_pages.get(m_state);
      try {
        if (page instanceof SkippingTraversable) {
          ((SkippingTraversable) page).onExit(m_tc);
        }
        return true;
      }
      catch (TraversalException e) {
        show(e);
        return false;
      }
    }

    private void show(TraversalException e) {
      if (e.getMessage() != null) {
        JOptionPane.showMessageDialog(this, e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
      }
    }

    private void move(boolean forward) {
      if (!exit(forward ? TraversableContext.FORWARD_TRAVERSE : TraversableContext.BACKWARD_TRAVERSE)) {
        return;
      }
      if (forward) {
        FSM.State s = m_fsm.getState(m_state);
        m_history.push(m_state);
        enter(s.m_trans.isEmpty() ? s.getNext() : s.getNext(Boolean.TRUE.equals(m_namespace.get(CONDITION_KEY))));
      }
      else {
        enter(m_history.pop());
      }
    }

    private void finish() {
      if (!exit(TraversableContext.FORWARD_TRAVERSE)) {
        return;
      }
      ApplyEvent event = new ApplyEvent(m_tc);
      try {
        for (CommitListener l : m_listeners) {
          l.checkCommit(event);
        }
        for (CommitListener l : m_listeners) {
          l.commit(event);
        }
      }
      catch (TraversalException e) {
        show(e);
        return;
      }
      m_done = true;
      setVisible(false);
    }

    private void cancel() {
      exit(TraversableContext.BACKWARD_TRAVERSE);
      for (CommitListener l : m_listeners) {
        l.cancel(new ApplyEvent(m_tc));
      }
      setVisible(false);
    }

    public void wizardEnableButtons(Boolean back, Boolean next, Boolean finish) {
      if (back != null) {
        m_back.setEnabled(back);
      }
      if (next != null) {
        m_next.setEnabled(next);
      }
      if (finish != null) {
        m_finish.setEnabled(finish);
      }
    }

    public void wizardSetInitialFocus(Component component) {
      if (component != null) {
        component.requestFocusInWindow();
      }
    }
  }
}
