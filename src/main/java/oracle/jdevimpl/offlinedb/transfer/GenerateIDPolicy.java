/*
 * Chooses the ID for each object copied into a target database during generation, so copies reuse
 * the IDs of matching objects that already exist there.
 */
package oracle.jdevimpl.offlinedb.transfer;

import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.Database;
import oracle.javatools.db.IDPolicy;
import oracle.javatools.db.ReferenceID;
import oracle.javatools.db.TemporaryObjectID;

class GenerateIDPolicy extends IDPolicy {
  //if the target object exists, use its ID,
  //otherwise, if result of import from the target, try to resolve it
  //else new temporary
  
  private Database m_target;
  
  GenerateIDPolicy(Database target) {
    m_target = target;
  }
  
  /**
   * Prefers the copy's GENERATE_TARGET_ID when it is a ReferenceID and its connection is unset or
   * equal to the target's. Otherwise it uses the original's IMPORT_SOURCE_ID and connection. For
   * example, a copy generated to connection A but now sent to B falls back to its import source.
   * When resolving fails or finds nothing, the copy gets a new temporary ID.
   */
  protected DBObjectID getNewID(DBObject original, DBObject copy) {
    DBObjectID existingID = null;
    Object gtid = copy.getProperty(TransferConstants.GENERATE_TARGET_ID);
    ReferenceID copyID = (gtid instanceof ReferenceID) ? (ReferenceID)gtid : null;
    String connName = (String)copy.getProperty(TransferConstants.GENERATE_TARGET_CONNECTION);
    // A copy with a recorded generate target on a different connection is treated like one that
    // was never generated.
    if (copyID == null || (connName != null && !connName.equals(m_target.getConnectionName()))) {
      //not generated to the target one, so
      //try sources
      Object isid = original.getProperty(TransferConstants.IMPORT_SOURCE_ID);
      copyID = (isid instanceof ReferenceID) ? (ReferenceID)isid : null;
      connName = (String)original.getProperty(TransferConstants.IMPORT_SOURCE_CONNECTION);
    }
    // A null connection name counts as a match, so a reference with no recorded connection is
    // still tried against the target.
    if (copyID != null && m_target != null && (connName == null || connName.equals(m_target.getConnectionName()))) {
      try {
        DBObject existing = DBUtil.resolveInOtherProvider(copyID, m_target);
        existingID = null == existing ? null : existing.getID();
      } catch (DBException dbe) {}
    }
    if (existingID == null) {
      existingID = TemporaryObjectID.createID(copy, null);
    }
    return existingID;
  }

}
