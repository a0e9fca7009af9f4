/*
 * Rebuilds a deployment node's transfer descriptor when the normal XML load cannot be used. The
 * inherited open runs first, and a thrown IOException or a descriptor without transfer targets
 * both switch to the fallback. The fallback reads a GenerateDescriptor from the node's URL and
 * builds a fresh descriptor from its flags and targets. It then binds the object IDs to the first
 * offline database provider of the active project, or of the default project, and fixes the policy
 * to offline-to-online. The inherited m_td field is both read and replaced here, so callers see
 * whichever descriptor survives.
 */
package oracle.jdevimpl.offlinedb.transfer.browser;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.logging.Level;

import oracle.ide.Ide;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferTarget;
import oracle.ide.marshal.xml.Object2Dom;
import oracle.ide.model.Project;
import oracle.ideimpl.db.transfer.DDLTransferTarget;
import oracle.ideimpl.db.transfer.TransferLog;
import oracle.ideimpl.db.transfer.browser.TransferDeploymentNode;
import oracle.javatools.db.BaseObjectID;
import oracle.javatools.db.DBObjectID;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.model.GenerateDescriptor;
import oracle.jdevimpl.offlinedb.transfer.DbProviderTarget;
import oracle.jdevimpl.offlinedb.transfer.OffToOnPolicy;

public class TransferOfflineDeploymentNode extends TransferDeploymentNode {
    
    @Override
    protected void openImpl() throws IOException {
        // Call super to get the XML data...
        boolean ok = true;

        try {
            super.openImpl();
        } catch (IOException ioe) {
            // The exception is swallowed on purpose, so a failed load falls through to the
            // GenerateDescriptor fallback instead of aborting the open.
            ok = false;
        }

        // A descriptor that loaded but has no transfer targets is treated the same as a failed
        // read.
        TransferTarget[] tts = m_td.getTransferTargets();
        if (tts == null) {
            ok = false;
        }

        if (!ok) {
            // Fall back to reading a GenerateDescriptor, which gives
            // default parameters for the transfer descriptor.
            GenerateDescriptor desc = null;
            URL url = getURL();
            if (url != null) {
                // Locking on the URL instance serializes this read with any other code that
                // synchronizes on the same URL object.
                synchronized (url) {
                    desc = (GenerateDescriptor)
                        Object2Dom.newInstance().toObject(url, GenerateDescriptor.class);
                }
            }
            // If there is no URL or nothing could be read, m_td is left exactly as the inherited
            // open left it.
            if (desc != null) {
                // Replaces m_td outright, so nothing loaded by the inherited open is kept.
                m_td = new TransferDescriptor();
                m_td.setTarget(desc.getConnectionName());
                m_td.setReplace(desc.isReplace());
                m_td.setCascadeDelete(desc.isCascadeDelete());
                m_td.setReconcile(desc.isReconcile());
                m_td.setManualReconcile(desc.isManualReconcile());
                // Script generation adds a DDL target carrying the prompt, schema-name and spool
                // options plus the output SQL file URL.
                if (desc.isGenerateScripts()) {
                    DDLTransferTarget ddltt = (DDLTransferTarget)
                        m_td.getOrCreateTransferTarget(DDLTransferTarget.class);
                    ddltt.setGeneratePrompts(desc.isGeneratePrompts());
                    ddltt.setGenerateSchemaNames(desc.isGenerateSchemaNames());
                    ddltt.setGenerateSpoolCommands(desc.isGenerateSpoolCommands());
                    ddltt.setSQLFileURL(desc.getSQLFileURL());
                }
                // For example, with both generate-to-database and generate-scripts set, the
                // descriptor gets a DDL target and a DbProviderTarget, and the plus-script flag is
                // true.
                if (desc.isGenerateToDatabase()) {
                    m_td.getOrCreateTransferTarget(DbProviderTarget.class);
                    m_td.setPlusSqlScrip(desc.isGenerateScripts());
                }
                DBObjectID[] ids = desc.getObjectIDs();
                
                OfflineDBObjectProvider sourceProvider = null;
                // Falls back to the default project when no project is active.
                Project proj = Ide.getActiveProject();
                if (proj == null) {
                    proj = Ide.getDefaultProject();
                }              
                
                if (proj != null) {
                    List<OfflineDBObjectProvider> provs=  OfflineDBObjectProvider.listDBObjectProviders(proj);
                    if ((provs != null) &&   (provs.size() > 0)) {
                        // Only the first listed provider is used; any further offline databases in
                        // the project are ignored.
                        sourceProvider = provs.get(0);
                    }
                }
                
                if (sourceProvider == null) {
                   // Without a provider the IDs stay unbound and no source is set below, but the
                   // rest of the descriptor is still filled in.
                   TransferLog.getLogger().log(Level.WARNING, "no offline database found for element {0}", getShortLabel());
                }
                else {
                 
                // convert them to objects with providers:
                 for (DBObjectID id : ids) {
                   // Only BaseObjectID instances can take a provider; other DBObjectID kinds pass
                   // through unchanged.
                   if (id instanceof BaseObjectID) {
                       ((BaseObjectID)id).setProvider(sourceProvider);
                   }
                }
            }
   
               
                // The policy is fixed to Offline->Online:
                m_td.setPolicy(OffToOnPolicy.class);

                // set the source provider:
               
                m_td.setObjectIDs(ids);
                if (sourceProvider != null) {
                    m_td.setSource(sourceProvider.getURL());
                }
                // The target schema name comes straight from the GenerateDescriptor.
                m_td.setTargetSchemaName(desc.getSchemaName());
            }
        }
    }
}
