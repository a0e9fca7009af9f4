// Stand-in for the host IDE: a wizard that walks the steps of a state machine.
package oracle.ide.wizard;

import java.awt.Frame;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.ide.panels.CommitListener;
import oracle.ide.util.Namespace;

public class FSMWizard {
  private final FSM m_fsm;
  private final Namespace m_namespace;
  private final List<CommitListener> m_listeners = new ArrayList<CommitListener>();
  private String m_title;
  private Image m_logo;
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

  public void setLogo(Image logo) {
    m_logo = logo;
  }

  public void setRoadmapVisible(boolean visible) {
    m_roadmapVisible = visible;
  }

  public void addCommitListener(CommitListener listener) {
    m_listeners.add(listener);
  }

  /** The dialog showing the steps; not implemented yet. */
  public WizardDialog getDialog(Frame owner) {
    return null;
  }
}
