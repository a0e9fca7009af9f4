/*
 * Opens a modal dialog in which the user picks a database object provider, and returns that
 * provider or null on cancel. Input and output travel through a Namespace: the context, the
 * current provider and a fresh transfer descriptor are stored under string keys, and after OK the
 * result is read back from the "DBObjectProvider" key. allowDatabaseChange selects both the panel
 * class and the header text.
 */
package oracle.jdeveloper.offlinedb.wizard;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.db.dialogs.DBDialogHeader;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.util.Namespace;
import oracle.javatools.db.DBObjectProvider;
import oracle.jdevimpl.offlinedb.transfer.TransferOfflineArb;
import oracle.jdevimpl.offlinedb.transfer.panels.ProviderForDragAndDropPanel;
import oracle.jdevimpl.offlinedb.transfer.panels.ProviderPanel;
import oracle.jdevimpl.offlinedb.transfer.panels.SourcePanel;

public class ProviderChooser {
    private static final String PROVIDER_PANEL_HELP_ID = "f1_dbdiagspecifylocation_html";
    
    /**
     * The dialog is disposed on both outcomes. On OK the returned value is whatever the namespace
     * holds under "DBObjectProvider", which starts out as current.
     */
    public static DBObjectProvider
        choose( Context                             context, 
                DBObjectProvider                    current, 
                boolean                             allowDatabaseChange )
    {
        Namespace ns = new Namespace();
        ns.put(                                                       
          Context.class.getName(), 
          context );
        // The same key is read once the dialog closes, so this entry serves as both input and
        // output.
        ns.put(                                                       
          "DBObjectProvider",                               
          current );                                        
        // A new descriptor on each call means no transfer state carries over between invocations.
        ns.put(                                                       
          "oracle.ideimpl.db.transfer.model.TransferDescriptor.KEY",
          new TransferDescriptor() );                            
        
        // ProviderPanel is used when the database may change, ProviderForDragAndDropPanel
        // otherwise.
        SourcePanel panel =
            ( allowDatabaseChange ?
                new ProviderPanel() :
                    new ProviderForDragAndDropPanel() );
        panel.setHelpID( PROVIDER_PANEL_HELP_ID );
        
        TDialogLauncher launcher =
            new TDialogLauncher( 
                      Ide.getMainWindow(), // parent
                      TransferOfflineArb.getString( TransferOfflineArb.CHOOSE_PROVIDER_TITLE ) , 
                      panel, // panel
                      ns 
                      );                       
        // 380x430 is only the starting size; packing is also enabled.
        launcher.setInitialSize( 380, 430 );
        launcher.setPackDialog( true ); 
        
        // The dialog exists only after initDialog, so the header and name must be set after this
        // call and before showDialog.
        JEWTDialog dialog =
            launcher.initDialog();
        DBDialogHeader header =
            new DBDialogHeader();
        header.setHeaderDescription( 
              allowDatabaseChange ?
                  TransferOfflineArb.getString( TransferOfflineArb.CHOOSE_PROVIDER_FOR_DIAGRAM_HEADER ) :
                      TransferOfflineArb.getString( TransferOfflineArb.CHOOSE_PROVIDER_FOR_DND_HEADER ) );
        dialog.setDialogHeader( header );
        dialog.setName( "DatabaseModelerProviderChooser" );
    
        if( launcher.showDialog() )
        {
            dialog.dispose();
            return (DBObjectProvider)ns.find(
                                       "DBObjectProvider" );
        }
        else
        {
            dialog.dispose();
            return null;
        }
    }
}
