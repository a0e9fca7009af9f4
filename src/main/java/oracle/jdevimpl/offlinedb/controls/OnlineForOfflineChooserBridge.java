/*
 * Lets the user pick objects from a live database connection and turns the chosen IDs into
 * references that an offline provider can hold. initialiseUI first tries the connection remembered
 * in two static fields shared by every instance. Failing that, it scans all connection stores,
 * current store first, and installs a default sub-chooser on the first database that opens. If
 * none opens, it falls back to a plain text chooser. A connection picker button, added only for a
 * top-level bridge, lets the user switch databases later. fixProvider rewrites name- or
 * identifier-based IDs that don't belong to the offline provider into ReferenceIDs, walking up the
 * parent chain.
 */
package oracle.jdevimpl.offlinedb.controls;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JLabel;

import oracle.ide.Context;
import oracle.ide.controls.ToggleAction;
import oracle.ide.db.controls.DBObjectChooser;
import oracle.ide.db.controls.DBObjectChooserBridge;
import oracle.ide.db.controls.DBObjectChooserDelegate;
import oracle.ide.dialogs.ExceptionDialog;
import oracle.ideimpl.db.DBUIResourceHelper;
import oracle.javatools.db.BaseObjectID;
import oracle.javatools.db.ChildDBObject;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Database;
import oracle.javatools.db.IdentifierBasedID;
import oracle.javatools.db.NameBasedID;
import oracle.javatools.db.ReferenceID;
import oracle.javatools.db.property.Metadata;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.DatabaseConnectionStores;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.db.controls.ConnectionPickerButton;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdevimpl.offlinedb.transfer.TransferOfflineArb;

/**
 * The bridge for choosing objects from an online database for use
 * in an offline one.
 */
public class OnlineForOfflineChooserBridge extends DBObjectChooserBridge {

    /**
     * Both names are static, so the connection last chosen or found is reused by every later
     * bridge in the same JVM; both are cleared again when no connection can be opened.
     */
    private static String s_storeName = null;
    private static String s_connName = null;
    /**
     * The online database the sub-chooser browses; it stays null when the text fallback is in use.
     */
    private Database m_db;
    private JLabel m_hiddenLabel;

    /**
     * Created only when there is no parent chooser, which is why setName and setEnabled check it
     * for null.
     */
    private ConnectionPickerButton m_connButt;

    private DBUIResourceHelper m_helper = new DBUIResourceHelper("OnlineForOfflineChooserBridge");

    public void initialiseUI() {
        // getDatabase returns null for empty names, so on first use, with nothing remembered,
        // control goes straight to the store scan below.
        m_db = getDatabase(s_storeName, s_connName);

        if (m_db == null) {
            //no remembered connection
            //lets make one up if we can
            ArrayList<String> stores = new ArrayList<String>();
            // Copied into a mutable list so the current store can be moved to the front.
            stores.addAll(DatabaseConnectionStores.getInstance().listStores());
            //add current store first
            DatabaseConnections currStore = DatabaseConnectionStores.getInstance().getCurrentStore();
            if (currStore != null) {
                String currStoreName = currStore.getStoreName();
                // For example, stores [A, B, C] with current store B become [B, A, C], so B's
                // connections are tried first.
                stores.remove(currStoreName);
                stores.add(0, currStoreName);
            }
            for (String storeName : stores) {
                // The first connection that opens is remembered in the static fields; this break
                // leaves only the inner loop, and the check after it ends the outer one.
                for (String connName : DatabaseConnectionStores.getInstance().getStore(storeName).listConnections()) {
                    m_db = getDatabase(storeName, connName);
                    if (m_db != null) {
                        s_storeName = storeName;
                        s_connName = connName;
                        break;
                    }
                }
                if (m_db != null) {
                    break;
                }
            }
        }
        if (m_db == null) {
            //we failed - so default to the text entry one
            s_storeName = null;
            s_connName = null;
            DBObjectChooserDelegate subDelegate = new TextBasedDBObjectChooser();
            // The text chooser is given the bridge's own provider, since there is no online
            // database to browse.
            setSubDelegate(subDelegate, getProvider());
        } else {
            DBObjectChooserDelegate subDelegate = getDefaultDelegate(getChooser(), m_db, true);
            setSubDelegate(subDelegate, m_db);
            String buttonTooltip = TransferOfflineArb.getString(TransferOfflineArb.ON4OFF_CONNECTION_TOOLTIP);

            // Nested bridges get no picker button, so only the top-level bridge can change
            // connection.
            if (getParentChooser() == null) {
                m_connButt = new ConnectionPickerButton(null, new ChangeConnectionAction());
                m_connButt.setMargin(new Insets(0, 0, 0, 0));
                m_connButt.setSize(16, 16);
                m_connButt.addConnectionListener(new ItemListener() {

                    @Override
                    public void itemStateChanged(ItemEvent e) {
                        try {
                            // If getDatabase throws, the lines after it are skipped, so m_db and
                            // the remembered names keep their previous values and the error is
                            // shown in a dialog.
                            m_db = m_connButt.getConnectionInfo().getDatabase();
                            s_connName = m_connButt.getConnectionInfo().getConnectionName();
                            s_storeName = m_connButt.getConnectionInfo().getStoreName();
                            setSubDelegateProvider(m_db);
                        } catch (DBException dbe) {
                            ExceptionDialog.showExceptionDialog(Context.newIdeContext(), dbe, dbe.getMessage());
                        }
                    }
                });

                m_connButt.setToolTipText(buttonTooltip);
                m_hiddenLabel = new JLabel();
                // The label is handed to the resource helper together with the button and the
                // tooltip text, then hidden so it takes no visible space.
                m_helper.resLabel(m_hiddenLabel, m_connButt, buttonTooltip, "m_hiddenLabel");
                m_hiddenLabel.setVisible(false);
                // Grid columns 99 and 100 place the label and button after any components in lower
                // columns of row 0.
                add(m_hiddenLabel, new GridBagConstraints(99, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                add(m_connButt, new GridBagConstraints(100, 0, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 0, 0), 0, 0));
            }
            // The 32-pixel strut in column 100, row 1, reserves width in that column whether or
            // not the button was added.
            add(Box.createHorizontalStrut(32), new GridBagConstraints(100, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 6, 0, 0), 0, 0));
        }
    }

