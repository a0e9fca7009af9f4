/*
 * Opens a modal dialog in which the user picks a schema of the given provider, and returns it or
 * null on cancel. It follows the same Namespace pattern as the provider chooser: the current
 * schema is stored under "NewObject" and the selection is read back from that same key after OK.
 * The title and header text are the provider-chooser drag-and-drop strings.
 */
package oracle.jdeveloper.offlinedb.wizard;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.db.dialogs.DBDialogHeader;
import oracle.ide.db.panels.SelectSchemaPanel;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.util.Namespace;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Schema;
import oracle.jdevimpl.offlinedb.transfer.TransferOfflineArb;

public class SchemaChooser {
    /**
     * Returns the namespace's "NewObject" value on OK, which starts out as current, or null on
     * cancel; the dialog is disposed either way.
     */
    public final static Schema 
        choose( Context                             context, 
                DBObjectProvider                    provider, 
                Schema                              current )
    {
        Namespace ns = new Namespace();
        ns.put(                                                       
          Context.class.getName(), 
          context );
        ns.put(                                                       
          "DBObjectProvider",                               
          provider );                                        
        // "NewObject" is both the input key and the key the result is read from.
        ns.put(
          "NewObject",
          current);
        ns.put(                                                       
          "oracle.ideimpl.db.transfer.model.TransferDescriptor.KEY",
          new TransferDescriptor() );                            
        
        SelectSchemaPanel panel =
            new SelectSchemaPanel();
        TDialogLauncher launcher =
            new TDialogLauncher( 
                      Ide.getMainWindow(), // parent
                      TransferOfflineArb.getString( TransferOfflineArb.CHOOSE_PROVIDER_TITLE ), 
                      panel, // panel
                      ns 
                      );                       
        // A fixed starting size of 380x400; unlike the provider chooser, the dialog is not packed.
        launcher.setInitialSize( 380, 400 );
        // The dialog exists only after initDialog, so the header and name are set here, before
        // showDialog.
        JEWTDialog dialog =
            launcher.initDialog();
        DBDialogHeader header =
            new DBDialogHeader();
        header.setHeaderDescription( TransferOfflineArb.getString( TransferOfflineArb.CHOOSE_PROVIDER_FOR_DND_HEADER ) );
        dialog.setDialogHeader( header );
        dialog.setName( "DatabaseModelerSchemaChooser" );
    
        if( launcher.showDialog() )
        {
            dialog.dispose();
            return (Schema)ns.find(
                                       "NewObject" );
        }
        else
        {
            dialog.dispose();
            return null;
        }
    }
}
