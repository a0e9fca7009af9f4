// Stand-in for the host IDE: the host's global state.
package oracle.ide;

import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

public class Ide {
  private static final Map<String, Integer> s_cmdIds = new HashMap<String, Integer>();
  private static Workspace s_workspace;
  private static Project s_project;
  private static Frame s_mainWindow;

  /** The command ID of the name; the same name always gives the same ID. */
  public static synchronized int findOrCreateCmdID(String name) {
    return s_cmdIds.computeIfAbsent(name, n -> s_cmdIds.size() + 1);
  }

  public static int createCmdID(String name) {
    return findOrCreateCmdID(name);
  }

  public static Workspace getActiveWorkspace() {
    return s_workspace;
  }

  public static void setActiveWorkspace(Workspace workspace) {
    s_workspace = workspace;
  }

  public static Project getActiveProject() {
    return s_project;
  }

  public static void setActiveProject(Project project) {
    s_project = project;
  }

  /** The project used when none is active; the stand-in has none. */
  public static Project getDefaultProject() {
    return null;
  }

  /** The main window, null while the host is not started. */
  public static Frame getMainWindow() {
    return s_mainWindow;
  }

  public static void setMainWindow(Frame window) {
    s_mainWindow = window;
  }

  /** True once the host's main window is up. */
  public static boolean isRunning() {
    return s_mainWindow != null;
  }
}
