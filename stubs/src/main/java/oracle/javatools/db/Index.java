// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

/** An index of a table: "columnExpressions" (column names) and "unique". */
public class Index extends AbstractDBObject implements ChildDBObject {
  public Index() {
  }

  public Index(String name) {
    super(name);
  }

  public String getType() {
    return "INDEX";
  }

  public Table getTable() {
    return (Table) getParent();
  }
}
