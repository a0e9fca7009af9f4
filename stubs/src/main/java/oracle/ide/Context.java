// Stand-in for the host IDE: what an action applies to (element, selection, project, workspace, view).
package oracle.ide;

import java.awt.Component;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public class Context {
  private Element m_element;
  private Element[] m_selection;
  private Node m_node;
  private Project m_project;
  private Workspace m_workspace;
  private Component m_view;

  public Context() {
  }

  public Context(Element element) {
    m_element = element;
  }

  /** A context on the active workspace and project. */
  public static Context newIdeContext() {
    Context c = new Context();
    c.setWorkspace(Ide.getActiveWorkspace());
    c.setProject(Ide.getActiveProject());
    return c;
  }

  public Element getElement() {
    return m_element;
  }

  public void setElement(Element element) {
    m_element = element;
  }

  /** The selected elements; the element alone when no selection was set. */
  public Element[] getSelection() {
    if (m_selection != null) {
      return m_selection;
    }
    return m_element == null ? new Element[0] : new Element[] { m_element };
  }

  public void setSelection(Element[] selection) {
    m_selection = selection;
  }

  public Node getNode() {
    return m_node;
  }

  public void setNode(Node node) {
    m_node = node;
  }

  public Project getProject() {
    return m_project;
  }

  public void setProject(Project project) {
    m_project = project;
  }

  public Workspace getWorkspace() {
    return m_workspace;
  }

  public void setWorkspace(Workspace workspace) {
    m_workspace = workspace;
  }

  /** The component the context comes from, e.g. the navigator tree. */
  public Component getView() {
    return m_view;
  }

  public void setView(Component view) {
    m_view = view;
  }
}
