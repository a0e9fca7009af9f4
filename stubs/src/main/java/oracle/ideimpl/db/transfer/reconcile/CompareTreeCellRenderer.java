// Stand-in for the host IDE: draws the nodes of compare trees.
package oracle.ideimpl.db.transfer.reconcile;

import java.awt.Color;
import java.awt.Component;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import oracle.ide.db.PropertyDisplayRegistry;
import oracle.ideimpl.db.transfer.merge.MergeResultSet;
import oracle.javatools.db.BaseObjectID;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.diff.Difference;

/**
 * Draws a node of a compare or merge tree: an object as its type and name ("(none)" where the
 * side lacks it), a property as its display name and value; conflicts red, changes blue.
 */
public class CompareTreeCellRenderer extends DefaultTreeCellRenderer {
  public CompareTreeCellRenderer() {}

  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                                                boolean expanded, boolean leaf, int row,
                                                boolean focus) {
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, focus);
    if (value instanceof ReconcileTreeNode) {
      ReconcileTreeNode n = (ReconcileTreeNode) value;
      Difference d = n.getDifference();
      Object v = n.getValue();
      String name = d.getName();
      if ("LEAF".equals(d.getKind())) {
        setText(v instanceof DBObject ? ((DBObject) v).getType() + " " + name : name + " (none)");
      } else {
        String shown = PropertyDisplayRegistry.getInstance().getDisplayName(name);
        shown = shown != null ? shown : name;
        setText("LIST".equals(d.getKind()) ? shown : shown + ": " + text(v));
      }
      boolean conflict = d instanceof MergeResultSet && ((MergeResultSet) d).isConflict() &&
        ((MergeResultSet) d).getUpdateContributor() == null;
      boolean changed = d instanceof MergeResultSet
        ? ((MergeResultSet) d).isChanged(n.getSide()) : !d.isSame();
      if (!sel) {
        setForeground(conflict ? Color.RED : changed ? Color.BLUE : getTextNonSelectionColor());
      }
    }
    return this;
  }

  private static String text(Object v) {
    return v == null ? "" : v instanceof BaseObjectID ? ((BaseObjectID) v).getName()
      : v instanceof List ? ((List<?>) v).stream().map(CompareTreeCellRenderer::text)
      .collect(Collectors.joining(", ")) : String.valueOf(v);
  }
}
