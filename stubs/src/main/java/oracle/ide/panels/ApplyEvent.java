// Stand-in for the host IDE: a wizard or dialog being committed.
package oracle.ide.panels;

public class ApplyEvent {
  private final TraversableContext m_context;

  public ApplyEvent(TraversableContext context) {
    m_context = context;
  }

  public TraversableContext getTraversableContext() {
    return m_context;
  }
}
