// Stand-in for the host IDE: the description band at the top of a dialog.
package oracle.ide.db.dialogs;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import oracle.ide.controls.JWrappedLabel;

public class DBDialogHeader extends JPanel {
  private final JWrappedLabel m_desc = new JWrappedLabel();

  public DBDialogHeader() {
    super(new BorderLayout());
    setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    add(m_desc, BorderLayout.CENTER);
  }

  public void setHeaderDescription(String description) {
    m_desc.setText(description);
  }
}
