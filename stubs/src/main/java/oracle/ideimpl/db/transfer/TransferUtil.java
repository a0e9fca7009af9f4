// Stand-in for the host IDE: helpers of the transfer framework.
package oracle.ideimpl.db.transfer;

import java.awt.Component;
import java.awt.Image;
import java.util.Arrays;

import javax.swing.JOptionPane;

import oracle.ide.db.model.BaseDBObjectNode;
import oracle.ide.db.model.DBObjectNode;
import oracle.ide.db.model.DBObjectProviderNode;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferTarget;
import oracle.ide.model.Element;
import oracle.ide.wizard.FSMWizard;
import oracle.ide.wizard.Step;
import oracle.javatools.db.DBObject;

public final class TransferUtil {
  /**
   * Whether the element is of a kind that can be transferred: a connection or offline database
   * node, or the node of a table, view or sequence.
   */
  public static boolean isSupportedType(Element element) {
    DBObject o = element instanceof DBObjectNode ? ((DBObjectNode) element).getDBObject() :
      element instanceof BaseDBObjectNode ? ((BaseDBObjectNode) element).getDBObject() : null;
    if (o == null) {
      return element instanceof DBObjectProviderNode;
    }
    return Arrays.asList("TABLE", "VIEW", "SEQUENCE").contains(o.getType());
  }

  /**
   * True when one of the descriptor's targets applies the transfer to a provider.
   */
  public static boolean isGenerateToProvider(TransferDescriptor td) {
    TransferTarget[] targets = td.getTransferTargets();
    if (targets != null) {
      for (TransferTarget target : targets) {
        if (target instanceof ProviderTransferTarget) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * A state name, unique to the step, for a wizard's state machine.
   */
  public static String createStateName(Step step) {
    return "state-" + System.identityHashCode(step);
  }

  public static void setWizardLogo(FSMWizard wizard, Image logo) {
  }

  /**
   * Shows the error's message in an error dialog with the title.
   */
  public static void showExceptionDialog(Component parent, Throwable error, String title,
                                         String helpId) {
    JOptionPane.showMessageDialog(parent, String.valueOf(error.getMessage()), title,
                                  JOptionPane.ERROR_MESSAGE);
  }
}
