// Stand-in for the host IDE: the two trees of a compare with the differences to reconcile.
package oracle.ideimpl.db.transfer.reconcile;

import javax.swing.JPanel;

import oracle.ide.db.transfer.TransferDescriptor;

/**
 * Shows the "from" and "to" trees of a diff and lets the user choose the differences.
 */
public class ReconcilePanel extends JPanel {
  private String m_description;
  private boolean m_navigationShown = true;
  private String m_fromLabel;
  private String m_toLabel;
  private DependancyManager m_dm;
  private TreeCompareView m_view;

  public ReconcilePanel() {}

  public void setPanelDescription(String description) {
    m_description = description;
  }

  public void setNavigationButtonShown(boolean shown) {
    m_navigationShown = shown;
  }

  public void setFromLabel(String label) {
    m_fromLabel = label;
  }

  public void setToLabel(String label) {
    m_toLabel = label;
  }

  /**
   * Builds the trees from the diff of the dependency manager.
   */
  public void buildTrees(TransferDescriptor td, DependancyManager dm, TreeCompareModel model) {
    m_dm = dm;
  }

  public DependancyManager getDependancyManager() {
    return m_dm;
  }

  public void setTreeCompareView(TreeCompareView view) {
    m_view = view;
  }
}
