// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

/** A schema. */
public class Schema extends AbstractDBObject implements SystemObject {
  public Schema() {
  }

  public Schema(String name) {
    super(name);
  }

  public String getType() {
    return "SCHEMA";
  }
}
