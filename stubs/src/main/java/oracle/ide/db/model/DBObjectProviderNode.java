// Stand-in for the host IDE: a navigator node for a connection or an offline database.
package oracle.ide.db.model;

import java.net.URL;

import oracle.ide.model.Node;

public class DBObjectProviderNode extends Node {
  private String m_connectionName;

  public DBObjectProviderNode() {
  }

  /** A node for the offline database of the URL. */
  public DBObjectProviderNode(URL url) {
    super(url);
  }

  /** A node for the named connection. */
  public DBObjectProviderNode(String connectionName) {
    m_connectionName = connectionName;
  }

  /** The connection name (a String), else the offline database URL. */
  public Object getProviderIdentifier() {
    return m_connectionName != null ? m_connectionName : getURL();
  }

  public String getShortLabel() {
    return m_connectionName != null ? m_connectionName : super.getShortLabel();
  }
}
