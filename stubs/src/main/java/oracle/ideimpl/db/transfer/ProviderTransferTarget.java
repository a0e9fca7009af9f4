// Stand-in for the host IDE: a transfer target that writes to the target provider.
package oracle.ideimpl.db.transfer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.ide.db.transfer.TransferTarget;
import oracle.javatools.data.HashStructure;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.TemporaryObjectID;
import oracle.javatools.db.diff.ResultSet;
import oracle.javatools.db.diff.ResultSetApplier;

/**
 * Applies a transfer's result set to the descriptor's target provider. In the result set A is the
 * existing target object and B the copy from the source.
 */
public abstract class ProviderTransferTarget implements TransferTarget {
  protected TransferDescriptor m_td;

  protected ProviderTransferTarget(TransferDescriptor td) {
    m_td = td;
  }

  public String getDescription() {
    return "Transfer to " + m_td.getTarget();
  }

  public HashStructure getProperties() {
    return m_td.getProperties();
  }

  /**
   * Validates the result set, then creates the new objects (B only), and replaces the changed
   * ones with their copies or, for reconcile, alters the existing objects by the chosen (not
   * excluded) differences. The objects go in as one batch: those referred to first, and
   * references to copies made earlier in the batch take the IDs the provider gave them. Then
   * opens the nodes of the objects and returns them.
   */
  public SystemObject[] transfer(ResultSet rs) throws TransferFailedException {
    validateResultSet(rs);
    List<SystemObject> batch = new ArrayList<SystemObject>();
    Map<SystemObject, SystemObject> olds = new HashMap<SystemObject, SystemObject>();
    for (ResultSet r : rs == null ? new ArrayList<ResultSet>() : rs.getChildren()) {
      SystemObject a = (SystemObject) r.a();
      SystemObject b = (SystemObject) r.b();
      if (b == null || r.isExcluded() || a != null && r.isSame()) {
        continue;
      }
      if (a != null && m_td.isReconcile()) {
        olds.put(a, (SystemObject) a.copyTo(null));
        new ResultSetApplier().apply(r);
        batch.add(a);
      }
      else {
        batch.add(b);
      }
    }
    SystemObject[] done = order(batch);
    try {
      DBObjectProvider pro = m_td.getTargetProvider();
      for (SystemObject so : done) {
        m_td.getTransferState().checkNotCancelled();
        DBUtil.replaceReferenceIDs(so, createdIDs(so));
        if (olds.containsKey(so)) {
          pro.updateObject(olds.get(so), so);
        }
        else {
          pro.createObject(so, true);
        }
      }
    }
    catch (DBException e) {
      throw new TransferFailedException(e);
    }
    openNodes(done);
    return done;
  }

  /** The objects, each after the others of the batch it refers to (as given where they loop). */
  private static SystemObject[] order(List<SystemObject> batch) {
    List<SystemObject> out = new ArrayList<SystemObject>();
    for (SystemObject so : batch) {
      visit(so, batch, out, new ArrayList<SystemObject>());
    }
    return out.toArray(new SystemObject[0]);
  }

  private static void visit(SystemObject so, List<SystemObject> batch, List<SystemObject> out,
                            List<SystemObject> path) {
    if (out.contains(so) || path.contains(so)) {
      return;
    }
    path.add(so);
    for (DBObjectID id : DBUtil.getReferenceIDs(so, false, DBUtil.IDQuery.EXTERNAL, null)) {
      DBObjectID top = DBUtil.getUppermostParent(id);
      for (SystemObject o : batch) {
        if (o != so && o.getID() != null && o.getID().equals(top, false)) {
          visit(o, batch, out, path);
        }
      }
    }
    out.add(so);
  }

  /** Temporary IDs so refers to whose objects have since been given IDs by the provider. */
  private static Map<DBObjectID, DBObjectID> createdIDs(SystemObject so) {
    Map<DBObjectID, DBObjectID> map = new HashMap<DBObjectID, DBObjectID>();
    for (DBObjectID id : DBUtil.getReferenceIDs(so, false, DBUtil.IDQuery.EXTERNAL, null)) {
      try {
        DBObject o = id instanceof TemporaryObjectID ? id.resolveID() : null;
        if (o != null && o.getID() != null && !(o.getID() instanceof TemporaryObjectID)) {
          map.put(id, o.getID());
        }
      }
      catch (DBException e) {
        TransferLog.getLogger().fine(e.getMessage());
      }
    }
    return map;
  }

  /**
   * Checks the result set before it is applied; here nothing.
   */
  protected void validateResultSet(ResultSet rs) {
  }

  /**
   * Shows the transferred objects; here nothing.
   */
  protected void openNodes(SystemObject[] objects) {
  }
}
