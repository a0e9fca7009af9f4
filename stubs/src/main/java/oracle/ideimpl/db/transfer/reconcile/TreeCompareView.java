// Stand-in for the host IDE: the compare view of object trees.
package oracle.ideimpl.db.transfer.reconcile;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import oracle.ide.controller.IdeAction;
import oracle.javatools.compare.CompareMode;
import oracle.javatools.compare.CompareModel;
import oracle.javatools.compare.CompareType;

/**
 * Shows a TreeCompareModel: a reconcile panel for a compare, three trees with gutters for a
 * merge.
 */
public class TreeCompareView extends JPanel {
  public static final CompareType COMPARE_TYPE = new CompareType("TREE");

  protected ReconcilePanel m_reconcilePanel;
  protected Navigation m_navigation;
  protected GeneratePatch m_generatePatch;
  protected Gutter m_leftGutter;
  protected Gutter m_rightGutter;
  private final CompareMode m_mode;

  public TreeCompareView(CompareMode mode) {
    m_mode = mode;
  }

  public CompareMode getCompareMode() {
    return m_mode;
  }

  /**
   * Lays out the view of the model; subclasses set up the panel, trees and contributors first.
   */
  protected void initializeView(CompareModel model) {
  }

  public IdeAction[] getToolbarActions() {
    return new IdeAction[0];
  }

  /**
   * Writes the merged text to the URL.
   */
  public void saveMergeModel(URL url) throws IOException {
  }

  public MergeSave getMergeSave() {
    return null;
  }

  /**
   * Enables the navigation and shuttle buttons for the current selection.
   */
  protected void refreshButtons() {
  }

  protected void goToFirstConflict() {
  }

  /**
   * The strip between two trees with the widgets that take a change across.
   */
  public static class Gutter extends JComponent {
    public void setEnableShuttleWidgets(List<ReconcileTreeNode> nodes, boolean enable) {
    }
  }

  /**
   * The action that generates a patch script for the differences.
   */
  public static class GeneratePatch {
    private URL m_target;

    /**
     * The database the patch is for.
     */
    public void setTargetName(URL target) {
      m_target = target;
    }
  }
}
