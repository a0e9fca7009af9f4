// Stand-in for the host IDE: told when a wizard finishes or is cancelled.
package oracle.ide.panels;

public interface CommitListener {
  void cancel(ApplyEvent event);

  void checkCommit(ApplyEvent event) throws TraversalException;

  void commit(ApplyEvent event) throws TraversalException;

  void rollback(ApplyEvent event);
}
