// Stand-in for the host IDE: database object metadata.
package oracle.javatools.db.property;

/** An action on an object's definition. */
public class PropertyAction {
  /** The kinds of action. */
  public enum Type {
    CREATE, UPDATE, DELETE
  }
}
