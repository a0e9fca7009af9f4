/*
 * Imports objects from one offline database provider into another offline provider.
 * findExistingObjects stores the descriptor and both providers, then looks up each source object
 * and its dependencies in the target by name, using the descriptor's target schema name when one
 * is given. copyForTransfer copies each source object through one shared ID policy and moves it
 * into the target schema. It then remaps external references through the policy's ID map and
 * re-adds offline-only children from the existing match. Finally it rebuilds query-owned views and
 * drops object tables, constraint-backed indexes and view constraints, reporting what was dropped.
 * getDifferences reads the stored descriptor, so it must run after findExistingObjects or
 * copyForTransfer.
 */
package oracle.jdevimpl.offlinedb.transfer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.ide.db.transfer.TransferState;
import oracle.ideimpl.db.transfer.TransferLog;
import oracle.ideimpl.db.transfer.reconcile.ReconcileUI;
import oracle.javatools.db.BaseObjectID;
import oracle.javatools.db.Column;
import oracle.javatools.db.Constraint;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.IDPolicy;
import oracle.javatools.db.Index;
import oracle.javatools.db.ReferenceID;
import oracle.javatools.db.Relation;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.Table;
import oracle.javatools.db.TemporaryObjectID;
import oracle.javatools.db.ValidationException;
import oracle.javatools.db.View;
import oracle.javatools.db.datatypes.DataTypeID;
import oracle.javatools.db.diff.DiffContext;
import oracle.javatools.db.diff.ResultSet;
import oracle.javatools.db.ora.OracleSQLQueryBuilder;
import oracle.javatools.db.sql.SQLQueryOwner;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.OfflineDBUtil;

/**
 * Transfer from offline database to offline database
 *
 */
public class OffToOffPolicy extends AbstractOfflineTransferPolicy
{
  /**
   * Source provider recorded by findExistingObjects.
   */
  protected DBObjectProvider m_source;
  /**
   * Offline target, set by findExistingObjects or lazily by copyForTransfer; isIndexForImport,
   * findOrConvertReference and getDefaultSchema read it, so one of those entry points must run
   * first.
   */
  protected OfflineDBObjectProvider m_target;


  public OffToOffPolicy() {}

  public SystemObject[] findExistingObjects(TransferDescriptor td) throws TransferFailedException
  {
    m_td = td;
    final TransferState state = td.getTransferState();
    SystemObject[] eos = null;
    try
    {

      DBObjectProvider targetProv = td.getTargetProvider();
      m_source = td.getSourceProvider();
      SystemObject[] sos = td.getSystemObjectsAndDependencies(false);

      m_target = (OfflineDBObjectProvider) targetProv;

      eos = new SystemObject[sos.length];
      String targetSchemaName = td.getTargetSchemaName();
      for (int i = 0; i < sos.length; i++)
      {
        // Throws when the user has cancelled, ending the lookup before the next object.
        state.checkNotCancelled();
        Schema schema = DBUtil.getSchema(sos[i]);
        String schemaName = schema == null ? null : schema.getName();
        // A descriptor-level target schema overrides each object's own schema, so source objects
        // from schemas HR and SCOTT are both looked up in APP when APP is given.
        if (targetSchemaName != null)
        {
          schemaName = targetSchemaName;
        }
        eos[i] = findExistingObject(sos[i], m_target, schemaName);
      }
    } catch (DBException dbe)
    {
      // Any provider failure aborts the whole lookup as a TransferFailedException; the connection
      // setting below is then never applied.
      TransferLog.getLogger().log(Level.INFO, "Failed whilst looking for existing objects", dbe);
      throw new TransferFailedException(dbe);
    }
    td.setImportGenerateConn(IMPORT_SOURCE_CONNECTION);

    return eos;
   }

  /**
   * Schema objects count as existing only when the definition found lies in exactly the requested
   * schema, so a match resolved in HR when APP was asked for gives null. If targetSchemaName is
   * null, equals(null) is false and null is returned. Other objects are looked up without a
   * schema. Lookup errors are logged and treated as no match.
   */
  protected SystemObject findExistingObject(SystemObject obj, OfflineDBObjectProvider target, String targetSchemaName ) 
    throws TransferFailedException
  {
    try
    {
      SystemObject found = null;
      if (obj instanceof SchemaObject)
      {
        found = (SchemaObject) DBUtil.getProviderDefinition(obj, target, targetSchemaName );
        if (found != null &&
            (((SchemaObject)found).getSchema().getName() .equals(targetSchemaName)))
          return found;
        return null;
      } else
        return (SystemObject) DBUtil.getProviderDefinition(obj, target);
    } catch (DBException dbe)
    {
      TransferLog.getLogger().log(Level.WARNING, "error looking for existing objects", dbe);
      return null;
    }
  }



