/*
 * Generates offline objects into a live database connection. findExistingObjects selects the
 * Database target, then for each source object, when generating to the provider or reconciling,
 * finds the live counterpart. It first tries the ID recorded on the offline object by an earlier
 * generate or import on the same connection, discarding recycle-bin matches, then falls back to a
 * lookup by name. copyForTransfer copies each object that can be generated through
 * GenerateIDPolicy and sets its tablespace and schema. It records the generate target on the
 * source object, gives replaced objects and their matching children their existing IDs, then
 * rewrites references and strips offline-only children. copyForTransfer and its helpers read
 * m_target and m_td, which only findExistingObjects sets, so that call must come first.
 */
package oracle.jdevimpl.offlinedb.transfer;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.ide.db.transfer.TransferState;
import oracle.ide.log.LogManager;
import oracle.ide.log.LogWindow;
import oracle.ideimpl.db.transfer.TransferLog;
import oracle.ideimpl.db.transfer.TransferUtil;
import oracle.ideimpl.db.transfer.reconcile.ReconcileUI;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectCriteria;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.Database;
import oracle.javatools.db.ReferenceID;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.Table;
import oracle.javatools.db.TemporaryObjectID;
import oracle.javatools.db.diff.DiffContext;
import oracle.javatools.db.diff.ResultSet;
import oracle.javatools.db.ora.OracleStorageProperties;
import oracle.javatools.db.ora.OracleTablespaceUtil;
import oracle.javatools.db.ora.RecycledObject;
import oracle.javatools.util.ModelUtil;

/**
 * Offline db to online
 * 
 *
 */
public class OffToOnPolicy  extends AbstractOfflineTransferPolicy
{


  /**
   * Live target, set only by findExistingObjects and null when the provider is not a Database.
   */
  private Database m_target;
  /**
   * When non-null, getTargetSchema returns it for every non-public object.
   */
  private Schema m_targetSchema;


  public OffToOnPolicy()
  {
    super();
  }


  public SystemObject[] findExistingObjects(TransferDescriptor td  )
    throws TransferFailedException
  {
    m_td = td;
    final TransferState state = td.getTransferState();
    SystemObject[] eos = null;
    try
    {
      // Cleared so a target from a previous run is never reused.
      m_target = null;
      Object target = td.getTargetProvider(); 
      // A non-Database target is fatal only when generating to the provider; otherwise m_target
      // stays null and no existing objects are looked up.
      if (target != null && TransferUtil.isGenerateToProvider( td ))
      {
        if (!(target instanceof Database))
          throw new TransferFailedException( TransferOfflineArb.getString(TransferOfflineArb.TRANSFER_FAILED_NO_DB));
      }

      if  (target instanceof Database)
        m_target = (Database)target ;

      SystemObject[] sos = td.getSystemObjectsAndDependencies();
      eos = new SystemObject[sos.length];

      for (int i = 0; i < sos.length; i++)
      {
        state.checkNotCancelled();
        SystemObject eo = null;
        // When neither generating nor reconciling, every entry of eos stays null.
        boolean needExistingObjs = TransferUtil.isGenerateToProvider( td) || td.isReconcile();
        if (needExistingObjs)
        {

          // First check for an already recorded corresponding object

          SystemObject so = sos[i];

          DBObjectID existingID = null;

          if (m_target != null)
          {
            // A recorded ID counts only for the current connection name; the generate record takes
            // precedence over the import record.
            if (ModelUtil.areEqual(m_target.getConnectionName(), so.getProperty(GENERATE_TARGET_CONNECTION)))
              existingID = (DBObjectID) so.getProperty(GENERATE_TARGET_ID);
            
            if (existingID == null && ModelUtil.areEqual(m_target.getConnectionName(), so.getProperty(IMPORT_SOURCE_CONNECTION)))
              existingID = (DBObjectID) so.getProperty(IMPORT_SOURCE_ID);  
          }
          
          if (existingID != null)
          {
            try
            {
              // ReferenceIDs are resolved against the live target; other IDs resolve themselves.
              if (existingID instanceof ReferenceID)
              {
                eo = (SystemObject )DBUtil.resolveInOtherProvider(existingID, m_target);
              }
              else
                eo = (SystemObject )existingID.resolveID();
            } catch (DBException dbe)
            {
              throw new TransferFailedException(dbe);
            }

            // check not in recycle bin
            if (eo != null)
            {
              // A same-named object in the recycle bin means the match was dropped, so it is
              // discarded.
              final SystemObject eot = m_target.getObject(DBObjectCriteria.createCriteria("RECYCLEBIN", DBUtil.getSchema(eo), eo.getName()));
              if ((eot instanceof RecycledObject))
              {
                eo = null; // Not a valid existing match.
              }
            }
          }
          // Name lookup errors are ignored, leaving the object as new.
          if (eo == null)   // Did not get object from id, try to match object name
          {
            if (null != m_target)
            {
              try
              {
                eo = (SystemObject) DBUtil.getProviderDefinition(so, m_target);
              } catch (DBException dbe)
              {
                // Nothing
              }
            }
          }
                   
        }
        eos[i] = eo;
      }

    } catch (DBException dbe)
    {
      // not much to do rather than report
      TransferLog.getLogger().log(Level.FINEST, "Unexpected failure finding existing objects", dbe) ;
      throw new TransferFailedException(dbe);
    }
    
    return eos;
  }

