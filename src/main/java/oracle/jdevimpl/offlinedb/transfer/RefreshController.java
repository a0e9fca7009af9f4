/*
 * Re-imports selected offline database objects from the online connections they were imported from
 * or generated to. Building the context menu groups the selected offline objects by connection
 * name, caches that map on a local action and registers this controller with it. update enables
 * the command only when every connection in the map resolves, and handleEvent runs the refresh.
 * The refresh asks for confirmation per connection, builds for each object a descriptor pointing
 * at its online source, and runs a replacing transfer into the offline provider; the capped map
 * built for the menu is completed before refreshing.
 */
package oracle.jdevimpl.offlinedb.transfer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;

import javax.swing.JMenuItem;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.db.SchemaObjectDescriptor;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.ide.db.transfer.TransferManager;
import oracle.ide.db.transfer.TransferState;
import oracle.ide.model.Element;
import oracle.ideimpl.db.transfer.TransferLog;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.Database;
import oracle.javatools.db.ReferenceID;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.SystemObject;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.Holder;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.ConnectionException;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.db.panels.DatabaseFinder;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.browser.SchemaObjectNode;
import oracle.jdevimpl.offlinedb.browser.BaseOfflineDBObjectNode;

public class RefreshController implements Controller
{
  // --- command and controller
  /**
   * The ID of the menu/command for/that performs refresh.
   */
  protected static final String REFRESH_CMD ="offline-database-refresh";
   /**
   * The ID that can be used to refer to the refresh command.
   */
  public final static int REFRESH_CMD_ID = Ide.createCmdID(REFRESH_CMD);

  /**
   * Not public; createRefreshMenuItem creates one when no controller is passed, and subclasses can
   * override getConnections, getRefreshableObjects and getOfflineProvider.
   */
  protected RefreshController()
  {
  }

  public boolean update(IdeAction action, Context context)
  {
    // Only the refresh command is claimed here; for any other command this returns false.
    if (action.getCommandId() == REFRESH_CMD_ID) {
      action.setEnabled(canRefresh(action, context));
      return true;
    }
    return false;
  }

  public boolean handleEvent(IdeAction action, Context context)
  {
    if (action.getCommandId() == REFRESH_CMD_ID) {
      doRefresh(action, context);
      return true;
    }
    return false;
  }

  protected DatabaseConnections getConnections(Context context)
  {
    // Any exception while looking up the application's connections gives null, which canRefresh
    // treats as "disable the command".
    try {
      return AppDatabaseConnections.getAppDatabaseConnections(context);
    }
    catch (Exception e) {
      return null;
    }
  }

  /**
   * DESCS_KEY holds the per-connection descriptor map cached on the action; DESCS_FULL is set to
   * false only when that map stopped at the element cap, and is null otherwise.
   */
  private static final String DESCS_KEY = "refresh-descriptors";
  private static final String DESCS_FULL = "refresh-built-all";

  @SuppressWarnings("unchecked")
  // brute force type cast, but we'll have to live with it
  private Map<String, Collection<SchemaObjectDescriptor>> getDescriptors(IdeAction action,
                                                                         Context context,
                                                                         boolean enforceFull)
  {
    // look for descriptors that may not have yet completely built if we haven't done so before
    Boolean alreadyBuiltAll = (Boolean)action.getValue(DESCS_FULL);
    Map<String, Collection<SchemaObjectDescriptor>> retval =
      (Map<String, Collection<SchemaObjectDescriptor>>) action.getValue(DESCS_KEY);
    // Rebuild when nothing is cached, or when a full map is demanded and the cached one is marked
    // partial. Example: a menu built over 50 selected nodes caches a partial map with DESCS_FULL
    // false; update reuses it, but doRefresh (enforceFull true) rebuilds it uncapped.
    if (retval == null || enforceFull && alreadyBuiltAll != null && !alreadyBuiltAll) {
      Holder<Boolean> builtAll = new Holder<Boolean>(true);
      // Passing null instead of a holder turns off the element cap in getRefreshableObjects.
      retval = getRefreshableObjects(context, (enforceFull ? null : builtAll));
      // Only local actions, which belong to one menu and selection, store the map, so the shared
      // global action never keeps a selection's objects.
      if (action.isLocalAction()) {
        action.putValue(DESCS_KEY, retval);
        // A complete build stores null rather than true, so a later full request sees no false
        // marker and does not rebuild.
        action.putValue(DESCS_FULL, (builtAll.get() ? null : false));
      }
    }
    return retval;
  }

