// Stand-in for the host IDE: a navigator node for a connection or an offline database.
package oracle.ide.db.model;

import java.io.IOException;

import oracle.ide.model.Node;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectProviderFactory;

public class DBObjectProviderNode extends Node {
  private String m_connectionName;

  public DBObjectProviderNode() {
  }

  /** A node for the named connection. */
  public DBObjectProviderNode(String connectionName) {
    m_connectionName = connectionName;
  }

  /** Opens the provider of a file node. */
  protected void openImpl() throws IOException {
    try {
      if (m_connectionName == null) {
        DBObjectProviderFactory.findOrCreateProvider(getURL());
      }
    }
    catch (DBException e) {
      throw new IOException(e);
    }
  }

  /** The connection name (a String), else the offline database URL. */
  public Object getProviderIdentifier() {
    return m_connectionName != null ? m_connectionName : getURL();
  }

  public String getShortLabel() {
    return m_connectionName != null ? m_connectionName : super.getShortLabel();
  }
}
