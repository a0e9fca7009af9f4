/*
 * Adds transfer entries to the IDE context menu for online connections and offline database
 * elements, and opens the copy-to-project wizard when its command fires. menuWillShow reads the
 * element from the menu's context and sorts it into one of three kinds: an online connection, an
 * offline schema or system object, or another offline element. It then adds a Copy to Project
 * item, a refresh item, and either a generate submenu or a single generate action. The copy item's
 * action names this listener as its controller, so update later enables it from the wizard's
 * availability and handleEvent opens the wizard.
 */
package oracle.jdevimpl.offlinedb.transfer;

import java.util.logging.Level;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuConstants;
import oracle.ide.db.model.BaseDBObjectNode;
import oracle.ide.db.model.DBObjectProviderNode;
import oracle.ide.db.model.DatabaseNode;
import oracle.ide.db.transfer.generate.GenerateController;
import oracle.ide.model.Element;
import oracle.ide.wizard.Wizard;
import oracle.ide.wizard.WizardManager;
import oracle.ideimpl.db.transfer.TransferLog;
import oracle.ideimpl.db.transfer.TransferUtil;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.OfflineDBUtil;
import oracle.jdeveloper.offlinedb.browser.SchemaObjectNode;
import oracle.jdevimpl.offlinedb.transfer.wizards.TransferToOfflineWizard;

