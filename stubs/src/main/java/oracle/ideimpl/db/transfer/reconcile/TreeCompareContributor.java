// Stand-in for the host IDE: a text contributor shown as a tree.
package oracle.ideimpl.db.transfer.reconcile;

import javax.swing.JTree;

import oracle.javatools.compare.algorithm.text.TextCompareContributor;

/**
 * The text of a contributor, with the tree that shows it.
 */
public class TreeCompareContributor extends TextCompareContributor {
  private JTree m_tree;

  public TreeCompareContributor(TextCompareContributor text, boolean isAncestor) {
    super(text.getTextBuffer());
  }

  public JTree getTree() {
    return m_tree;
  }

  public void setTree(JTree tree) {
    m_tree = tree;
  }
}
