// Stand-in for the host IDE: the wizard page that picks the objects to transfer.
package oracle.ideimpl.db.transfer.panels;

import java.awt.BorderLayout;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;

import oracle.ide.db.SchemaObjectDescriptor;
import oracle.ide.db.panels.SkippingTraversable;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ideimpl.db.transfer.TransferLog;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectCriteria;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SystemObject;

/**
 * Picks objects of the source (one check box each, as SCHEMA.NAME); the types offered come from
 * getAvailableTypes. Objects under "SelectDBObjectsPanel.SELECTED_OBJECTS" start picked. On
 * leaving, the picked objects become the descriptor's objects.
 */
public class TransferSelectionPanel extends SkippingTraversable {
  protected DBObjectProvider m_targetProv;
  private boolean m_includePublic;
  private final Box m_objects = Box.createVerticalBox();
  private final Map<String, SystemObject> m_picked = new LinkedHashMap<String, SystemObject>();

  public TransferSelectionPanel() {
    setLayout(new BorderLayout(0, 6));
    add(new JScrollPane(m_objects), BorderLayout.CENTER);
  }

  protected void setIncludePublicSchema(boolean include) {
    m_includePublic = include;
  }

  /**
   * The object types offered: those of the target provider, or none without one.
   */
  protected String[] getAvailableTypes() {
    return m_targetProv != null ? m_targetProv.listObjectTypes() : new String[0];
  }

  public void onEntry(TraversableContext tc) {
    TransferDescriptor td = (TransferDescriptor) tc.get(ChooseOpFull.TD_KEY);
    m_picked.clear();
    m_objects.removeAll();
    try {
      DBObjectProvider source = td.getSourceProvider();
      m_targetProv = td.getTargetProvider();
      SchemaObjectDescriptor[] sods = td.getSchemaObjectDescriptors();
      if (sods == null) {
        sods = (SchemaObjectDescriptor[]) tc.get("SelectDBObjectsPanel.SELECTED_OBJECTS");
      }
      for (SchemaObjectDescriptor d : sods == null ? new SchemaObjectDescriptor[0] : sods) {
        m_picked.put(d.getType() + "/" + d.getSchema() + "/" + d.getName(), null);
      }
      for (Schema s : source == null ? new Schema[0] : source.listSchemas(false)) {
        if (m_includePublic || !"PUBLIC".equals(s.getName())) {
          for (SystemObject so : source.listObjects(DBObjectCriteria.createCriteria(getAvailableTypes(), s, null))) {
            addBox(s.getName() + "." + so.getName(), so);
          }
        }
      }
    } catch (DBException e) {
      TransferLog.getLogger().log(Level.WARNING, e.getMessage(), e);
    }
    m_picked.values().removeIf(so -> so == null);
    m_objects.revalidate();
    m_objects.repaint();
  }

  private void addBox(String text, SystemObject so) {
    String key = key(so);
    JCheckBox cb = new JCheckBox(text, m_picked.containsKey(key));
    cb.setToolTipText(so.getType());
    if (cb.isSelected()) {
      m_picked.put(key, so);
    }
    cb.addItemListener(e -> {
      if (cb.isSelected()) {
        m_picked.put(key, so);
      } else {
        m_picked.remove(key);
      }
    });
    m_objects.add(cb);
  }

  public void onExit(TraversableContext tc) throws TraversalException {
    if (tc.getDirection() == TraversableContext.BACKWARD_TRAVERSE) {
      return;
    }
    if (m_picked.isEmpty()) {
      throw new TraversalException("Pick the objects to transfer.");
    }
    TransferDescriptor td = (TransferDescriptor) tc.get(ChooseOpFull.TD_KEY);
    td.setSchemaObjectDescriptors(SchemaObjectDescriptor.createDescriptors(m_picked.values().toArray(new SystemObject[0]),
                                                                           false));
  }

  private static String key(SystemObject so) {
    return so.getType() + "/" + new SchemaObjectDescriptor(so).getSchema() + "/" + so.getName();
  }
}
