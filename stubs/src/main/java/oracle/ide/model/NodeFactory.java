// Stand-in for the host IDE: makes and caches the node of each URL.
package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NodeFactory {
  private static final Map<String, Node> s_nodes = new HashMap<String, Node>();

  /** The nodes made so far. */
  public static synchronized List<Node> getNodes() {
    return new ArrayList<Node>(s_nodes.values());
  }

  /** The node already made for the URL, or null. */
  public static synchronized Node find(URL url) {
    return s_nodes.get(url.toString());
  }

  /** The node of the URL, made from the class the Recognizer maps its extension to. */
  public static synchronized Node findOrCreate(URL url) {
    Node node = find(url);
    if (node == null) {
      try {
        node = (Node) Recognizer.recognize(url).getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
      node.setURL(url);
      s_nodes.put(url.toString(), node);
    }
    return node;
  }
}
