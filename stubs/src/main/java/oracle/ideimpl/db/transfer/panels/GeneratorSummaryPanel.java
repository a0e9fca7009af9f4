// Stand-in for the host IDE: the last page of a generate wizard.
package oracle.ideimpl.db.transfer.panels;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import oracle.ide.db.SchemaObjectDescriptor;
import oracle.ide.db.panels.SkippingTraversable;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferTarget;
import oracle.ide.panels.TraversableContext;

/**
 * Sums up the transfer: source, target, objects, operation and the targets' descriptions.
 */
public class GeneratorSummaryPanel extends SkippingTraversable {
  private final JTextArea m_text = new JTextArea();

  public GeneratorSummaryPanel() {
    m_text.setEditable(false);
    setLayout(new BorderLayout());
    add(new JScrollPane(m_text), BorderLayout.CENTER);
  }

  public void onEntry(TraversableContext tc) {
    TransferDescriptor td = (TransferDescriptor) tc.get(ChooseOpFull.TD_KEY);
    StringBuilder sb = new StringBuilder();
    sb.append("Source: ").append(td.getSource()).append("\nTarget: ").append(td.getTarget()).append("\nObjects:");
    SchemaObjectDescriptor[] sods = td.getSchemaObjectDescriptors();
    for (SchemaObjectDescriptor d : sods == null ? new SchemaObjectDescriptor[0] : sods) {
      sb.append("\n  ").append(d.getType()).append(' ').append(d.getSchema()).append('.').append(d.getName());
    }
    sb.append("\nOperation: ").append(td.isReconcile() ? td.isManualReconcile() ? "manual reconcile" : "reconcile" :
                                      "replace");
    for (TransferTarget t : td.getTransferTargets() == null ? new TransferTarget[0] : td.getTransferTargets()) {
      sb.append('\n').append(t.getDescription());
    }
    m_text.setText(sb.toString());
  }
}
