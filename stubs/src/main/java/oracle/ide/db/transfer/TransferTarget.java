// Stand-in for the host IDE: where a transfer's result goes (a provider, a script...).
package oracle.ide.db.transfer;

import oracle.javatools.data.HashStructure;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.diff.ResultSet;

public interface TransferTarget {
  String getDescription();

  HashStructure getProperties();

  /** Applies the chosen differences to the target; gives the objects transferred. */
  SystemObject[] transfer(ResultSet rs) throws TransferFailedException;
}
