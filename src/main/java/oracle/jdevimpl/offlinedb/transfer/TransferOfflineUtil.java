/*
 * Reads the connection names recorded on offline objects, removes offline-only parts from an
 * object tree, and finds the offline object whose stored key property matches a given database
 * object ID. The search first reduces the ID to its topmost parent. It then tries the schema and
 * name taken from that parent, and after that scans the remaining schemas. A top-level candidate
 * is accepted only when its stored key equals that top ID; the recursive findKeyedObject then
 * walks the ID's parent chain back down to the wanted child. A DBException during the search is
 * logged rather than thrown.
 */
package oracle.jdevimpl.offlinedb.transfer;

import java.util.Collection;
import java.util.logging.Level;

import oracle.ideimpl.db.transfer.TransferLog;
import oracle.javatools.db.Column;
import oracle.javatools.db.Constraint;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectCriteria;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.Index;
import oracle.javatools.db.ReferenceID;
import oracle.javatools.db.Relation;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.Table;
import oracle.javatools.db.property.Metadata;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;

/**
 * Holds only static helpers; implementing TransferConstants brings property keys such as
 * IMPORT_SOURCE_ID into scope.
 */
public class TransferOfflineUtil implements TransferConstants 
{
  
  private TransferOfflineUtil() {}
  
  public static final String getImportSourceConnection(SystemObject obj) 
  {
    return retrieveConnection(obj, IMPORT_SOURCE_CONNECTION, IMPORT_SOURCE_ID);
  }
  public static final String getGenerateTargetConnection(SystemObject obj) 
  {
    return retrieveConnection(obj, GENERATE_TARGET_CONNECTION, GENERATE_TARGET_ID);
  }
  /**
   * Returns the property only when it is a String. A null object, an absent property or a value of
   * any other type gives null.
   */
  private static final String retrieveConnection(SystemObject obj, String connProperty, String idProperty)
  {
    String retval = null;
    if(obj != null)
    {
      Object connName = obj.getProperty(connProperty);
      if(connName instanceof String)
      {
        retval = (String) connName;
      }
    }
    return retval;
  }
  /**
   * Prefers the import source and falls back to the generate target when ModelUtil.hasLength
   * reports no length; the result may still be null. The method below does the same in the reverse
   * order.
   */
  public static final String getImportOrGenerateConnection(SystemObject obj) 
  {
    String retval = getImportSourceConnection(obj);
    if(!ModelUtil.hasLength(retval))
      retval = getGenerateTargetConnection(obj);
    return retval;
  }
  public static final String getGenerateOrImportConnection(SystemObject obj) 
  {
    String retval = getGenerateTargetConnection(obj);
    if(!ModelUtil.hasLength(retval))
      retval = getImportSourceConnection(obj);
    return retval;
  }
    
  /**
   * Recurses through owned objects and removes the flagged ones. A flagged Column or Constraint
   * requires its owner to be a Relation, and a flagged Index requires a Table; otherwise the cast
   * throws ClassCastException.
   */
  public static void removeOfflineOnlyObjects(DBObject obj)
  {
    DBObject[] kids = obj.getOwnedObjects();
    for(int i = 0; i < kids.length; i++)
    {
      // A missing property defaults to FALSE; a value that is not a Boolean would fail the cast.
      Boolean offlineOnly = (Boolean)kids[i].getProperty("OfflineDBConstants.OFFLINE_ONLY", Boolean.FALSE);
      if(offlineOnly.booleanValue())
      {
        // Flagged children of any other type stay in place and are not descended into; only
        // unflagged children are visited recursively.
        if(kids[i] instanceof Column)
          ((Relation)obj).removeColumn((Column)kids[i]);
        else if(kids[i] instanceof Constraint)
          ((Relation)obj).removeConstraint((Constraint)kids[i]);
        else if(kids[i] instanceof Index)
           ((Table)obj).removeIndex((Index)kids[i]);
      }
      else
        removeOfflineOnlyObjects(kids[i]);
    }
  }
  
  public static DBObject findImportedObject(OfflineDBObjectProvider provider, DBObjectID importSourceID)
  {
    return findKeyedObject(provider, IMPORT_SOURCE_ID, importSourceID);
  }
  
  public static DBObject findGeneratedObject(OfflineDBObjectProvider provider, DBObjectID generateTargetID)
  {
    return findKeyedObject(provider, GENERATE_TARGET_ID, generateTargetID);
  }