  public SystemObject[] copyForTransfer(TransferDescriptor td, 
                                        SystemObject[] eos) 
    throws TransferFailedException
  {
    m_td = td;
    // Falls back to the descriptor's target when findExistingObjects has not run on this instance.
    if (m_target == null)
    {
      try
      {
        m_target = (OfflineDBObjectProvider) td.getTargetProvider();
      } catch (DBException dbe)
      {
        TransferLog.getLogger().log(Level.INFO, "Failed whilst looking for target DB in copy for transfer", dbe);
        throw new TransferFailedException(dbe);
      }
    }
    SystemObject[] sos = td.getSystemObjectsAndDependencies();

    SystemObject[] tos = new SystemObject[sos.length];

    // One policy is shared by every copy, so its ID map collects old-to-new IDs for all copied
    // objects and lets them reference each other.
    IDPolicy idPolicy = getIDPolicy();
    final TransferState state = td.getTransferState();
    Collection<SQLQueryOwner> queryOwners = new ArrayList<SQLQueryOwner>();
    for (int i = 0; i < sos.length; i++)
    {
      state.checkNotCancelled();
      // throws exception if cant update file
      try
      {
        // eos[i] is read as the existing match of sos[i]; if its file cannot be updated, the whole
        // transfer fails before anything is copied.
        if (eos[i] != null)
          OfflineDBUtil.canUpdateFile(eos[i], m_target);
      } catch (DBException dbe)
      {
        String schema = null;
        if (eos[i] instanceof SchemaObject)
        {
          schema = ((SchemaObject)eos[i]).getSchema().getName();
        }
        // schema stays null for non-schema objects, so the message then reads with a literal null
        // before the name.
        TransferLog.getLogger().log(Level.INFO, "Cant update "+eos[i].getType()+" "+schema+eos [i].getName(), dbe);
        throw new TransferFailedException(dbe);
      }
      // Copies with no parent; the policy records the new ID under the source ID.
      tos[i] = (SystemObject) sos[i].copyTo(null, idPolicy  );

      if (tos[i] instanceof SchemaObject)
      {
        setTargetSchema(m_target, (SchemaObject ) tos[i]);
      }

      setImportSourceConnection(td,tos[i]) ; 

      // Query owners are kept so their views can be rebuilt once all references point at target
      // IDs.
      if (tos[i] instanceof SQLQueryOwner )
      {
        SQLQueryOwner sqo = (SQLQueryOwner) tos[i];
        queryOwners.add(sqo);

        OracleSQLQueryBuilder.ensureQueryNonDeclarative(m_target, sqo);
      }
    }

    Map<DBObjectID, DBObjectID> idMap = idPolicy.getIDMap();
    // All external references of all copies are mapped first, so the replacement pass below sees a
    // complete map even for references between copied objects.
    for (int i = 0; i < sos.length; i++)
    {
      state.checkNotCancelled();
      setupReferences(tos[i], idMap, td);
    }

    for (int i = 0; i < sos.length; i++)
    {
      state.checkNotCancelled();
      // Replacement must precede preserveOfflineOnlyObjects so the re-added children keep their
      // own temporary IDs.
      DBUtil.replaceReferenceIDs(tos[i], idMap);

      if (eos[i] != null)
        preserveOfflineOnlyObjects(tos[i], eos[i]);
    }

    // Views are built only after IDs are replaced, so their queries resolve against target
    // objects.
    for (SQLQueryOwner sqo : queryOwners)
    {
      OfflineDBUtil.buildView(sqo, m_target);
    }

    List<String> tableNames = new ArrayList<String>();
    List<String> viewConstraintNames = new ArrayList<String>();
    List<SystemObject> targetObjects = new ArrayList<SystemObject>();

    for (SystemObject to : tos)
    {
      if (to instanceof Table)
      {
        // Remove indexes based on enabled constraints
        Index[] inds = ((Table) to).getIndexes();
        for (int j = 0; j < inds.length; j++)
        {
          // Indexes backing an enabled constraint, or with column expressions the target rejects,
          // are removed.
          if (!isIndexForImport(inds[j]))
            ((Table)to).removeIndex(inds[j]);
        }
      }
      if (to instanceof Table)
      {
        // Object tables are left out of the result entirely and listed in a message instead.
        if (Boolean.TRUE.equals(((Table)to).getProperty("OBJECT TABLE")))
        {
          tableNames.add(to.getName());
          continue;
        }
      }
      if (to instanceof View)
      {
        // Remove all constraints
        View tov = (View)to;
        Constraint[] vcons = tov.getConstraints();
        for (Constraint vcon : vcons)
        { 
          // Each removed view constraint is reported as VIEW.CONSTRAINT, for example V1.C1.
          viewConstraintNames.add(tov.getName()+"."+vcon.getName());
          tov.removeConstraint(vcon);
        }
      }
      targetObjects.add(to);
    
    }

    if (tableNames.size() > 0)
    {
      // Message layout is the header, a blank line, then one tab-indented name per line, then a
      // newline.
      String message = TransferOfflineArb.getString(TransferOfflineArb.IMPORT_OBJ_TABLE_ERR) + '\n';

      for (String name: tableNames)
        message += "\n\t" + name;
      
      message += '\n';

      state.addMessage( message );
    }

    if (viewConstraintNames.size() > 0)
    {
      String message = TransferOfflineArb.getString(TransferOfflineArb.IMPORT_VIEW_CONSTRAINT_ERR) + '\n';

      for (String name: viewConstraintNames)
        message += "\n\t" + name;
      
      message += '\n';

      state.addMessage( message );
    }

    // The result can be shorter than sos once object tables are skipped, so its positions need not
    // match eos.
    return targetObjects.toArray( new SystemObject[targetObjects.size()]);
  }

  
  /**
   * Get the IDPolicy
   * @return
   */
  protected IDPolicy getIDPolicy() 
  {
    // Returns a fresh default policy per call; overriding changes how copies get IDs and so what
    // the ID map holds.
    return new IDPolicy.DefaultIDPolicy();
  }

