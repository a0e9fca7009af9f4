// Stand-in for the host IDE: database provider base.
package oracle.javatools.db;

import oracle.javatools.db.ddl.DDL;
import oracle.javatools.db.ddl.DDLGenerator;
import oracle.javatools.db.ddl.DDLOptions;
import oracle.javatools.db.diff.GenericDiffEngine;

/**
 * A database provider: a connection name and store. Objects are created, altered and dropped by
 * running the statements of its DDL generator.
 */
public abstract class AbstractDatabase implements Database {
  private final String m_connectionName;
  private final String m_storeName;

  protected AbstractDatabase(String connectionName, String storeName) {
    m_connectionName = connectionName;
    m_storeName = storeName;
  }

  public String getConnectionName() {
    return m_connectionName;
  }

  /** The name of the connection store the connection is kept in. */
  public String getConnectionStore() {
    return m_storeName;
  }

  public DatabaseDescriptor getDescriptor() {
    return new DatabaseDescriptor(getClass());
  }

  public SystemObject getObject(String type, Schema schema, String name) throws DBException {
    return getObject(DBObjectCriteria.createCriteria(type, schema, name));
  }

  /** Finds the object by the type, schema and name of id. */
  public DBObject resolveID(DBObjectID id) throws DBException {
    return DBUtil.getProviderDefinition(id, this);
  }

  /** Creates obj; with replace, an object of the same name is dropped first. */
  public void createObject(SystemObject obj, boolean replace) throws DBException {
    DDLGenerator gen = getDescriptor().getDDLGenerator(this);
    DDL ddl = new DDL();
    DBObject old = replace ? DBUtil.getProviderDefinition(obj, this) : null;
    if (old != null) {
      ddl.append(gen.getDeleteDDL(options(), new DBObject[] { old }));
    }
    ddl.append(gen.getCreateDDL(options(), new DBObject[] { obj }));
    run(ddl);
  }

  /** Alters oldObj into newObj. */
  public void updateObject(SystemObject oldObj, SystemObject newObj) throws DBException {
    run(getDescriptor().getDDLGenerator(this).getAlterDDL(options(),
          GenericDiffEngine.getDiffEngine(false).compare(oldObj, newObj)));
  }

  private static DDLOptions options() {
    DDLOptions o = new DDLOptions();
    o.setSchemaQualified(true);
    return o;
  }

  private void run(DDL ddl) throws DBException {
    for (String sql : ddl.getStatements()) {
      execute(sql);
    }
  }

  /** Runs one statement on the connection. */
  protected abstract void execute(String sql) throws DBException;
}
