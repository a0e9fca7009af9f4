// Stand-in for the host IDE: the two trees of a compare with their differences.
package oracle.ideimpl.db.transfer.reconcile;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ideimpl.db.transfer.merge.MergeResultSet;
import oracle.javatools.compare.ContributorKind;

/**
 * Shows the "from" tree (the B side of the diff, the first contributor) beside the "to" tree (the
 * A side, the second), expanded, with the differences marked.
 */
public class ReconcilePanel extends JPanel {
  private String m_description;
  private String m_fromLabel;
  private String m_toLabel;
  private DependancyManager m_dm;

  public ReconcilePanel() {
    super(new BorderLayout());
  }

  public void setPanelDescription(String description) {
    m_description = description;
  }

  public void setNavigationButtonShown(boolean shown) {
  }

  public void setFromLabel(String label) {
    m_fromLabel = label;
  }

  public void setToLabel(String label) {
    m_toLabel = label;
  }

  /**
   * Builds the trees from the diff of the dependency manager and gives them to the model's first
   * and second contributors.
   */
  public void buildTrees(TransferDescriptor td, DependancyManager dm, TreeCompareModel model) {
    m_dm = dm;
    JTree from = ReconcileTreeUtils.createTree();
    JTree to = ReconcileTreeUtils.createTree();
    String[] sides = { MergeResultSet.LEFT, MergeResultSet.RIGHT };
    JTree[] trees = { from, to };
    ResultSetNodeMap map = new ResultSetNodeMap(null, null, new DependancyManager[] { dm }, sides, trees);
    ReconcileTreeSelectionListener selection = new ReconcileTreeSelectionListener(map, null, null, null);
    JPanel both = new JPanel(new GridLayout(1, 2));
    for (int i = 0; i < 2; i++) {
      ReconcileTreeUtils.build(map, sides[i], dm.getResultSet(),
                               (DefaultMutableTreeNode) trees[i].getModel().getRoot());
      ((ReconcileTreeModel) trees[i].getModel()).reload();
      trees[i].addTreeExpansionListener(new ReconcileTreeExpansionListener(trees[i], new JTree[] { trees[1 - i] }, map));
      trees[i].addTreeSelectionListener(selection);
      JPanel side = new JPanel(new BorderLayout());
      String label = i == 0 ? m_fromLabel : m_toLabel;
      if (label != null) {
        side.add(new JLabel(label), BorderLayout.NORTH);
      }
      side.add(new JScrollPane(trees[i]));
      both.add(side);
    }
    for (int r = 0; r < from.getRowCount(); r++) {
      from.expandRow(r);
    }
    ((TreeCompareContributor) model.getContributor(ContributorKind.FIRST)).setTree(from);
    ((TreeCompareContributor) model.getContributor(ContributorKind.SECOND)).setTree(to);
    if (m_description != null) {
      add(new JLabel(m_description), BorderLayout.NORTH);
    }
    add(both);
  }

  public DependancyManager getDependancyManager() {
    return m_dm;
  }

  public void setTreeCompareView(TreeCompareView view) {
  }
}
