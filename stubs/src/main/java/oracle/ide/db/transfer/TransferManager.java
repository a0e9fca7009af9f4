// Stand-in for the host IDE: runs transfers.
package oracle.ide.db.transfer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.javatools.db.SystemObject;

/**
 * Prepares a transfer through its policy and hands the result to its transfer targets.
 */
public class TransferManager {
  /**
   * Finds the existing objects (unless the state already holds them), copies the source objects
   * and diffs the two through a new instance of the descriptor's policy; the state keeps them.
   */
  public void prepare(TransferDescriptor td) throws TransferFailedException {
    TransferState state = td.getTransferState();
    if (state == null || state.isPrepDone() || state.hasFailed()) {
      state = td.initialiseTransferState();
    }
    try {
      TransferPolicy policy;
      try {
        policy = td.getPolicy().getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException | RuntimeException e) {
        throw new TransferFailedException("No transfer policy: " + td.getPolicy(), e);
      }
      SystemObject[] existing = state.getExistingObjects();
      if (existing == null) {
        existing = policy.findExistingObjects(td);
      }
      state.checkNotCancelled();
      SystemObject[] copied = policy.copyForTransfer(td, existing);
      state.checkNotCancelled();
      state.setExistingObjects(existing);
      state.setCopiedObjects(copied);
      state.setResultSet(policy.getDifferences(existing, copied));
      state.setPrepDone(true);
    }
    catch (TransferFailedException e) {
      state.setFailed(true);
      throw e;
    }
  }

  /**
   * Gives the state's result set (prepared first when it is not) to each transfer target; returns
   * the objects they transferred.
   */
  public SystemObject[] transfer(TransferDescriptor td) throws TransferFailedException {
    TransferState state = td.getTransferState();
    if (state == null || !state.isPrepDone()) {
      prepare(td);
      state = td.getTransferState();
    }
    List<SystemObject> done = new ArrayList<SystemObject>();
    try {
      for (TransferTarget t : td.getTransferTargets() == null ? new TransferTarget[0] : td.getTransferTargets()) {
        state.checkNotCancelled();
        SystemObject[] sos = t.transfer(state.getResultSet());
        if (sos != null) {
          done.addAll(Arrays.asList(sos));
        }
      }
    }
    catch (TransferFailedException e) {
      state.setFailed(true);
      throw e;
    }
    return done.toArray(new SystemObject[0]);
  }

  /** Prepares the descriptor's transfer and runs it. */
  public SystemObject[] prepareAndTransfer(TransferDescriptor td) throws TransferFailedException {
    prepare(td);
    return transfer(td);
  }
}