  private boolean canRefresh(IdeAction action, Context context)
  {
    DatabaseConnections conns = getConnections(context);
    if (conns == null) {
      return false;
    }

    // May use the partial map, so enabling is judged on the objects inspected so far.
    Map<String, Collection<SchemaObjectDescriptor>> descs = getDescriptors(action, context, false);
    if (descs == null || descs.size() <= 0) {
      return false;
    }

    // Every connection must have properties; the first missing or broken one disables the command
    // and is logged at trace level.
    for (String connName: descs.keySet()) {
      try {
        if (conns.getProperties(connName) != null) {
          continue;
        }
        TransferLog.getLogger().log(TransferLog.getTraceLogLevel(), "disabled refresh because connection "
                                    + connName + " is missing");
        return false;
      }
      catch (ConnectionException e) {
        // we won't be able to use it
        TransferLog.getLogger().log(TransferLog.getTraceLogLevel(), "disabled refresh because connection "
                                    + connName + " is broken", e);
        return false;
      }
    }
    return true;
  }

  protected TreeMap<String, Collection<SchemaObjectDescriptor>>
    getRefreshableObjects(Context context, Holder<Boolean> builtAll)
  {
    if (builtAll != null) {
      builtAll.set(true); // assume the best
    }
    // A TreeMap keeps connection names sorted, which fixes both the order of names in the menu
    // label and the order of refreshes.
    TreeMap<String, Collection<SchemaObjectDescriptor>> retval =
      new TreeMap<String, Collection<SchemaObjectDescriptor>>();
    // The cap applies only when a holder is passed: elements 1 to 43 are inspected, and the 44th
    // (i is then 43) ends the scan with builtAll false.
    int i = 0, MAX_COUNT = 42;
    Element[] selection = context.getSelection();
    // A null selection gives an empty map, which disables the command and suppresses the menu
    // item.
    if (selection == null) {
      return retval;
    }

    for (Element e: selection) {
      if (builtAll != null && i++ > MAX_COUNT)   {
        TransferLog.getLogger().log(Level.FINER,
                                    "Aborting complete inspection of all objects in selection because" +
                                    " it's taking too long. Will look again if refresh is selected.");
        builtAll.set(false);
        return retval;
      }
      // Selected elements of any other kind are skipped, and they do not count toward the cap
      // differently from offline nodes.
      if (e instanceof SchemaObjectNode || e instanceof BaseOfflineDBObjectNode) {
        DBObject so = null;
        if (e instanceof SchemaObjectNode) {
          so = ((SchemaObjectNode) e).getDBObject();
        }
        else {
          so = ((BaseOfflineDBObjectNode) e).getDBObject();
        }
        // this has to be a system object, we created one of those
        String conn = TransferOfflineUtil.getImportOrGenerateConnection((SystemObject) so);
        // Objects with no recorded connection are left out, so a selection of only such objects
        // yields no refresh.
        if (ModelUtil.hasLength(conn)) {
          Collection<SchemaObjectDescriptor> sods = retval.get(conn);
          if (sods == null) {
            sods = new ArrayList<SchemaObjectDescriptor>();
            retval.put(conn, sods);
          }
          sods.add(new SchemaObjectDescriptor((SystemObject) so));
        }
      }
    }
    return retval;
  }

  protected OfflineDBObjectProvider getOfflineProvider(Context context)
  {
    return OfflineDBObjectProvider.getDBObjectProvider(context);
  }

