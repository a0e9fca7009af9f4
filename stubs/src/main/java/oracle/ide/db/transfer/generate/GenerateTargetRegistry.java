// Stand-in for the host IDE: the registered generate targets.
package oracle.ide.db.transfer.generate;

import java.util.ArrayList;
import java.util.List;

public class GenerateTargetRegistry {
  private static final GenerateTargetRegistry s_instance = new GenerateTargetRegistry();
  private final List<GenerateTarget> m_targets = new ArrayList<GenerateTarget>();

  public static GenerateTargetRegistry getInstance() {
    return s_instance;
  }

  public synchronized void registerTarget(GenerateTarget target) {
    m_targets.add(target);
  }

  /** The targets in the order registered. */
  public synchronized List<GenerateTarget> getTargets() {
    return new ArrayList<GenerateTarget>(m_targets);
  }
}
