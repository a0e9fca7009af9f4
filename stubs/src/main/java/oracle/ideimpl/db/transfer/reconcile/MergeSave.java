// Stand-in for the host IDE: saves the result of a merge.
package oracle.ideimpl.db.transfer.reconcile;

/**
 * Writes the merged result of a compare model.
 */
public class MergeSave {
  protected TreeCompareModel m_compareModel;

  public MergeSave(TreeCompareModel compareModel) {
    m_compareModel = compareModel;
  }

  /** Puts the merged result into the ancestor's buffer; subclasses do it for their objects. */
  public void save() {
  }
}