  private void doRefresh(IdeAction action, Context context)
  {
    // Nothing can be refreshed without an offline provider in the context, so the command only
    // logs a warning.
    OfflineDBObjectProvider pro = getOfflineProvider(context);
    if (pro == null) {
      TransferLog.getLogger().warning("Aborting refresh because there is no offline database to refresh to.");
      return;
    }
    getConnections(context);
    // enforceFull forces the uncapped map if the cached one was partial, so every selected object
    // is refreshed.
    Map<String, Collection<SchemaObjectDescriptor>> descsPerConn = getDescriptors(action, context, true);
    if (descsPerConn == null) {
      return;
    }
    for (String connectionName: descsPerConn.keySet()) {
      // Each connection is confirmed separately; declining skips only that connection. The
      // connection name is also used to find the online database.
      if (confirmRefresh(connectionName)) {   // connectionName = databaseName
        Database db = DatabaseFinder.findDatabase(connectionName);
        // An unknown database shows an error and ends the whole refresh, so connections later in
        // sorted order are not processed.
        if (db == null) {
          MessageDialog.error(Ide.getMainWindow(),
                              TransferOfflineArb.format(TransferOfflineArb.TCML_CANT_CONNECT,
                                                        connectionName),
                              TransferOfflineArb.getString(TransferOfflineArb.TCML_REFRESH_ERROR_TITLE),
                              null);
          return;
        }
        Collection<SchemaObjectDescriptor> descs = descsPerConn.get(connectionName);
        // existing and importDescs are parallel: the same index pairs an offline object with the
        // descriptor of its online source.
        SystemObject[] existing = new SystemObject[descs.size()];
        SchemaObjectDescriptor[] importDescs = new SchemaObjectDescriptor[descs.size()];
        // The target schema is taken from the first offline descriptor in the group.
        String targetSchemaName = null;
        int i = 0;
        for (SchemaObjectDescriptor desc: descs) {
          if (targetSchemaName == null) {
            targetSchemaName = desc.getSchema();
          }
          existing[i] = desc.getObject();
          importDescs[i++] = createRefreshDescriptor(desc, db, pro);
        }
        try {
          // A failed transfer is logged and shown, and the loop goes on with the next connection.
          doRefresh(existing, importDescs, db, pro, targetSchemaName);
        }
        catch (TransferFailedException tfe) {
          TransferLog.getLogger().log(Level.INFO, "Transfer Failed", tfe);
          MessageDialog.error(Ide.getMainWindow(), tfe.getMessage(),
                              TransferOfflineArb.getString(TransferOfflineArb.TCML_REFRESH_ERROR_TITLE), null);
        }
      }
    }
  }
  
  /**
   * Builds a transfer from the online connection to the offline provider's URL with the
   * online-to-offline policy and an offline-provider target, replacing objects that already exist.
   */
  private SystemObject[] doRefresh(SystemObject[] existing, SchemaObjectDescriptor[] descs,
                                   Database source, OfflineDBObjectProvider target,
                                   String targetSchemaName)
    throws TransferFailedException
  {
    TransferDescriptor td = new TransferDescriptor();
    td.setSource(source.getConnectionName());
    td.setTarget(target.getURL());
    td.setPolicy(OnToOffPolicy.class);
    td.getOrCreateTransferTarget(OfflineProviderTarget.class);
    td.setSchemaObjectDescriptors(descs);

    td.setReplace(true);
    // The target schema is set only when the offline schema differs from the first online
    // descriptor's schema, e.g. offline objects in HR refreshed from a source in HR_DEV land in
    // HR. descs is never empty, as map entries are created only when an object is added.
    if (ModelUtil.areDifferent(targetSchemaName, descs[0].getSchema())) {
      td.setTargetSchemaName(targetSchemaName);
    }

    TransferState state = td.getTransferState();
    // A state that is absent, already prepared or failed is replaced by a fresh one before use.
    if (state == null || state.isPrepDone() || state.hasFailed()) {
      state = td.initialiseTransferState();
    }
    // The offline objects being refreshed are handed to the transfer state together with the
    // descriptors.
    state.setExistingObjects(existing);
    TransferManager tm = td.getTransferManager();
    return tm.prepareAndTransfer(td);
  }

  private boolean confirmRefresh(String dbName)
  {
    // The confirmation text has the database name filled into its first placeholder.
    String message = MessageFormat.format(TransferOfflineArb.getString(TransferOfflineArb.TCML_REFRESH_CONFIRM),
                                          dbName);
    return MessageDialog.confirm(Ide.getMainWindow(), message,
                                 TransferOfflineArb.getString(TransferOfflineArb.TCML_REFRESH_CONFIRM_TITLE),
                                 null);
  }