  /**
   * Sets the import source connection etc. Does nothing in this implementation
   * @param td
   * @param to
   */
  protected void setImportSourceConnection(TransferDescriptor td, SystemObject to)
  {
    // nothing      
  }

  /**
   * Requests the full diff tree only when reconciling manually; m_td must already be set.
   */
  public ResultSet getDifferences( SystemObject[] existingObjects, SystemObject[] copiedObjects)
  {
    ReconcileUI rui = new ReconcileUI();
    boolean fullDiffTreeRequired = m_td.isReconcile() && m_td.isManualReconcile();
    rui.setFullDiffTreeRequired(fullDiffTreeRequired );
    DiffContext dc = rui.runDiffNoProgress(existingObjects, copiedObjects);
    return (ResultSet) filterDiff(dc.getResult());
  }

  public String getTitle(TransferDescriptor td)
  {
    return TransferOfflineArb.getString(TransferOfflineArb.IMPORT_TITLE);
  }

  /**
   * For each child of the existing object whose offline-only flag is true and that has no
   * same-named counterpart in the new copy, a copy of that child is added with a temporary ID tied
   * to the existing child. Columns and constraints assume obj is a Relation and indexes a Table; a
   * null offlineObj changes nothing.
   */
  private void preserveOfflineOnlyObjects(SystemObject obj, SystemObject offlineObj)
  {
    if (offlineObj != null)
    {
      DBObject[] kids = offlineObj.getOwnedObjects();
      for (int i = 0; i < kids.length; i++)
      {
        // A missing property reads as FALSE, so unflagged children are not carried over.
        Boolean offlineOnly = (Boolean) kids[i].getProperty("OfflineDBConstants.OFFLINE_ONLY", Boolean.FALSE);
        if (offlineOnly.booleanValue())
        {
          String name = kids[i].getName();
          if (kids[i] instanceof Column)
          {
            if (((Relation)obj).getColumn(name) == null)
            {
              Column copy = (Column) kids [i].copyTo(null);
              copy.setID(TemporaryObjectID.createID(copy,kids [i] ));
              ((Relation)obj).addColumn(copy );
            }
          }
          else if (kids[i] instanceof Constraint)
          {
            if (((Relation)obj).getConstraint(name) == null)
            {
              Constraint copy = (Constraint) kids[i].copyTo(null);
              copy.setID(TemporaryObjectID.createID(copy,kids [i] ));
              ((Relation)obj).addConstraint(copy );
            }
          }
          else if (kids[i] instanceof Index)
          {
            if (((Table)obj).getIndex(name) == null)
            {
              Index copy = (Index) kids[i].copyTo(null);
              copy.setID(TemporaryObjectID.createID(copy,kids [i] ));
              ((Table)obj).addIndex(copy );
            }
          }
        }
      }
    }
  }

