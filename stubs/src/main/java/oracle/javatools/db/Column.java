// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

/** A column: "dataType" (a DataTypeID), "size", "scale", "notNull", "default". */
public class Column extends AbstractDBObject implements ChildDBObject {
  public Column() {
  }

  public Column(String name) {
    super(name);
  }

  public String getType() {
    return "COLUMN";
  }
}
