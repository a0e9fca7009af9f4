// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

/** A table or view: "columns" and "constraints". */
public abstract class Relation extends AbstractDBObject implements SchemaObject {
  protected Relation() {
  }

  protected Relation(String name, Schema schema) {
    super(name);
    setSchema(schema);
  }

  public Column[] getColumns() {
    return getChildren("columns", new Column[0]);
  }

  public Column getColumn(String name) {
    return findChild("columns", name);
  }

  public void addColumn(Column column) {
    addChild("columns", column);
  }

  public void removeColumn(Column column) {
    removeChild("columns", column);
  }

  public Constraint[] getConstraints() {
    return getChildren("constraints", new Constraint[0]);
  }

  public Constraint getConstraint(String name) {
    return findChild("constraints", name);
  }

  public void addConstraint(Constraint constraint) {
    addChild("constraints", constraint);
  }

  public void removeConstraint(Constraint constraint) {
    removeChild("constraints", constraint);
  }
}
