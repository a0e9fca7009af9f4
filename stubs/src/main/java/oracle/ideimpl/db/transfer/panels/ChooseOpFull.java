// Stand-in for the host IDE: the wizard page that chooses replace or reconcile.
package oracle.ideimpl.db.transfer.panels;

import oracle.ide.db.panels.SkippingTraversable;
import oracle.javatools.db.DBObjectProvider;

/**
 * Chooses replace or reconcile, manual reconcile and cascade delete.
 */
public class ChooseOpFull extends SkippingTraversable {
  public ChooseOpFull() {}

  /**
   * Whether objects of the source can be transferred to the target; subclasses judge.
   */
  protected boolean areCompatible(DBObjectProvider source, DBObjectProvider target) {
    return true;
  }
}
