/*
 * Specializes the offline-to-offline transfer policy for copying objects from a database source
 * into an offline target. getIDPolicy builds an ImportIDPolicy and keeps it. copyForTransfer lets
 * the superclass copy the objects, then calls setImportSourceIDs on that kept policy and clears
 * the "Timestamp" property from each copy and its owned INDEX children. Existing target objects
 * are matched first by imported reference, then by generated reference, and last by type, schema
 * and name. getDifferences hides user-property and startWith differences.
 */
package oracle.jdevimpl.offlinedb.transfer;

import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectCriteria;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.IDPolicy;
import oracle.javatools.db.ReferenceID;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.datatypes.DataTypeID;
import oracle.javatools.db.diff.DefaultResultSetFilter;
import oracle.javatools.db.diff.ResultSet;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;

public class OnToOffPolicy extends OffToOffPolicy
{

  @Override
  @SuppressWarnings("unchecked")
  protected void setImportSourceConnection(
    TransferDescriptor td, SystemObject to)
  {
    // Stores the descriptor's source on the copied object under the IMPORT_SOURCE_CONNECTION key.
    to.setProperty(IMPORT_SOURCE_CONNECTION, td.getSource());
  }

  /**
   * Stays null until getIDPolicy runs, and copyForTransfer skips setImportSourceIDs while it is
   * null.
   */
  private ImportIDPolicy m_idPolicy;
  
  @Override
  protected IDPolicy getIDPolicy()
  {
    // Each call builds a new policy and replaces the kept one, so setImportSourceIDs acts on the
    // most recent policy.
    m_idPolicy = new ImportIDPolicy(m_source,m_target,m_td.getTargetSchemaName());
    return m_idPolicy;
  }

  @Override
  protected SystemObject findExistingObject(SystemObject obj,
    OfflineDBObjectProvider target, String targetSchemaName)
    throws TransferFailedException {
    SystemObject retval = null;
    // The same reference drives both lookups below: first an object already imported from obj,
    // then one generated from it.
    final ReferenceID refID = new ReferenceID(obj, target);
    final DBObject imported = 
      TransferOfflineUtil.findImportedObject(target, refID);
    // A schema object found by reference counts only when no target schema is named or its schema
    // name matches; a system object that is not a schema object counts regardless of schema.
    if(imported instanceof SchemaObject &&
       (targetSchemaName==null ||
        ((SchemaObject)imported).getSchema().getName().equals(targetSchemaName)))
      retval = (SchemaObject)imported;
    else if(imported instanceof SystemObject && !(imported instanceof SchemaObject))
      retval = (SystemObject)imported;
    else {
      final DBObject generated = 
        TransferOfflineUtil.findGeneratedObject(target, refID);
      if(generated instanceof SchemaObject && 
        (targetSchemaName==null || 
         ((SchemaObject)generated).getSchema().getName().equals(targetSchemaName)))
        retval = (SchemaObject)generated;
      else try {
        // Objects that are not schema objects are looked up with a null schema in the criteria.
        Schema targetSchema = null;
        if(obj instanceof SchemaObject)
          targetSchema = getTargetSchema(target, (SchemaObject)obj);
        final DBObjectCriteria dbc = 
          DBObjectCriteria.createCriteria(obj.getType(), targetSchema, 
                                          obj.getName());
        retval = target.getObject(dbc);
      } catch(DBException dbe) {
        // Lookup errors are wrapped, so callers see only TransferFailedException.
        throw new TransferFailedException(dbe);
      }
    }
    return retval;
  }

  @Override
  protected DBObjectID findOrConvertReference(DBObjectID id)
    throws TransferFailedException {
    // Data type IDs pass through unchanged.
    if(id instanceof DataTypeID)
      return id;
    try {
      final DBObjectID refId = new ReferenceID(id, m_target);  
      final DBObject obj = 
        TransferOfflineUtil.findImportedObject(m_target, refId);
      // If nothing has been imported for the reference, the ReferenceID itself is returned in
      // place of a concrete object ID.
      if(obj==null)
        return refId;
      return obj.getID();
    } catch(DBException dbe) {
      throw new TransferFailedException(dbe);
    }
  }

  @Override
  public SystemObject[] copyForTransfer(TransferDescriptor td,
    SystemObject[] eos) throws TransferFailedException {
    final SystemObject[] tos = super.copyForTransfer(td, eos);
    if(m_idPolicy!=null)
      m_idPolicy.setImportSourceIDs();
    // Runs after the ID update, on every object returned by the superclass copy.
    for(SystemObject to: tos)
      removeTimestamp(to);
    return tos;
  }
  
  private void removeTimestamp(DBObject dbo)
  {
    // Only objects that carry a timestamp are changed, and the recursion reaches owned INDEX
    // objects, so a table and each of its indexes lose the property.
    if(dbo.getProperty("Timestamp")!=null)
      dbo.setProperty("Timestamp", null);
    for(DBObject child: dbo.getOwnedObjects(new String[]{"INDEX"}))
      removeTimestamp(child);
  }
  
  /**
   * Ignores differences in user properties and the startWith property.
   */
  @Override
  public ResultSet getDifferences(
    SystemObject[] existingObjects, SystemObject[] copiedObjects)
  {
    final ResultSet rs = super.getDifferences(existingObjects,copiedObjects);
    final DefaultResultSetFilter filter = new DefaultResultSetFilter();
    // Both filters are regular expressions matched against property paths: the first matches the
    // user property definition under any object, the second any path ending in startWith.
    filter.addFilteredProps(".*/properties/oracle.jdevimpl.offlinedb.userprops.UserPropertyDefn");
    filter.addFilteredProps(".*/"+"startWith");
    return rs.getFilteredResultSet(filter);
  }
}
