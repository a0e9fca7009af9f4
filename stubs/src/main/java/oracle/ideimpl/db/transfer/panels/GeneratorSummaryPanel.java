// Stand-in for the host IDE: the last page of a generate wizard.
package oracle.ideimpl.db.transfer.panels;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.db.SchemaObjectDescriptor;
import oracle.ide.db.panels.SkippingTraversable;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferTarget;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;

/**
 * Sums up the transfer: source, target, objects, operation and the targets' descriptions. Unless
 * "GeneratorSummaryPanel.hideDeploymentProfile" is true, it can save the descriptor as a .generate
 * profile in the project's folder when the wizard is finished.
 */
public class GeneratorSummaryPanel extends SkippingTraversable {
  private final JTextArea m_text = new JTextArea();
  private final JCheckBox m_save = new JCheckBox("Save as profile");
  private final JTextField m_name = new JTextField(30);
  private final Box m_profile = Box.createHorizontalBox();
  private File m_dir;

  public GeneratorSummaryPanel() {
    m_text.setEditable(false);
    setLayout(new BorderLayout());
    add(new JScrollPane(m_text), BorderLayout.CENTER);
    m_profile.add(m_save);
    m_profile.add(m_name);
    add(m_profile, BorderLayout.SOUTH);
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
    Context c = (Context) tc.find(Context.class);
    Project p = c != null && c.getProject() != null ? c.getProject() : Ide.getActiveProject();
    m_dir = p == null ? null : new File(URLFileSystem.toFile(p.getURL()).getPath().replaceAll("\\.jpr$", ""));
    m_profile.setVisible(m_dir != null && !Boolean.TRUE.equals(tc.get("GeneratorSummaryPanel.hideDeploymentProfile")));
    if (m_profile.isVisible() && m_name.getText().isEmpty()) {
      int i = 1;
      while (new File(m_dir, "generate" + i + ".generate").exists()) {
        i++;
      }
      m_name.setText("generate" + i);
    }
  }

  /** Saves the profile when asked to. */
  public void onExit(TraversableContext tc) throws TraversalException {
    if (tc.getDirection() == TraversableContext.BACKWARD_TRAVERSE || !m_profile.isVisible() || !m_save.isSelected()) {
      return;
    }
    String name = m_name.getText().trim();
    File f = new File(m_dir, name.endsWith(".generate") ? name : name + ".generate");
    try {
      f.getParentFile().mkdirs();
      try (Writer w = Files.newBufferedWriter(f.toPath())) {
        ((TransferDescriptor) tc.get(ChooseOpFull.TD_KEY)).write(w);
      }
      Node n = NodeFactory.find(f.toURI().toURL());
      if (n != null) {
        n.open();
      }
    }
    catch (IOException e) {
      throw new TraversalException(e.getMessage());
    }
  }
}
