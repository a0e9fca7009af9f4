// Stand-in for the host IDE: a text contributor shown as a tree.
package oracle.ideimpl.db.transfer.reconcile;

import javax.swing.JTree;

import oracle.javatools.compare.algorithm.text.TextCompareContributor;

/**
 * The text of a contributor, with the tree that shows it.
 */
public class TreeCompareContributor extends TextCompareContributor {
  private final TextCompareContributor m_text;
  private final boolean m_ancestor;
  private JTree m_tree;

  public TreeCompareContributor(TextCompareContributor text, boolean isAncestor) {
    super(text.getTextBuffer());
    m_text = text;
    m_ancestor = isAncestor;
  }

  /**
   * The contributor this one shows.
   */
  public TextCompareContributor getTextContributor() {
    return m_text;
  }

  public boolean isAncestor() {
    return m_ancestor;
  }

  public JTree getTree() {
    return m_tree;
  }

  public void setTree(JTree tree) {
    m_tree = tree;
  }
}
