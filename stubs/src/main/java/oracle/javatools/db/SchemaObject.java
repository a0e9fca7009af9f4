// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

/** An object that lives in a schema. */
public interface SchemaObject extends SystemObject {
  Schema getSchema();

  void setSchema(Schema schema);
}
