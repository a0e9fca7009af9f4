package oracle.jdevimpl.offlinedb.transfer;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.model.Node;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ide.net.URLFileSystem;
import oracle.ideimpl.db.transfer.ProviderTransferTarget;
import oracle.ideimpl.db.transfer.TransferLog;
import oracle.javatools.db.DBException;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.diff.ResultSet;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;

/**
 * This is the offline incarnation of the target provider for a transfer.
 *
 */
public class OfflineProviderTarget
  extends ProviderTransferTarget {

  /**
   * Constructor.
   * @param td
   */
  public OfflineProviderTarget(TransferDescriptor td) {
    super(td);
  }

  /**
   * See ProviderTransferTarget. Nothing is validated here.
   */
  protected void validateResultSet(ResultSet rs) {
  }

  /**
   * The URL target uses OFFLINE_PROVIDER_TARGET with the file name, and the String target uses
   * ONLINE_PROVIDER_TARGET with the connection name. Anything else is logged as SEVERE and yields
   * an empty string.
   */
  public String getDescription() {
    String result = "";
    Object target = m_td.getTarget();
    if (target instanceof URL) {
      URL ident = (URL) target;
      result = TransferOfflineArb.format(TransferOfflineArb.OFFLINE_PROVIDER_TARGET,
                                         URLFileSystem.getName(ident));
    }
    else if (target instanceof String) {
      String connName = (String) target;
      result = TransferOfflineArb.format(TransferOfflineArb.ONLINE_PROVIDER_TARGET,
                                         connName);
    }
    else {
      TransferLog.getLogger().log(Level.SEVERE, "Unrecognised transfer target");
    }
    return result;
  }

  /**
   * Opens the nodes of the transferred objects in the navigator when the
   * target is a file.
   * @param sos
   */
  protected void openNodes(SystemObject[] sos) {

    // Only file targets are opened, and only when the IDE is running.
    if (m_td.getTarget() instanceof URL && Ide.isRunning()) {
      final Collection<Node> nodesToShow = new ArrayList<Node>();
      try {
        // A URL target is assumed to have an offline provider. A failed cast lands in the generic
        // catch below.
        OfflineDBObjectProvider prov =
          (OfflineDBObjectProvider) m_td.getTargetProvider();

        for (SystemObject so : sos) {
          if (so != null) {
            nodesToShow.add(prov.getNodeCache().findNode(so));
          }
        }
      }
      catch (DBException dbe) {
        TransferLog.getLogger().log(Level.WARNING, "Cant find target provider", dbe);
      }
      // positively dont want exceptions while opening a node to propagate here!
      catch (Exception e) {
        // Nodes collected before the failure are still opened.
        TransferLog.getLogger().log(Level.WARNING, "Cant open offline object node", e);
      }

      if (nodesToShow.size() > 0) {
        // Opening is deferred to the Swing event thread. One context is reused, with its node
        // replaced on each pass.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            Context context = Context.newIdeContext();
            NavigatorManager navMgr =
              NavigatorManager.getApplicationNavigatorManager();
            if (navMgr != null) {
              NavigatorWindow navWin = navMgr.getNavigatorWindow();
              if (navWin != null) {
                for (Node n : nodesToShow) {
                  context.setNode(n);
                  navWin.openContext(context);
                }
              }
            }
          }
        });
      }
    }
  }
}