  public SystemObject[] copyForTransfer( TransferDescriptor td, 
                                         SystemObject[] eos)
    throws TransferFailedException
  {


    SystemObject[] sos = td.getSystemObjectsAndDependencies();


    SystemObject[] tos = new SystemObject[sos.length];

    
    Database target = null;
    try
    {
      Object targetProvider = td.getTargetProvider();
      if (targetProvider instanceof Database)
        target = (Database)targetProvider;
    } catch (DBException dbe)
    {
      TransferLog.getLogger().log(Level.FINEST, "No target database", dbe) ;
      throw new TransferFailedException(TransferOfflineArb.getString(TransferOfflineArb.NO_TARGET_DATABASE), dbe );
    }

    GenerateIDPolicy idPolicy = new GenerateIDPolicy(target) ;
    
    Map<DBObjectID, DBObjectID> globalIdMap = idPolicy. getIDMap();
    // Child ID mappings are kept per object, so each is applied only to its own copy.
    Map<DBObjectID, DBObjectID>[] localIdMap = new Map[sos.length];
    StringBuffer cantGen = new StringBuffer();
    boolean canGenerateSomething = false;
    for (int i = 0; i < sos.length; i++)
    {
      td.getTransferState().checkNotCancelled();
      localIdMap[i] = new HashMap<DBObjectID, DBObjectID>();
      // returns an error message if the object can't be generated
      String error = canGenerate(sos[i]);
      if (error == null)
      {
        canGenerateSomething = true;
        
        tos[i] = (SystemObject) sos[i].copyTo(null,  idPolicy ) ;
        if (tos[i] instanceof Table)
          setTargetTableSpace( (Table) tos[i]);

        if (tos[i] instanceof SchemaObject )
        {
          setTargetSchema(m_target, (SchemaObject ) tos[i] );
        }
        // record where the object is generated to, so a later generate or refresh finds it
        if (TransferUtil.isGenerateToProvider(td))
        {
          // Storing the reference and its schema and name lets a later findExistingObjects on the
          // same connection find this object through GENERATE_TARGET_ID.
          ReferenceID gid = new ReferenceID(tos[i], target);
          sos[i].setProperty(GENERATE_TARGET_CONNECTION, target.getConnectionName());
          sos[i].setProperty(GENERATE_TARGET_SCHEMA, gid.getSchemaName());
          sos[i].setProperty(GENERATE_TARGET_NAME, gid.getName());
          sos[i].setProperty(GENERATE_TARGET_ID, gid);
        }
        
        // reuse the existing IDs on replace
        if (null != eos[i])
        {
          DBObjectID existingID = eos[i].getID();
          DBObjectID transferID = tos[i].getID();
          // Only temporary IDs are swapped; the global map entry makes other objects' references
          // point at the existing object.
          if (transferID instanceof TemporaryObjectID)
          {
            globalIdMap.put(transferID, existingID);
            tos[i].setID(existingID);
          }
          mapChildIds(localIdMap[i], eos[i], tos[i]);
        }
       }
       else
       {
         if (cantGen.length() > 0)
           cantGen.append("\n");
         cantGen.append(error);
       }
    }
    // Fails only when every object was rejected, with all reasons joined by newlines; for example
    // with three tables, one of them having no columns, the other two are still generated.
    if (!canGenerateSomething ) // cannot generate any element
    {
      throw new TransferFailedException(TransferOfflineArb.format(
          TransferOfflineArb.CANT_GENERATE_ANYTHING , cantGen));
    }
    for (int i = 0; i < sos.length; i++)
    {
      td.getTransferState().checkNotCancelled();
      if (tos[i] != null)
      {
        // Global IDs are replaced before the object's own child mappings.
        DBUtil.replaceReferenceIDs(tos[i], globalIdMap);
        DBUtil.replaceReferenceIDs(tos[i], localIdMap[i]);
        TransferOfflineUtil.removeOfflineOnlyObjects(tos[i]);
      }
    }


    // Index-aligned with eos, with null for each skipped object.
    return tos;
  }
  /**
   * Sets the target tablespace for the generated table if the user
   * specified one.
   * 
   * @param table
   */
  private void setTargetTableSpace(Table table)
  {
    // Uses m_td and m_target from findExistingObjects; storage properties are created when the
    // table has none.
    String targetTableSpace = m_td.getTargetTableSpace();
    if (ModelUtil.hasLength( targetTableSpace))
    {
      // set property on table
      OracleStorageProperties  oProps = (OracleStorageProperties) table.getProperty( "OracleStorageProperties");
      if (oProps == null)
      {
        oProps = new OracleStorageProperties();
        table.setProperty("OracleStorageProperties", oProps );
      }
      oProps.setTablespaceID( OracleTablespaceUtil.getTablespaceID(m_target, targetTableSpace)) ;
    }
  }
  /**
   * Including the type keeps a column and a constraint with the same name apart.
   */
  private String getTypeNameKey(DBObject dbo)
  {
    return dbo.getType() + ":" + dbo.getName();
  }
  
