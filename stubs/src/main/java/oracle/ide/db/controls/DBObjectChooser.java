// Stand-in for the host IDE: a control choosing a database object of some types from a provider.
package oracle.ide.db.controls;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;

import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectCriteria;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.SystemObject;

/**
 * Chooses an object of the given types from a provider. The work is done by a delegate: the one
 * registered for the provider's class when it accepts, else a list of the provider's objects.
 * Listeners of the property "DBObjectID" hear each choice.
 */
public class DBObjectChooser extends JPanel {
  private static final Map<Class, Class> s_custom = new HashMap<Class, Class>();
  private final String[] m_types;
  private final DBObjectChooserDelegate m_delegate;
  private DBObjectID m_id;

  public DBObjectChooser(DBObjectProvider provider, String... types) {
    super(new BorderLayout());
    m_types = types;
    m_delegate = createDelegate(this, provider, false);
    m_delegate.initialiseUI();
    m_delegate.buildMaintainID();
    m_delegate.showID();
    add(m_delegate.getComponent(), BorderLayout.CENTER);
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

  static DBObjectChooserDelegate createDelegate(DBObjectChooser chooser, DBObjectProvider provider,
                                                boolean ignoreCustom) {
    Class c = ignoreCustom ? null : getCustomChooser(provider.getClass());
    if (c != null) {
      try {
        DBObjectChooserDelegate d = (DBObjectChooserDelegate) c.getDeclaredConstructor().newInstance();
        d.init(chooser, provider, null);
        if (d.accept(chooser, provider)) {
          return d;
        }
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
    DBObjectChooserDelegate d = new ListDelegate();
    d.init(chooser, provider, null);
    return d;
  }

  public String[] getTypes() {
    return m_types;
  }

  /** The chosen object's ID, or null. */
  public DBObjectID getDBObjectID() {
    return m_id;
  }

  /** The chosen object, or null when none is chosen or its provider does not have it. */
  public DBObject getDBObject() {
    try {
      return m_id == null ? null : m_id.resolveID();
    } catch (DBException e) {
      return null;
    }
  }

  public void setName(String name) {
    super.setName(name);
    if (m_delegate != null) {
      m_delegate.setName(name);
    }
  }

  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    if (m_delegate != null) {
      m_delegate.setEnabled(enabled);
    }
  }

  void chosen(DBObjectID id) {
    DBObjectID old = m_id;
    m_id = id;
    firePropertyChange("DBObjectID", old, id);
  }

  /** The default delegate: a combo box of the provider's objects of the chooser's types. */
  private static class ListDelegate extends DBObjectChooserDelegate {
    private final JComboBox<SystemObject> m_combo = new JComboBox<SystemObject>();
    private boolean m_showing;

    protected void initialiseUI() {
      m_combo.setRenderer(new DefaultListCellRenderer() {
        public Component getListCellRendererComponent(JList l, Object v, int i, boolean sel, boolean focus) {
          SchemaObject so = v instanceof SchemaObject ? (SchemaObject) v : null;
          String text = v == null ? "" : so != null && so.getSchema() != null ?
                        so.getSchema().getName() + "." + so.getName() : ((DBObject) v).getName();
          return super.getListCellRendererComponent(l, text, i, sel, focus);
        }
      });
      add(m_combo, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                          GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      contextChanged();
    }

    protected void contextChanged() {
      m_showing = true;
      m_combo.removeAllItems();
      m_combo.setToolTipText(null);
      try {
        for (String type : getChooser().getTypes()) {
          for (SystemObject o : "SCHEMA".equals(type) ? Arrays.asList(getProvider().listSchemas(false)) :
                                getProvider().listObjects(DBObjectCriteria.createCriteria(type, null, null))) {
            m_combo.addItem(o);
          }
        }
      } catch (DBException e) {
        m_combo.setToolTipText(e.getMessage());
      }
      m_showing = false;
      showID();
      if (m_combo.getSelectedIndex() < 0 && getChooser().getDBObjectID() != null) {
        updateID(null); // the choice is not among the new choices
      }
    }

    protected void setDBObjectID(DBObjectID id) {
      m_showing = true;
      m_combo.setSelectedIndex(-1);
      for (int i = 0; id != null && i < m_combo.getItemCount(); i++) {
        if (id.equals(m_combo.getItemAt(i).getID(), false)) {
          m_combo.setSelectedIndex(i);
          break;
        }
      }
      m_showing = false;
    }

    protected void setName(String name) {
      m_combo.setName(name);
    }

    protected String getName() {
      return m_combo.getName();
    }

    protected void setEnabled(boolean enabled) {
      m_combo.setEnabled(enabled);
    }

    protected boolean isEnabled() {
      return m_combo.isEnabled();
    }

    protected void setEditable(boolean editable) {
      m_combo.setEnabled(editable);
    }

    protected boolean isEditable() {
      return m_combo.isEnabled();
    }

    protected void buildMaintainID() {
      m_combo.addActionListener(e -> {
        if (!m_showing) {
          SystemObject o = (SystemObject) m_combo.getSelectedItem();
          updateID(o == null ? null : o.getID());
        }
      });
    }

    protected void showID() {
      setDBObjectID(getChooser().getDBObjectID());
    }

    protected boolean accept(DBObjectChooser chooser, DBObjectProvider provider) {
      return true;
    }
  }
}
