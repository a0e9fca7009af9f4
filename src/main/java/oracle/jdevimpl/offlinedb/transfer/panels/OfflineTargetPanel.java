/*
 * Target page for copying into an offline database, from either an online connection or another
 * offline database. On entry it gives the chooser an online source database when there is one.
 * setConnection stores the target URL, picks a policy from the type of the source identifier and
 * ensures an OfflineProviderTarget exists. The inherited exit calls setConnection first, after
 * which this class checks that the source and target are compatible.
 */
package oracle.jdevimpl.offlinedb.transfer.panels;

import java.awt.Component;
import java.net.URL;
import java.text.MessageFormat;
import java.util.logging.Level;

import oracle.ide.Ide;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ideimpl.db.transfer.TransferLog;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Database;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.transfer.OfflineTransferHelper;
import oracle.jdevimpl.offlinedb.transfer.OffToOffPolicy;
import oracle.jdevimpl.offlinedb.transfer.OfflineProviderTarget;
import oracle.jdevimpl.offlinedb.transfer.OnToOffPolicy;
import oracle.jdevimpl.offlinedb.transfer.TransferOfflineArb;

public class OfflineTargetPanel extends OfflinePanel {
  public OfflineTargetPanel() {
    super();
    try {
      layoutComponents();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected void layoutComponents() {
    super.jbInit();
    // Applications are hidden here even though jbInit had just shown them.
    m_DBChooser.setShowApplications(false);

    // Requires an active workspace; its label has ".jws" removed, so "Sales.jws" is shown as
    // "Sales".
    initPanelDescription(getCopyToProjectPanelDesc(Ide.getActiveWorkspace().
                                                    getShortLabel().replace(".jws", ""))); 

    // Passing false keeps application creation off while project and offline database creation
    // stay on.
    addNewButtons(false);
  }

  protected String getCopyToProjectPanelDesc(String appName) {
      return MessageFormat.format(TransferOfflineArb.getString(TransferOfflineArb.TONTOOFF_PANEL_DESC), appName);
  }

  @Override
  public void onEntry(TraversableContext dataContext) {
    TransferDescriptor td = 
        (TransferDescriptor)dataContext.get("oracle.ideimpl.db.transfer.model.TransferDescriptor.KEY");
    DBObjectProvider sourceProv = getSourceProvider(td);
    // Clears any earlier setting before each entry; only a source that is an online Database is
    // handed to the chooser.
    m_DBChooser.setOtherOfflineProvider(null);
    if (sourceProv instanceof Database) {
        m_DBChooser.setOnlineDatabase((Database)sourceProv);
     }
    // Runs the inherited entry last, so the chooser's own onEntry already sees the settings made
    // above.
    super.onEntry(dataContext);
  }
    
  @Override
  public void onExit(TraversableContext dataContext) throws TraversalException {
    // The inherited exit runs setConnection first, so the descriptor's target is set before
    // getTargetProvider reads it below.
    super.onExit(dataContext);
    if( dataContext.getDirection() != TraversableContext.BACKWARD_TRAVERSE ) {
      TransferDescriptor td = 
        (TransferDescriptor)dataContext.get("oracle.ideimpl.db.transfer.model.TransferDescriptor.KEY");
      DBObjectProvider sourceProv = getSourceProvider(td);
      DBObjectProvider targetProv = getTargetProvider(td);
      // A target that is not offline is only logged; the compatibility check still runs.
      if (!(targetProv instanceof OfflineDBObjectProvider)) {
          TransferLog.getLogger().log(Level.SEVERE,
                                        "Database to Offline transfer does not have an OfflineDBObjectProvider as target");
      }
      boolean isCompatible = OfflineTransferHelper.isCompatibleDatabase(sourceProv,
                                                                        targetProv,
                                                                        true);
      if (!isCompatible) {
            
            OfflineTransferHelper.getDBClass(targetProv);
            
            // An incompatible pair blocks the move with a TraversalException that carries no
            // message.
            throw new TraversalException(null, null);
      }
    } 
  }

  @Override
  protected void setConnection(TraversableContext dataContext, OfflineDBObjectProvider provider) {
      TransferDescriptor td = (TransferDescriptor)dataContext.get("oracle.ideimpl.db.transfer.model.TransferDescriptor.KEY");
      td.setTarget(provider.getURL());
      dataContext.put("TargetDBObjectProvider", provider);
      // A String source identifier is treated as an online connection and gets OnToOffPolicy,
      // while a URL is treated as an offline database and gets OffToOffPolicy. Any other type
      // leaves the policy unchanged.
      Object sourceIdent = td.getSource();
      DBObjectProvider sourceProv = getSourceProvider(td);
      if (sourceIdent instanceof String) {
          td.setPolicy(OnToOffPolicy.class);
      } else if (sourceIdent instanceof URL) {
          td.setPolicy(OffToOffPolicy.class);
      } 
      if (null != sourceProv) {
            // Overwrites the chosen target under "DBObjectProvider" with the source;
            // OfflinePanel.onExit has already read that key, and the target stays reachable under
            // "TargetDBObjectProvider".
            dataContext.put("DBObjectProvider", sourceProv);
      }
      td.getOrCreateTransferTarget(OfflineProviderTarget.class);
    }

  @Override
  protected Component getDefaultFocusComponent() {
    return m_DBChooser.getDefaultFocusComponent();
  }

  /**
   * A lookup failure is logged as a warning and yields null instead of propagating.
   */
  private DBObjectProvider getSourceProvider(TransferDescriptor td) {
        DBObjectProvider sourceProv = null;
        try {
            sourceProv = td.getSourceProvider();
        }
        catch (DBException dbe) {
            TransferLog.getLogger().log(Level.WARNING, dbe.getMessage(), dbe);
        }
        return sourceProv;
    }
  private DBObjectProvider getTargetProvider(TransferDescriptor td) {
        DBObjectProvider targetProv = null;
        try {
            targetProv = td.getTargetProvider();
        }
        catch (DBException dbe) {
            TransferLog.getLogger().log(Level.WARNING, dbe.getMessage(), dbe);
        }
        return targetProv;
    }
}
