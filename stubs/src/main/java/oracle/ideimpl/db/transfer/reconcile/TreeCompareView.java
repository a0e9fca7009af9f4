// Stand-in for the host IDE: the compare view of object trees.
package oracle.ideimpl.db.transfer.reconcile;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ideimpl.db.transfer.merge.MergeResultSet;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.compare.CompareMode;
import oracle.javatools.compare.CompareModel;
import oracle.javatools.compare.CompareType;
import oracle.javatools.compare.ContributorKind;

/**
 * Shows a TreeCompareModel: the reconcile panel for a compare; for a merge the left, center
 * (merged) and right trees, with a gutter between each side and the center whose shuttle takes
 * that side's value of the selected node into the merge.
 */
public class TreeCompareView extends JPanel {
  public static final CompareType COMPARE_TYPE = new CompareType("TREE");

  protected ReconcilePanel m_reconcilePanel;
  protected Navigation m_navigation;
  protected GeneratePatch m_generatePatch;
  protected Gutter m_leftGutter;
  protected Gutter m_rightGutter;
  private TreeCompareModel m_model;
  private JTree m_center;

  public TreeCompareView(CompareMode mode) {
    super(new BorderLayout());
  }

  /**
   * Lays out the view of the model; subclasses set up the reconcile panel (compare) or the
   * contributors' trees (merge) first.
   */
  protected void initializeView(CompareModel model) {
    m_model = (TreeCompareModel) model;
    if (m_model.getContributor(ContributorKind.ANCESTOR) == null) {
      add(m_reconcilePanel);
      return;
    }
    m_center = tree(ContributorKind.ANCESTOR);
    m_leftGutter = new Gutter(MergeResultSet.LEFT);
    m_rightGutter = new Gutter(MergeResultSet.RIGHT);
    JPanel trees = new JPanel(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.BOTH;
    c.weighty = 1;
    Component[] parts = { new JScrollPane(tree(ContributorKind.FIRST)), m_leftGutter,
                          new JScrollPane(m_center), m_rightGutter,
                          new JScrollPane(tree(ContributorKind.SECOND)) };
    for (Component k : parts) {
      c.weightx = k instanceof Gutter ? 0 : 1;
      trees.add(k, c);
    }
    add(trees);
  }

  private JTree tree(ContributorKind kind) {
    return ((TreeCompareContributor) m_model.getContributor(kind)).getTree();
  }

  /** A "Next Conflict" action for a merge. */
  public IdeAction[] getToolbarActions() {
    if (m_navigation == null) {
      return new IdeAction[0];
    }
    IdeAction next = IdeAction.newLocalAction(Ide.findOrCreateCmdID("compare.next-conflict"), this);
    next.setName("Next Conflict");
    next.addController(new Controller() {
      public boolean handleEvent(IdeAction action, Context context) {
        m_navigation.nextConflict();
        return true;
      }

      public boolean update(IdeAction action, Context context) {
        action.setEnabled(m_navigation.hasConflicts());
        return true;
      }
    });
    return new IdeAction[] { next };
  }

  /**
   * Runs the merge save, which puts the merged text into the ancestor's buffer, and writes that
   * buffer to the file at url.
   */
  public void saveMergeModel(URL url) throws IOException {
    getMergeSave().save();
    TextBuffer b = ((TreeCompareContributor) m_model.getContributor(ContributorKind.ANCESTOR)).getTextBuffer();
    Files.writeString(Path.of(URI.create(url.toString())), b.getString(0, b.getLength()));
  }

  /** The save of a merge; subclasses give it. */
  public MergeSave getMergeSave() {
    return null;
  }

  /**
   * Enables each shuttle when the selected center node is taken whole, its side changed it, and
   * the shuttle was not disabled for it.
   */
  protected void refreshButtons() {
    if (m_leftGutter == null) {
      return;
    }
    ReconcileTreeNode n = selectedCenter();
    for (Gutter g : new Gutter[] { m_leftGutter, m_rightGutter }) {
      MergeResultSet m = n == null ? null : (MergeResultSet) n.getDifference();
      g.m_shuttle.setEnabled(m != null && m.isAtomic() && m.isChanged(g.m_side) &&
                             !g.m_disabled.contains(n));
    }
  }

  /** Selects the first conflict of a merge. */
  protected void goToFirstConflict() {
    if (m_navigation != null) {
      m_navigation.setCurrent(null);
      m_navigation.nextConflict();
    }
  }

  private ReconcileTreeNode selectedCenter() {
    TreePath p = m_center.getSelectionPath();
    return p != null && p.getLastPathComponent() instanceof ReconcileTreeNode
      ? (ReconcileTreeNode) p.getLastPathComponent() : null;
  }

  private void shuttle(String side) {
    ReconcileTreeNode n = selectedCenter();
    ((MergeResultSet) n.getDifference()).setUpdateContributor(side);
    n.setShuttled(true);
    ((DefaultTreeModel) m_center.getModel()).nodeChanged(n);
    refreshButtons();
  }

  /**
   * The strip between a side's tree and the center, with the shuttle that takes that side's value.
   */
  public class Gutter extends JComponent {
    private final String m_side;
    private final JButton m_shuttle;
    private final Set<ReconcileTreeNode> m_disabled = new HashSet<ReconcileTreeNode>();

    Gutter(String side) {
      m_side = side;
      m_shuttle = new JButton(MergeResultSet.LEFT.equals(side) ? ">" : "<");
      m_shuttle.addActionListener(e -> shuttle(side));
      setLayout(new GridBagLayout());
      add(m_shuttle);
    }

    /** Enables or disables the shuttle for these center nodes. */
    public void setEnableShuttleWidgets(List<ReconcileTreeNode> nodes, boolean enable) {
      if (enable) {
        m_disabled.removeAll(nodes);
      } else {
        m_disabled.addAll(nodes);
      }
    }
  }

  /**
   * The action that generates a patch script for the differences; not offered by this view.
   */
  public static class GeneratePatch {
    /**
     * The database the patch is for.
     */
    public void setTargetName(URL target) {
    }
  }
}
