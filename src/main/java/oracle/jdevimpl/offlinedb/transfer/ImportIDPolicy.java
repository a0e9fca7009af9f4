/*
 * Assigns IDs to objects imported from a source provider into an offline provider. It reuses the
 * ID of an object that an earlier import or generation already placed there, and otherwise creates
 * a new one. It also records where each copy came from. Callers must call setImportSourceIDs after
 * the copy finishes to stamp those origins onto the copies.
 */
package oracle.jdevimpl.offlinedb.transfer;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.IDPolicy;
import oracle.javatools.db.ReferenceID;
import oracle.javatools.db.Schema;
import oracle.javatools.db.TemporaryObjectID;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;

class ImportIDPolicy extends IDPolicy {

  /* The copies and their source IDs are cached during the copy, and the
   * import source ID property is set on them afterwards in setImportSourceIDs(). */

  private String m_targetSchemaName;
  private DBObjectProvider m_source;
  private OfflineDBObjectProvider m_target;
  /**
   * These two lists run in parallel: entry i of the source-ID list belongs to entry i of the
   * object list.
   */
  private List<DBObject> m_objs = new ArrayList<DBObject>();
  private List<DBObjectID> m_importSourceIDs = new ArrayList<DBObjectID>();
  
  ImportIDPolicy(DBObjectProvider sourceProvider, OfflineDBObjectProvider targetProvider, String targetSchemaName) {
    m_source = sourceProvider;
    m_target = targetProvider;
    m_targetSchemaName = targetSchemaName;
  }
  
  /**
   * Builds a reference to the original in the source and looks for an object already imported from
   * it. That object's ID is reused only if no target schema is set or its schema name matches.
   * Next it looks for an object generated from the same reference, and finally creates a temporary
   * ID. For example, with target schema "HR" and an earlier import sitting in "SCOTT", the import
   * is skipped and the generated object, if any, is used.
   */
  protected DBObjectID getNewID(DBObject original, DBObject copy) {
    ReferenceID refID = new ReferenceID(original, m_source);
    //hold till done then set the props
    cache(copy, refID);
    DBObjectID newID = null;
    DBObject importedObject = TransferOfflineUtil.findImportedObject(m_target, refID);
    Schema importedObjectSchema = DBUtil.getSchema(importedObject);
    if (importedObject != null && 
        (!ModelUtil.hasLength(m_targetSchemaName) || 
                              m_targetSchemaName.equals(importedObjectSchema.getName())
                              )) {
      newID = importedObject.getID();
    } else {
      DBObject generatedObject = TransferOfflineUtil.findGeneratedObject(m_target, refID);
      if (generatedObject == null) {
        newID = TemporaryObjectID.createID(copy, null);
      } else {
        newID = generatedObject.getID();
      }
    }
    return newID;
  }

  /**
   * cache for later
   * @param obj
   * @param ref
   */
  private void cache(DBObject obj, DBObjectID ref) {
    // Null pairs are dropped together so the two lists stay the same length.
    if (obj != null && ref != null) {
      m_objs.add(obj);
      m_importSourceIDs.add(ref);
    }
  }  
  
  /**
   * Writes each cached source ID onto its copy, then empties both caches so the policy can serve a
   * later copy without applying the IDs twice.
   */
  void setImportSourceIDs() {
    for (int i = 0; i < m_objs.size(); i++) {
      m_objs.get(i).setProperty(TransferConstants.IMPORT_SOURCE_ID, m_importSourceIDs.get(i));
    }
    m_objs.clear();
    m_importSourceIDs.clear();
  }
}
