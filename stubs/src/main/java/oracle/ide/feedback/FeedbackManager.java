// Stand-in for the host IDE: records unexpected exceptions in the log.
package oracle.ide.feedback;

import oracle.ide.log.LogManager;

public class FeedbackManager {
  public static void reportException(String title, Throwable t) {
    LogManager.getIdeLogWindow().log(title + ": " + t);
  }
}
