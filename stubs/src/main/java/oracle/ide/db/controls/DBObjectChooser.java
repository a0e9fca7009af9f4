// Stand-in for the host IDE: a control choosing a database object of some types from a provider.
package oracle.ide.db.controls;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;

public class DBObjectChooser extends JPanel {
  private static final Map<Class, Class> s_custom = new HashMap<Class, Class>();
  private final DBObjectProvider m_provider;
  private final String[] m_types;
  private DBObjectID m_id;

  public DBObjectChooser(DBObjectProvider provider, String[] types) {
    m_provider = provider;
    m_types = types;
  }

  /** Registers the delegate class used for providers of the class. */
  public static synchronized void registerCustomChooser(Class providerClass, Class chooserClass) {
    s_custom.put(providerClass, chooserClass);
  }

  /** The delegate class registered for the provider's class or a super class, or null. */
  public static synchronized Class getCustomChooser(Class providerClass) {
    for (Class c = providerClass; c != null; c = c.getSuperclass()) {
      if (s_custom.containsKey(c)) {
        return s_custom.get(c);
      }
    }
    return null;
  }

  public DBObjectProvider getProvider() {
    return m_provider;
  }

  public String[] getTypes() {
    return m_types;
  }

  public DBObjectID getDBObjectID() {
    return m_id;
  }

  public void setDBObjectID(DBObjectID id) {
    m_id = id;
  }

  /** The object being chosen for; not implemented yet. */
  public DBObject getDBObject() {
    return null;
  }
}
