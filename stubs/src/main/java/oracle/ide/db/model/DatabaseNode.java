// Stand-in for the host IDE: a navigator node for a database connection.
package oracle.ide.db.model;

public class DatabaseNode extends DBObjectProviderNode {
  public DatabaseNode(String connectionName) {
    super(connectionName);
  }

  public String getConnectionName() {
    return (String) getProviderIdentifier();
  }
}
