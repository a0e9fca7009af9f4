// Stand-in for the host IDE: a page choosing a schema of the "DBObjectProvider"; the choice goes to "NewObject".
package oracle.ide.db.panels;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Schema;

public class SelectSchemaPanel extends SkippingTraversable {
  private final JList<String> m_list = new JList<String>();
  private Schema[] m_schemas = new Schema[0];

  public SelectSchemaPanel() {
    setLayout(new BorderLayout(0, 5));
    JLabel label = new JLabel("Schema:");
    label.setLabelFor(m_list);
    add(label, BorderLayout.NORTH);
    add(new JScrollPane(m_list), BorderLayout.CENTER);
  }

  /** Lists the provider's schemas, selecting the current one (else the provider's default). */
  public void onEntry(TraversableContext context) {
    DBObjectProvider provider = (DBObjectProvider) context.get("DBObjectProvider");
    Schema current = (Schema) context.get("NewObject");
    if (current == null) {
      current = provider.getDefaultSchema();
    }
    m_schemas = provider.listSchemas(false);
    String[] names = new String[m_schemas.length];
    for (int i = 0; i < names.length; i++) {
      names[i] = m_schemas[i].getName();
    }
    m_list.setListData(names);
    if (current != null) {
      m_list.setSelectedValue(current.getName(), true);
    }
  }

  /** Puts the chosen schema under "NewObject"; going on needs one. */
  public void onExit(TraversableContext context) throws TraversalException {
    if (context.getDirection() == TraversableContext.FORWARD_TRAVERSE) {
      if (m_list.getSelectedIndex() < 0) {
        throw new TraversalException("Choose a schema.");
      }
      context.put("NewObject", m_schemas[m_list.getSelectedIndex()]);
    }
  }
}
