// Stand-in for the host IDE: an entry of the Generate submenu.
package oracle.ide.db.transfer.generate;

import oracle.ide.Context;
import oracle.ide.db.transfer.TransferTarget;
import oracle.ide.wizard.Step;

public interface GenerateTarget {
  String getName();

  boolean isAvailable(Context context);

  Class<? extends TransferTarget> getTarget();

  /** Extra wizard steps for the target, or null. */
  Step[] getSteps();
}