public final class TransferContextMenuListener implements ContextMenuListener,
                                                          Controller {
    /**
     * Shared by the action built in menuWillShow and by handleEvent and update, which compare
     * against this id to recognize their own command.
     */
    private static final int TRANSFER_TO_OFFLINE_CMD_ID =
        Ide.findOrCreateCmdID("transfer_to_offline");

    /**
     * Position just after the tools section of the context menu; every item this listener adds
     * goes into this one section.
     */
    private static final float TRANSFER_SECTION_CTXT_MENU =
        MenuConstants.increment(MenuConstants.SECTION_TOOLS_CTXT_MENU);

    /**
     * This method will add a command to an offline-database in the explorer that will allow
     * generation/copying of the objects in the db to an online locaion
     */
    @Override
    public void menuWillShow(ContextMenu contextMenu) {

        Context c = contextMenu.getContext();
        Element e = c.getElement();
        // offline and online come from separate tests, and both object flags below can only be
        // true when offline starts true.
        boolean offline = OfflineDBUtil.isOfflineElement(e);
        boolean online = isConnectionElement(e);
        boolean offlineSchemaObject = offline && e instanceof SchemaObjectNode;
        boolean offlineSystemObject = offline && e instanceof BaseDBObjectNode;
        // For an offline element this is replaced by the provider's answer below; each generate
        // entry is guarded by an offline flag.
        boolean canGenerate = online;
        if ( offline ) {
            OfflineDBObjectProvider pro =
                OfflineDBObjectProvider.getDBObjectProvider(c);
            // Without a provider, a warning naming the element is logged and the element loses its
            // offline status for the copy item and the whole-database generate action.
            if ( pro == null ) {
                // don't add to project if pro is null
                TransferLog.getLogger().log(Level.WARNING,
                                            "no offline database found for element {0}, not adding generate or copy to project.",
                                            e);
                offline = false;
                offlineSchemaObject = false;
            } else
                canGenerate = OfflineGenerateController.canGenerate(pro);
        }
        // Gates the copy item and the generate submenu, but not the refresh item or the single
        // generate action.
        boolean isSupportedType = TransferUtil.isSupportedType(e);

        if ( ( online || offline ) && isSupportedType ) {
            // The mnemonic is the first character of entry TCML_COPY_TO_PROJECT_MNEMONIC, so an
            // empty translation would throw StringIndexOutOfBoundsException; Integer.valueOf
            // receives the char widened to int, so 'C' becomes 67.
            String mnemonic =
                TransferOfflineArb.getString(TransferOfflineArb.TCML_COPY_TO_PROJECT_MNEMONIC);
            IdeAction transferOffline =
                IdeAction.get(// parse for mnemonic
                    TRANSFER_TO_OFFLINE_CMD_ID, null,
                    TransferOfflineArb.getString(TransferOfflineArb.TCML_COPY_TO_PROJECT),
                    "Tools", Integer.valueOf(mnemonic.charAt(0)), null, null, true);
            // Registering this listener routes the action's update and handleEvent calls to the
            // methods below.
            transferOffline.addController(this);

            JMenuItem mi = contextMenu.createMenuItem(transferOffline);
            mi.setIcon(OracleIcons.getIcon("import.png"));
            contextMenu.add(mi, TRANSFER_SECTION_CTXT_MENU);
        }
        if ( offlineSchemaObject || offlineSystemObject ) {
            // createRefreshMenuItem can return null, in which case no refresh item is added.
            JMenuItem refresh =
                RefreshController.createRefreshMenuItem(contextMenu, null);
            if ( refresh != null )
                contextMenu.add(refresh, TRANSFER_SECTION_CTXT_MENU);
        }

        // Other transfer features (Generate (), Generate To...) are only appropriate for certain types
        if ( ( offlineSchemaObject || offlineSystemObject ) ) {
            // Schema and system objects get a generate submenu backed by a new
            // OfflineGenerateController; any other offline element, such as the database itself,
            // gets the single shared generate action instead.
            if ( canGenerate && isSupportedType ) {
                JMenu submenu =
                    GenerateController.createGenerateMenu(contextMenu, null,
                                                          new OfflineGenerateController());
                contextMenu.add(submenu, TRANSFER_SECTION_CTXT_MENU);
            }
        } else if ( offline ) {
            if ( canGenerate ) {
                IdeAction transferOnline =
                    GenerateController.getGenerateAction();
                JMenuItem mi = contextMenu.createMenuItem(transferOnline);
                mi.setIcon(OracleIcons.getIcon("sqlfile.png"));
                contextMenu.add(mi, TRANSFER_SECTION_CTXT_MENU);
            }
        }
    }


    public void menuWillHide(ContextMenu contextMenu) {
    }

    /**
     * Returning false leaves the element's default action unclaimed by this listener.
     */
    public boolean handleDefaultAction(Context context) {
        return false;
    }

    private boolean isConnectionElement(Element e) {
        // A provider node counts as a connection only when its identifier is a String, so provider
        // nodes with other identifier types are not treated as online.
        return e instanceof DatabaseNode ||
               ( e instanceof DBObjectProviderNode &&
                 ( (DBObjectProviderNode)e ).getProviderIdentifier() instanceof String );
    }

    /**
     * @param action
     * @param c
     * This method executes on a command key being passed which is associated with command
     */
    public boolean handleEvent(IdeAction action, Context c) {
        boolean retval = false;
        int id = action.getCommandId();
        // Only the copy command is handled; returning false for any other id leaves it to other
        // controllers.
        if ( id == TRANSFER_TO_OFFLINE_CMD_ID ) {
            WizardManager.getInstance().getWizard(TransferToOfflineWizard.class).invoke(c);
            retval = true;
        }
        return retval;
    }

    /**
     * @param action
     * @param context
     * Checks if this Command Handler has handled command and the proper code to disable or enable action based on applicable context
     */
    public boolean update(IdeAction action, Context context) {
        boolean retval = false;
        int id = action.getCommandId();
        if ( id == TRANSFER_TO_OFFLINE_CMD_ID ) {
            Wizard wiz =
                WizardManager.getInstance().getWizard(TransferToOfflineWizard.class);
            // Enabled state follows the wizard's isAvailable for the current context, and
            // returning true marks this command as handled here.
            action.setEnabled(wiz.isAvailable(context));
            retval = true;
        }
        return retval;
    }
}
