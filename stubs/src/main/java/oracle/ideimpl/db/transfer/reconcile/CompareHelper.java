// Stand-in for the host IDE: helpers of object compare.
package oracle.ideimpl.db.transfer.reconcile;

import oracle.javatools.db.diff.DiffContext;
import oracle.javatools.db.diff.DiffEngine;

public final class CompareHelper {
  /**
   * A dependency manager with a new diff context on the engine.
   */
  public static DependancyManager createDependencymanager(DiffEngine engine) {
    return new DependancyManager(new DiffContext(engine));
  }
}
