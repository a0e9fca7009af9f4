/*
 * Puts the IDE's shared generate action behind the wizard interface: availability follows that
 * action's enabled state for the given context, and invoke runs it. Any exception from the action
 * is reported through the feedback manager instead of reaching the caller.
 */
package oracle.jdevimpl.offlinedb.transfer.wizards;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.controller.IdeAction;
import oracle.ide.db.transfer.generate.GenerateController;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.wizard.Wizard;
import oracle.javatools.icons.OracleIcons;
import oracle.jdevimpl.offlinedb.transfer.TransferOfflineArb;

/**
 * Wizard that launches the generate action.
 */
public class TransferToOnlineWizard extends Wizard 
{
  public String getShortLabel()
  {
    return TransferOfflineArb.getString(TransferOfflineArb.TOFFTOON_SQL_NEW);
  }

  public String getLongLabel()
  {
    return TransferOfflineArb.getString(TransferOfflineArb.TOFFTOON_SQL_DESC);
  }

  public Icon getIcon()
  {
    return OracleIcons.getIcon("sqlfile.png");
  }

  public boolean isAvailable(Context context)
  {
    IdeAction action = GenerateController.getGenerateAction();
    // The action is updated against this context first, so isEnabled reflects the current
    // selection and not some earlier one.
    action.updateAction(context);
    return action.isEnabled();
  }

  public boolean invoke(Context context)
  {
    IdeAction action = GenerateController.getGenerateAction();

    try {
      action.performAction(context);
    }
    catch (Exception e) {
      FeedbackManager.reportException(getShortLabel(), e);
    }

    // Returns true even when the action threw, since the failure has already been reported.
    return true;
  }
}