  /**
   * Looks up the online ID recorded on the offline object, the import source ID first and then the
   * generate target ID. A ReferenceID is resolved in the given database's provider, any other ID
   * directly. If the result exists and no RECYCLEBIN object of that name is found in its schema,
   * the descriptor describes the online object; otherwise, including on a DBException, it falls
   * back to the descriptor from copyTo(null).
   */
  private SchemaObjectDescriptor createRefreshDescriptor(SchemaObjectDescriptor desc, Database db,
                                                         OfflineDBObjectProvider pro)
  {
    SchemaObjectDescriptor refreshDesc = null;
    try {
      SystemObject obj = desc.unwrapSystemObjectDescriptor(pro);
      Object o = obj.getProperty(TransferConstants.IMPORT_SOURCE_ID);
      // A property value that is not a DBObjectID counts as absent.
      DBObjectID onlineID = (o instanceof DBObjectID ? (DBObjectID) o : null);
      if (onlineID == null) {
        o = obj.getProperty(TransferConstants.GENERATE_TARGET_ID);
        onlineID = (o instanceof DBObjectID ? (DBObjectID) o : null);
      }
      if (onlineID != null) {
        SystemObject oldSource = null;
        if (onlineID instanceof ReferenceID) {
          oldSource = (SystemObject) DBUtil.resolveInOtherProvider(onlineID, db);
        }
        else {
          oldSource = (SystemObject) onlineID.resolveID();
        }
        if (oldSource != null) {
          // Schema stays null for objects that are not schema objects, and the RECYCLEBIN lookup
          // then runs without a schema.
          Schema schema = null;
          if (oldSource instanceof SchemaObject) {
            schema = ((SchemaObject) oldSource).getSchema();
          }
          SystemObject recyc = db.getObject("RECYCLEBIN", schema, oldSource.getName());
          if (recyc == null) {
            refreshDesc = new SchemaObjectDescriptor(oldSource);
          }
        }
      }
    }
    catch (DBException dbe) {
      TransferLog.getLogger().log(TransferLog.getTraceLogLevel(),
                                  "error creating refresh descriptor", dbe);
    }
    if (refreshDesc == null) {
      // no usable online source, probably in the recyclebin
      refreshDesc = desc.copyTo(null);
    }
    return refreshDesc;
  }

  /**
   * Returns the global refresh action, creating it on first use with the mnemonic taken from the
   * localized label.
   */
  public static IdeAction getRefreshAction()
  {
    IdeAction refreshAction = IdeAction.find(REFRESH_CMD_ID);
    if (refreshAction == null) {
      String text = TransferOfflineArb.getString(TransferOfflineArb.TCML_REFRESH_FROM);
      refreshAction = IdeAction.get(REFRESH_CMD_ID, StringUtils.stripMnemonic(text),
                          StringUtils.getMnemonicKeyCode(text));       
    }
    return refreshAction;
  }

  /**
   * Returns null, meaning no menu item, when the context selection holds no refreshable objects.
   * The label names all connections joined by ", " in sorted order, e.g. "CONN_A, CONN_B".
   */
  public static JMenuItem createRefreshMenuItem(ContextMenu cm, RefreshController controller)
  {
    if (controller == null) {
      controller = new RefreshController();
    }
    IdeAction refresh = getRefreshAction();
    Context context = cm.getContext();
    // The capped scan keeps menu building short; the holder tells whether the map is complete.
    Holder<Boolean> builtAll = new Holder<Boolean>(true);
    Map<String, Collection<SchemaObjectDescriptor>> descsPerConn = controller.getRefreshableObjects(context, builtAll);
    if (descsPerConn == null || descsPerConn.size() == 0) {
      return null;
    }
    StringBuilder conns = new StringBuilder();
    for (String connName: descsPerConn.keySet()) {
      if (conns.length() > 0) {
        conns.append(", ");
      }
      conns.append(connName);
    }
    String text = TransferOfflineArb.format(TransferOfflineArb.TCML_REFRESH_FROM, conns.toString());
    // A local action tied to the view carries this selection's map, so update and handleEvent
    // reuse it through getDescriptors.
    refresh = IdeAction.newLocalAction(REFRESH_CMD_ID, context.getView());
    refresh.setName(text);              
    refresh.addController(controller);
    refresh.putValue(DESCS_KEY, descsPerConn);
    // Marks the cached map partial so doRefresh rebuilds it in full.
    if (!builtAll.get()) {
      refresh.putValue(DESCS_FULL, false);
    }
    
    return cm.createMenuItem(refresh);
  }
}
