// Stand-in for the host IDE: the wizard page that chooses the target of a generate.
package oracle.ideimpl.db.transfer.panels;

import oracle.ide.db.panels.SkippingTraversable;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.javatools.db.DBObjectProvider;

/**
 * Chooses a target connection, whether to run the DDL on it, and/or a SQL script.
 */
public class GeneratorConnectionPanelTarget extends SkippingTraversable {
  public GeneratorConnectionPanelTarget() {}

  /**
   * Adds the target that runs the DDL on the connection.
   */
  protected void addProviderTarget(TransferDescriptor td) {
  }

  protected void removeProviderTarget(TransferDescriptor td) {
  }

  /**
   * Whether objects of the source can be generated to the target; subclasses judge.
   */
  protected boolean areCompatible(DBObjectProvider source, DBObjectProvider target) {
    return true;
  }
}
