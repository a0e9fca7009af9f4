// Stand-in for the host IDE: the Oracle database provider (over H2 in Oracle mode).
package oracle.javatools.db.ora;

import java.sql.Connection;
import java.util.Collection;

import oracle.javatools.db.AbstractDatabase;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectCriteria;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SystemObject;

/** A database read through JDBC. */
public class OracleDatabaseImpl extends AbstractDatabase {
  private final Connection m_connection;

  public OracleDatabaseImpl(String connectionName, String storeName, Connection connection) {
    super(connectionName, storeName);
    m_connection = connection;
  }

  public String[] listObjectTypes() {
    return null;
  }

  public String getExternalName(String name) {
    return null;
  }

  public Schema[] listSchemas(boolean refresh) {
    return null;
  }

  public Schema getSchema(String name) throws DBException {
    return null;
  }

  public Schema getDefaultSchema() {
    return null;
  }

  public SystemObject getObject(DBObjectCriteria criteria) throws DBException {
    return null;
  }

  public Collection<SystemObject> listObjects(DBObjectCriteria criteria) throws DBException {
    return null;
  }

  protected void execute(String sql) throws DBException {
  }
}
