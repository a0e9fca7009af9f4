// Stand-in for the host IDE: the last page of a generate wizard.
package oracle.ideimpl.db.transfer.panels;

import oracle.ide.db.panels.SkippingTraversable;

/**
 * Sums up the transfer and may save it as a profile, unless
 * "GeneratorSummaryPanel.hideDeploymentProfile" is true.
 */
public class GeneratorSummaryPanel extends SkippingTraversable {
  public GeneratorSummaryPanel() {}
}
