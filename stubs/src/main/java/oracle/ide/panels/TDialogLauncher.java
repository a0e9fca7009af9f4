// Stand-in for the host IDE: shows one page in a modal OK/Cancel dialog.
package oracle.ide.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.db.panels.SkippingTraversable;
import oracle.ide.util.Namespace;

/**
 * Shows one page in a modal OK/Cancel dialog, built once and reused. OK runs the page's onExit
 * first, and a TraversalException from it keeps the dialog open with its message. showDialog
 * blocks until the dialog closes and returns whether OK closed it.
 */
public class TDialogLauncher {
  private final Frame m_owner;
  private final String m_title;
  private final Component m_panel;
  private final TraversableContext m_context;
  private int m_width = 400;
  private int m_height = 400;
  private boolean m_pack;
  private JEWTDialog m_dialog;
  private boolean m_ok;

  public TDialogLauncher(Frame owner, String title, Component panel, Namespace namespace) {
    m_owner = owner;
    m_title = title;
    m_panel = panel;
    m_context = new TraversableContext(namespace);
  }

  public void setInitialSize(int width, int height) {
    m_width = width;
    m_height = height;
  }

  public void setPackDialog(boolean pack) {
    m_pack = pack;
  }

  /** The dialog holding the page above OK and Cancel buttons. */
  public JEWTDialog initDialog() {
    if (m_dialog == null) {
      m_dialog = new JEWTDialog(m_owner, m_title);
      JButton ok = new JButton("OK");
      JButton cancel = new JButton("Cancel");
      ok.addActionListener(e -> close(true));
      cancel.addActionListener(e -> close(false));
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttons.add(ok);
      buttons.add(cancel);
      m_dialog.getContentPane().add(m_panel, BorderLayout.CENTER);
      m_dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
      m_dialog.getRootPane().setDefaultButton(ok);
    }
    return m_dialog;
  }

  /** Enters the page and shows the dialog until closed; true when closed with OK. */
  public boolean showDialog() {
    initDialog();
    if (m_panel instanceof SkippingTraversable) {
      ((SkippingTraversable) m_panel).onEntry(m_context);
    }
    m_dialog.setSize(m_width, m_height);
    if (m_pack) {
      m_dialog.pack();
      m_dialog.pack(); // a wrapped label's height follows the width the first pack gave it
    }
    m_dialog.setLocationRelativeTo(m_owner);
    m_dialog.setVisible(true);
    return m_ok;
  }

  private void close(boolean ok) {
    m_context.setDirection(ok ? TraversableContext.FORWARD_TRAVERSE
                              : TraversableContext.BACKWARD_TRAVERSE);
    if (ok && m_panel instanceof SkippingTraversable) {
      try {
        ((SkippingTraversable) m_panel).onExit(m_context);
      }
      catch (TraversalException e) {
        JOptionPane.showMessageDialog(m_dialog, e.getMessage(), m_title, JOptionPane.ERROR_MESSAGE);
        return;
      }
    }
    m_ok = ok;
    m_dialog.setVisible(false);
  }
}
