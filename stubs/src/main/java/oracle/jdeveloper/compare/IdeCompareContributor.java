// Stand-in for the host IDE: a compare contributor over an IDE node.
package oracle.jdeveloper.compare;

import oracle.ide.model.Node;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.compare.algorithm.text.TextCompareContributor;

/**
 * The text of a node, with the node it came from.
 */
public class IdeCompareContributor extends TextCompareContributor {
  private final Node m_node;

  public IdeCompareContributor(Node node, TextBuffer buffer) {
    super(buffer);
    m_node = node;
  }

  public Node getNode() {
    return m_node;
  }
}
