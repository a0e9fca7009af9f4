/*
 * Reuses the offline generate wizard to edit a transfer profile instead of running a transfer.
 * createDescriptor remembers the transfer deployment node from the context and gives the wizard a
 * copy of its descriptor. doTransfer and commit then store the edited descriptor back on that node
 * and generate nothing. The namespace hides the deployment-profile entry on the summary panel.
 * createDescriptor must run before commit, because commit uses the remembered node.
 */
package oracle.jdevimpl.offlinedb.transfer;

import oracle.ide.Context;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.ide.db.transfer.TransferTarget;
import oracle.ide.model.Element;
import oracle.ide.panels.ApplyEvent;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.wizard.Step;
import oracle.ideimpl.db.transfer.browser.TransferDeploymentNode;
import oracle.javatools.db.DBException;
import oracle.javatools.db.SchemaObject;

public class ProfileGenerateController extends OfflineGenerateController
{
  
  /**
   * Reset on each createDescriptor call, and left null when the context element is not a transfer
   * deployment node.
   */
  private TransferDeploymentNode m_node;
  
  protected TransferDescriptor createDescriptor(String name, 
                                          Class<? extends TransferTarget> target, 
                                          Context context)
  {
    m_node = null;
    Element e= context.getElement();
    if (e!=null && e instanceof TransferDeploymentNode) {
      m_node = (TransferDeploymentNode)e;
      TransferDescriptor td = m_node.getDescriptor();
      // The wizard edits a copy, so nothing reaches the node until doTransfer or commit stores it.
      return td.copyTo(null);      
    }
    return null;
  }
  
  protected boolean isGenerateEnabled(Context context) {
    Element e= context.getElement();
    // Enabled only when exactly one element is selected and the context element is a transfer
    // deployment node.
    if ((context.getSelection().length==1) && e!=null && 
        e instanceof TransferDeploymentNode) {
      return true;
    }
    return false;
  }
  
  @Override
  public SchemaObject[] doTransfer(TransferDescriptor td)
    throws TransferFailedException
  {
    //Store the edited descriptor on the node
    if(m_node!=null)
      m_node.setDescriptor(td);
    // Returns null because editing a profile produces no schema objects.
    return null;
  }
  
  @Override
  protected Namespace createNamespace(TransferDescriptor desc, Context context) 
    throws DBException
  {
    final Namespace namespace = super.createNamespace(desc, context);
    
    namespace.put("GeneratorSummaryPanel.hideDeploymentProfile", 
                  Boolean.TRUE);
    return namespace; 
  }

  @Override
  protected Step getManualReconcileStep() {
    return super.getManualReconcileStep();
  }

  @Override
  public void commit(ApplyEvent event) throws TraversalException {
    final TraversableContext tc = event.getTraversableContext();
    // The edited descriptor is read from the wizard context under the transfer descriptor key.
    final TransferDescriptor td = (TransferDescriptor)tc.get("oracle.ideimpl.db.transfer.model.TransferDescriptor.KEY");
    
    //Set the new descriptor on the TransferDeploymentNode
    m_node.setDescriptor(td);
  }
  
  
}
