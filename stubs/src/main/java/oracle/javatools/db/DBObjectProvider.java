// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

import java.util.Collection;

/** A source of database objects: a database or an offline database. */
public interface DBObjectProvider {
  String[] listObjectTypes();

  /** The name as the provider stores it. */
  String getExternalName(String name);

  Schema[] listSchemas(boolean refresh);

  Schema getSchema(String name) throws DBException;

  Schema getDefaultSchema();

  SystemObject getObject(DBObjectCriteria criteria) throws DBException;

  SystemObject getObject(String type, Schema schema, String name) throws DBException;

  Collection<SystemObject> listObjects(DBObjectCriteria criteria) throws DBException;

  DBObject resolveID(DBObjectID id) throws DBException;

  void createObject(SystemObject obj, boolean replace) throws DBException;

  void updateObject(SystemObject oldObj, SystemObject newObj) throws DBException;

  DatabaseDescriptor getDescriptor();
}