  private static DBObject findKeyedObject(OfflineDBObjectProvider provider, String key, DBObjectID id)
  {
    //  get top most parent
    DBObjectID top = id;
    // id must not be null, because this loop dereferences it at once. Example: for a column ID
    // whose parent is a table ID with no parent, top becomes the table ID.
    for(DBObjectID parent = top.getParent(); parent != null; parent = parent.getParent())
      top = parent;
      
    String favSchemaName = null;
    String favName = null;
    try
    {
      Schema schema = null;
      // A ReferenceID carries the schema and name directly. Any other ID is resolved, and a
      // DBException thrown there falls to the catch below.
      if(top instanceof ReferenceID)
      {
        favSchemaName = ((ReferenceID)top).getSchemaName();
        favName = ((ReferenceID)top).getName();
      }
      else
      {
        DBObject dbObject = top.resolveID();
        if(dbObject != null)
        {
          if(dbObject instanceof SchemaObject)
            favSchemaName = ((SchemaObject)dbObject).getSchema().getName();
          favName = dbObject.getName();
        }
      }
      // Within the named schema, the search first looks up an exact match by type and name. If
      // that misses, it scans all objects of top's type in that schema.
      if(favSchemaName != null) 
      {
        schema = provider.getSchema(favSchemaName);
        if(schema != null)
        {
          if(favName != null)
          {
            SchemaObject schemaObj = provider.getObject(top.getType(), schema, favName);
            if(schemaObj != null)
            {
              DBObject found = getKeyedObject(key, id, top, schemaObj);
              if(found != null)
                return found;
            }
          }
          DBObject found = getKeyedObject(provider, key, id, top, schema);
          if(found != null)
            return found;  
        }
      }  
      else if(Metadata.getInstance().isTypeOf(SystemObject.class, top.getType()))
      {
        // Without a schema name, a top of a SystemObject type is looked up with a null schema and
        // favName. favName may itself be null if resolution found nothing.
        SystemObject sysObj = provider.getObject(DBObjectCriteria.createCriteria(top.getType(), (Schema)null, favName));
        if(sysObj != null)
        {
          DBObject found = getKeyedObject(key, id, top, sysObj);
          if(found != null)
            return found;
        }
      }
        
      // As a last resort, every schema is scanned except one whose name matches favSchemaName,
      // which was already searched above.
      Schema[] schemas = provider.listSchemas(false);
      for(int i = 0; i < schemas.length; i++)
      {
        if(ModelUtil.areDifferent(schemas[i].getName(), favSchemaName))
        {
          DBObject found = getKeyedObject(provider, key, id, top, schemas[i]);
          if(found != null)
            return found;  
        }
      }
    }
    catch(DBException dbe)
    {
      TransferLog.getLogger().log(Level.SEVERE, "failed to search for keyed object", dbe);
    }    
    return null;
  }
  /**
   * Lists the schema's objects of top's type with no name filter and returns the first that
   * matches. A null type yields null. A DBException is logged here, so the caller's loop over
   * other schemas continues.
   */
  private static DBObject getKeyedObject(OfflineDBObjectProvider provider, String key, DBObjectID id, DBObjectID top, Schema schema)
  {
    String type = top.getType();
    if(type != null)
    {
      try
      {
        DBObjectCriteria criteria = DBObjectCriteria.createCriteria(
                                                new String[] { type }, 
                                                schema, 
                                                null);
        Collection<SystemObject> listObjs = provider.listObjects(criteria);
        SystemObject[] listed = listObjs.toArray(new SystemObject[listObjs.size()]);
        for(SystemObject obj : listed)
        {
          DBObject found = getKeyedObject(key, id, top, obj);
          if(found != null)
            return found;
        }
      }
      catch(DBException dbe)
      {
        TransferLog.getLogger().log(Level.SEVERE, "failed to list objects", dbe);
      }    
    }
    return null;
  }
  /**
   * Compares the candidate's own key with the top ID before descending, so a top-level object
   * keyed to something else is rejected without visiting its children.
   */
  private static DBObject getKeyedObject(String key, DBObjectID id, DBObjectID top, SystemObject obj)
  {
        DBObject dbo = null;
        if(checkKey(obj, key, top))
          dbo = findKeyedObject(key, id, obj);
        return dbo;
  }
  /**
   * Walks the ID's parent chain recursively. Trace: id is column C and its parent is top T. obj's
   * key is not C, so the method recurses with T, which matches and returns obj. obj's owned
   * objects of C's type are then checked for a stored key of C.
   */
  private static DBObject findKeyedObject(String key, DBObjectID id, DBObject obj)
  {
    if(checkKey(obj, key, id))
      return obj;
    DBObjectID parID = id.getParent();
    if(parID != null)
    {
      DBObject parent = findKeyedObject(key, parID, obj);
      if(parent != null)
      {
        // A null array from getOwnedObjects is treated as having no children.
        DBObject[] kids = parent.getOwnedObjects(new String[]{id.getType()});
        for(int i = 0; kids != null && i < kids.length; i++)
        {
          if(checkKey(kids[i], key, id))
            return kids[i];
          else
          {
            // A child without a matching stored key is still accepted when its own ID equals the
            // wanted ID.
            DBObjectID kidsID = kids[i].getID();
            if(kidsID != null && id.equals(kidsID, false))
              return kids[i];
          }
        }
      }
    }
    return null;
  }
  /* Returns <code>true</code> if <code>obj</code> records <code>ref</code>
   * as the ID of the object it was imported from.
   */
  public static boolean isImportedVersion(DBObject obj, DBObjectID ref)
  {
    return checkKey(obj, IMPORT_SOURCE_ID, ref);
  }
  
  /**
   * Matches only when the property holds a DBObjectID and id.equals(storedID, false) holds. A null
   * id, a missing property or a value of another type gives false.
   */
  private static boolean checkKey(DBObject obj, String key, DBObjectID id)
  {
    Object value = obj.getProperty(key); 
    DBObjectID storedID = (value instanceof DBObjectID) ? (DBObjectID) value : null;
    if(storedID != null && id != null && id.equals(storedID, false))
      return true;
    return false;
  }
  
  
}