  /**
   * Pairs children of the copy and of the existing object by type and name; each matched copy
   * child that still has a temporary ID takes the existing child's ID, recorded in idMap, and the
   * pairing recurses into it. Unmatched children keep their temporary IDs.
   */
  private void mapChildIds(Map<DBObjectID, DBObjectID> idMap, DBObject eo, DBObject to)
  {
    Map<String, DBObject> cmto = new HashMap<String, DBObject>();
    for (DBObject cto : to.getOwnedObjects())
    {
      cmto.put(getTypeNameKey(cto), cto);
    }
    for (DBObject ceo : eo.getOwnedObjects())
    {
      DBObject cto = cmto.get(getTypeNameKey( ceo ));
      if (cto != null && cto.getID() instanceof TemporaryObjectID)
      {
        idMap.put(cto.getID(), ceo.getID());
        cto.setID(ceo.getID()); 
        mapChildIds(idMap, ceo, cto);
      }
    }
  }
  

  public ResultSet getDifferences(SystemObject[] existingObjects, SystemObject[] copiedObjects)
  {
    ReconcileUI rui = new ReconcileUI();
    // Full diff tree is requested only for manual reconcile.
    rui.setFullDiffTreeRequired(m_td.isManualReconcile() ); 
    DiffContext dc = rui.runDiffNoProgress(existingObjects, copiedObjects);
    return (ResultSet) filterDiff( dc.getResult() );
  }
  
  public String getTitle(TransferDescriptor td)
  {
    return TransferOfflineArb.getString( TransferOfflineArb.GENERATE_TITLE);
  }
  /**
   * Public objects always go to PUBLIC. Otherwise the schema name is taken from the descriptor,
   * then the generate record, then the import record, then the object's own schema, and the first
   * non-empty one is looked up. Non-DBException failures are wrapped.
   */
  private Schema getTargetSchema(SchemaObject so) throws DBException
  {
    if (isPublic(so) )
    {
      return m_target.getSchema("PUBLIC");
    }
    if (m_targetSchema != null) return m_targetSchema;
    
    String schemaName = m_td.getTargetSchemaName();
    if (!ModelUtil.hasLength(schemaName))
    {
      schemaName = (String) so.getProperty( GENERATE_TARGET_SCHEMA );
    }
    if (!ModelUtil.hasLength(schemaName ))
    {
      schemaName = (String) so.getProperty( IMPORT_SOURCE_SCHEMA );
    }
    if (!ModelUtil.hasLength(schemaName))
    {
      schemaName = so.getSchema().getName();
    }
    if (ModelUtil.hasLength(schemaName))
    {
      try
      {
        return m_target.getSchema(schemaName);
      } catch (DBException dbe)
      {
        throw dbe;
      } catch (Exception e)
      {
        throw new DBException( e);
      }
    }
    return null;
  }

  /**
   * Determine if this schema object can be generated.
   *  
   * @param obj
   * @return
   */
  private String canGenerate( SystemObject obj)
  {
    // Only tables with no columns are rejected; the reason goes to the IDE log window, or to the
    // transfer log when the window is unavailable.
    String result = null;

    if ( obj instanceof Table )
    {
      if (((Table)obj).getColumns().length < 1)
      {
        result = TransferOfflineArb.format(TransferOfflineArb.GENERATE_TABLE_NO_COLS, obj.getName());
        try
        {
          LogWindow logWindow = LogManager.getIdeLogWindow();
          if (logWindow != null)
            logWindow.log(result+"\n");
        } catch (java.lang.IllegalStateException ise)
        {
          TransferLog.getLogger().info(result + "\n") ;
        }
      }
    }

    return result;
  }

  /**
   * Default schema comes from the live target set by findExistingObjects.
   */
  @Override
  protected Schema getDefaultSchema()
  {
    return m_target.getDefaultSchema();
  }
}