  /**
   * An index is kept unless an enabled constraint has the same name, since that constraint
   * supplies the index, or the target fails to validate its column expressions. A disabled
   * same-named constraint keeps the index; the scan stops at the first enabled match.
   */
  private boolean isIndexForImport(Index source)
  {
    boolean result = true;

    String indexName = source.getName();
    Table table = source.getTable();
    Constraint[] cons = table.getConstraints();
    for (int i = (cons.length - 1); i >= 0; i--)
    {
      if (indexName.equals(cons [i].getName()))
      {
        if (cons[i].isEnabled())
        {
          result = false;
          break;
        } //active constraint
      } // name matches index.
    } // for constraints
    if (result)
    {
      try
      {
        m_target.validateObjectProperty(source, "columnExpressions");
      } catch (ValidationException ve)
      {
        result = false;
      }
    }

    return result;
  }

  


  /**
   * Walks dbo and all owned objects recursively; each external reference not yet in idMap is
   * mapped to its target equivalent. Keys already present, including IDs the copy policy recorded,
   * are left alone, so no reference is resolved twice.
   */
  private void setupReferences(DBObject dbo, Map<DBObjectID, DBObjectID> idMap, TransferDescriptor td ) 
    throws TransferFailedException
  {

    Collection<DBObjectID> refIDs = DBUtil.getReferenceIDs(dbo, 
                                                           false, 
                                                           DBUtil.IDQuery.EXTERNAL, 
                                                           new String[0]);


    for (DBObjectID refID : refIDs)
    {
        // throws exception if cancelled.
        td.getTransferState().checkNotCancelled();    
      
      // Data type and temporary IDs are never added here.
      if (!idMap.containsKey(refID) && canCreateReferenceID(refID)) 
      {
        

        idMap.put(refID, findOrConvertReference(refID));
      }
    }

    DBObject[] kids = dbo.getOwnedObjects();

    for (int i = 0; i < kids.length; i++)
    {
      setupReferences(kids [i], idMap, td);
    }
  }


  /**
   * Looks for the object referenced by id in the target provider and
   * returns its ID if found. Otherwise returns a reference to the same
   * object in the target provider.
   * 
   * @param id
   * @return
   */
  protected DBObjectID findOrConvertReference(DBObjectID id ) throws TransferFailedException
  {
    // Data types have no provider, and are always available.
    if (id instanceof DataTypeID )
      return id;

    // ReferenceIDs are first looked up in the target and otherwise copied onto the target
    // provider; other IDs are resolved to their object and looked up by definition. If all of that
    // finds nothing, a new ReferenceID into the target is returned.
    DBObjectID targetID = null;
    DBObject curObj;
    if (id instanceof ReferenceID)
    {
      try
      {
        curObj = DBUtil.getProviderDefinition( id, m_target);
        if (curObj != null)
          targetID = curObj.getID();

      } catch (DBException dbe)
      {
        // A failed lookup is only logged, leaving the provider copy below as the result.
        TransferLog.getLogger().log(Level.WARNING, "Failed to get the the provider definition", dbe);
      }  

      if (targetID == null)
      {
        targetID = BaseObjectID.copyWithNewProvider( id , m_target) ;
      }
    } else 
    {
      try
      {
        // Resolution errors are ignored so the final ReferenceID fallback still applies.
        DBObject refObj = id.resolveID();
        if (refObj != null)
        {
          curObj = DBUtil.getProviderDefinition(refObj, m_target);
          if (curObj != null)
            targetID = curObj.getID();
        }
      } catch (DBException dbe)
      {
      }
    }

    if (targetID == null)
    {
      try
      {
        targetID = new ReferenceID( id , m_target);
      } catch (DBException dbe)
      {
        // Only failure to build the fallback reference stops the transfer.
        throw new TransferFailedException(dbe );
      }
    }
    return targetID;
  }

  /**
   * Data types need no provider, and temporary IDs belong to objects created during this transfer.
   */
  private boolean canCreateReferenceID(DBObjectID id)
  {
    if ((id instanceof DataTypeID ) || (id instanceof TemporaryObjectID))
      return false;
    else
      return true;
  }
  
  /**
   * Default schema comes from the offline target.
   */
  @Override
  protected Schema getDefaultSchema()
  {
    return m_target.getDefaultSchema();
  }

}
