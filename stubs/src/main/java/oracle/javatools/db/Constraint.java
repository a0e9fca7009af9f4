// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

import java.util.ArrayList;
import java.util.List;

/**
 * A key: "constraintType" ("PRIMARY KEY", "UNIQUE" or "FOREIGN KEY"), "columnIDs", "referenceID"
 * (the referenced key constraint) and "enabled".
 */
public class Constraint extends AbstractDBObject implements ChildDBObject {
  public Constraint() {
  }

  public Constraint(String name, String constraintType) {
    super(name);
    setProperty("constraintType", constraintType);
  }

  public String getType() {
    return "CONSTRAINT";
  }

  public String getConstraintType() {
    return (String) getProperty("constraintType");
  }

  public boolean isEnabled() {
    return (Boolean) getProperty("enabled", Boolean.TRUE);
  }

  /** The IDs of the key's columns, never null. */
  public List<DBObjectID> getColumnIDs() {
    List<DBObjectID> ids = (List<DBObjectID>) getProperty("columnIDs");
    return ids == null ? new ArrayList<DBObjectID>() : ids;
  }
}
