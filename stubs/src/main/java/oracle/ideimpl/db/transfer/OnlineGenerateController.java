// Stand-in for the host IDE: the generate flow for objects of a database connection.
package oracle.ideimpl.db.transfer;

import oracle.ide.Context;
import oracle.ide.controller.IdeAction;
import oracle.ide.db.model.DBObjectProviderNode;
import oracle.ide.db.transfer.generate.GenerateController;

/**
 * Takes the contexts whose source is a connection (its node or an object node of it), leaving
 * offline ones to other controllers. The stand-in has no generate from a connection, so it keeps
 * the action disabled there.
 */
public class OnlineGenerateController extends GenerateController {
  public OnlineGenerateController() {}

  public boolean update(IdeAction action, Context context) {
    if (getSourceIdentifier(context) == null) {
      return false;
    }
    action.setEnabled(false);
    return true;
  }

  /** Nothing is generated from a connection here. */
  protected boolean isGenerateEnabled(Context context) {
    return false;
  }

  /** The connection name of the context's element, or null. */
  protected Object getSourceIdentifier(Context context) {
    Object id = context.getElement() instanceof DBObjectProviderNode ?
      ((DBObjectProviderNode) context.getElement()).getProviderIdentifier() : null;
    return id instanceof String ? id : null;
  }
}
