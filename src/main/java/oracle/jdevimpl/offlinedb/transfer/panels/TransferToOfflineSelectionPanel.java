/*
 * Object selection page that includes the public schema. It offers the types registered in
 * SchemaObjectRegistry, kept only when the target provider, if one is set, also lists them, and it
 * saves its settings under its own key.
 */
package oracle.jdevimpl.offlinedb.transfer.panels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import oracle.ideimpl.db.transfer.panels.TransferSelectionPanel;
import oracle.jdevimpl.offlinedb.SchemaObjectRegistry;

/**
 *  Object Selection page for offline transfer target
 */
public class TransferToOfflineSelectionPanel extends TransferSelectionPanel
{
    private static final String SETTINGS_KEY = "TransferToOfflineSelectionPanel";

    public TransferToOfflineSelectionPanel() {
        super();
        setIncludePublicSchema(true);
    }

    protected String[] getAvailableTypes()
    {
        // The types are copied into a new list so that removals leave the registry's collection
        // untouched. With no target provider, every registered type is offered in the registry's
        // order.
        Collection<String> types =
            new ArrayList<String>(SchemaObjectRegistry.getInstance().getTypes());
        if (m_targetProv != null) {
        final Collection<String> supported = Arrays.asList(m_targetProv.listObjectTypes());
        final Iterator<String> iter = types.iterator();
            while (iter.hasNext()) {
                if (!supported.contains(iter.next())) {
                    iter.remove();
                }
            }
        }
        return types.toArray(new String[types.size()]);
    }

    protected String getSettingsKey()
    {
        return SETTINGS_KEY;
    }
}
