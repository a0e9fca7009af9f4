// Stand-in for the host IDE: gives the IDE's log window.
package oracle.ide.log;

public class LogManager {
  private static final LogWindow s_window = new LogWindow();

  public static LogWindow getIdeLogWindow() {
    return s_window;
  }
}
