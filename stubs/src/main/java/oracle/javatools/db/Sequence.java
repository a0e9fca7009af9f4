// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

/** A sequence: "startWith" and "incrementBy" (Longs). */
public class Sequence extends AbstractDBObject implements SchemaObject {
  public Sequence() {
  }

  public Sequence(String name, Schema schema) {
    super(name);
    setSchema(schema);
  }

  public String getType() {
    return "SEQUENCE";
  }
}
