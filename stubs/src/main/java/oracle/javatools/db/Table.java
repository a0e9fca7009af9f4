// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

/** A table: columns, constraints, "indexes" and "TableType". */
public class Table extends Relation {
  /** The kind of table, the "TableType" property. */
  public enum TableType {
    NORMAL, EXTERNAL, INDEX_ORGANIZED
  }

  public Table() {
    setProperty("TableType", TableType.NORMAL);
  }

  public Table(String name, Schema schema) {
    super(name, schema);
    setProperty("TableType", TableType.NORMAL);
  }

  public String getType() {
    return "TABLE";
  }

  public Index[] getIndexes() {
    return getChildren("indexes", new Index[0]);
  }

  public Index getIndex(String name) {
    return findChild("indexes", name);
  }

  public void addIndex(Index index) {
    addChild("indexes", index);
  }

  public void removeIndex(Index index) {
    removeChild("indexes", index);
  }
}