    @Override
    public void setName(String name) {
        super.setName(name);
        if (m_connButt != null) {
            m_connButt.setName(name + "_connButt");
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (m_connButt != null) {
            m_connButt.setEnabled(enabled);
        }
    }

    /**
     * Accepts only if some of the chooser's types aren't supported by the given
     * provider and none of the types is a child object type.
     */
    protected boolean acceptImpl(DBObjectChooser chooser, DBObjectProvider prov) {
        boolean allSupportedOffline = true;
        boolean anyChildObjects = false;
        for (String type : chooser.getTypes()) {
            //is the type supported offline?
            boolean found = false;
            for (String provType : prov.listObjectTypes()) {
                if (provType.equals(type)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                allSupportedOffline = false;
            }
            //is the type a child type
            if (ChildDBObject.class.isAssignableFrom(Metadata.getInstance().getObjectClass(type))) {
                anyChildObjects = true;
                break;
            }
        }
        return !allSupportedOffline && !anyChildObjects;
    }

    /**
     * Returns null when either name is empty, the store isn't found, or opening the connection
     * throws DBException; callers treat null as no usable connection.
     */
    private Database getDatabase(String storeName, String connName) {
        Database db = null;
        if (ModelUtil.hasLength(storeName) && ModelUtil.hasLength(connName)) {
            DatabaseConnections cons = DatabaseConnectionStores.getInstance().getStore(storeName);
            if (cons != null) {
                try {
                    db = cons.getDatabase(connName);
                } catch (DBException e) {
                    //no-op
                }
            }
        }
        return db;
    }

    /**
     * Returns null, so this bridge supplies no object of its own.
     */
    protected DBObject getOrCreateDBObject() {
        return null;
    }

    /**
     * Only NameBasedID and IdentifierBasedID are rewritten, and only when the bridge's provider is
     * offline. An ID already belonging to a provider that the offline one reports as dependent
     * passes through unchanged, as does every other ID type.
     */
    protected DBObjectID fixProvider(DBObjectID id) {
        if ((id instanceof NameBasedID) || (id instanceof IdentifierBasedID)) {
            BaseObjectID bid = (BaseObjectID) id;
            DBObjectProvider pro = bid.getProvider();
            if (getProvider() instanceof OfflineDBObjectProvider) {
                OfflineDBObjectProvider offlinedb = (OfflineDBObjectProvider) getProvider();
                if (!(pro instanceof OfflineDBObjectProvider)
                        || !offlinedb.isDependentProvider((OfflineDBObjectProvider) pro)) {
                    //we need to make a reference id - we can't have things from an online database in here
                    //nor from a different provider
                    ReferenceID refId = new ReferenceID(bid.getType(), bid.getSchemaName(), bid.getName());
                    // Recursion converts the whole parent chain, so for example a column ID under
                    // a table ID becomes a reference under a reference. A null parent returns
                    // null, which ends the recursion.
                    refId.setParent(fixProvider(bid.getParent()));
                    refId.setProvider(offlinedb);
                    return refId;
                }
            }
        }
        return id;// can go as-is
    }

    /**
     * Icon-only toggle action for the picker button; actionPerformed does nothing because
     * connection changes arrive through the button's connection listener.
     */
    private static class ChangeConnectionAction extends ToggleAction  {

        public ChangeConnectionAction() {
            super("", OracleIcons.getIcon("database.png"));
        }

        public void actionPerformed(ActionEvent e) {
            //no-op
        }

    }

}
