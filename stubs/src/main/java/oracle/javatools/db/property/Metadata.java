// Stand-in for the host IDE: database object metadata.
package oracle.javatools.db.property;

import java.util.HashMap;
import java.util.Map;

import oracle.javatools.db.Column;
import oracle.javatools.db.Constraint;
import oracle.javatools.db.Index;
import oracle.javatools.db.Schema;
import oracle.javatools.db.Sequence;
import oracle.javatools.db.Table;
import oracle.javatools.db.View;

/** Object classes by type, and the extra properties providers register. */
public class Metadata {
  private static final Metadata s_instance = new Metadata();
  private final Map<String, Class> m_classes = new HashMap<String, Class>();

  private Metadata() {
    for (Class c : new Class[] { Schema.class, Table.class, View.class, Sequence.class, Column.class,
                                 Constraint.class, Index.class }) {
      m_classes.put(c.getSimpleName().toUpperCase(), c);
    }
  }

  public static Metadata getInstance() {
    return s_instance;
  }

  /** Registers a property of valueType on objects of providers of providerClass. */
  public synchronized void registerProperty(String name, Class valueType, Class providerClass) {
  }

  /** Registers a property holding an ID. */
  public synchronized void registerIDProperty(String name, boolean reference, Class providerClass) {
  }

  /** The class of objects of type, or null. */
  public Class getObjectClass(String type) {
    return m_classes.get(type);
  }

  /** Whether objects of type are instances of cls. */
  public boolean isTypeOf(Class cls, String type) {
    Class c = getObjectClass(type);
    return c != null && cls.isAssignableFrom(c);
  }
}
