// Stand-in for the host IDE: the progress and results of one transfer.
package oracle.ide.db.transfer;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.db.SystemObject;
import oracle.javatools.db.diff.ResultSet;

public class TransferState {
  private final List<String> m_messages = new ArrayList<String>();
  private volatile boolean m_cancelled;
  private boolean m_failed;
  private boolean m_prepDone;
  private SystemObject[] m_existing;
  private SystemObject[] m_copied;
  private ResultSet m_resultSet;

  public synchronized void addMessage(String message) {
    m_messages.add(message);
  }

  public synchronized List<String> getMessages() {
    return new ArrayList<String>(m_messages);
  }

  public synchronized void clearMessages() {
    m_messages.clear();
  }

  public void cancel() {
    m_cancelled = true;
  }

  /** Throws once the transfer has been cancelled. */
  public void checkNotCancelled() throws TransferFailedException {
    if (m_cancelled) {
      throw new TransferFailedException("Cancelled");
    }
  }

  public boolean hasFailed() {
    return m_failed;
  }

  public void setFailed(boolean failed) {
    m_failed = failed;
  }

  public boolean isPrepDone() {
    return m_prepDone;
  }

  public void setPrepDone(boolean done) {
    m_prepDone = done;
  }

  public SystemObject[] getExistingObjects() {
    return m_existing;
  }

  public void setExistingObjects(SystemObject[] existing) {
    m_existing = existing;
  }

  /** The copies of the source objects the policy made for the target. */
  public SystemObject[] getCopiedObjects() {
    return m_copied;
  }

  public void setCopiedObjects(SystemObject[] copied) {
    m_copied = copied;
  }

  public ResultSet getResultSet() {
    return m_resultSet;
  }

  public void setResultSet(ResultSet rs) {
    m_resultSet = rs;
  }
}
