/*
 * Checks whether two database object providers hold compatible database types and, where allowed,
 * asks the user through dialogs to retype an offline provider to match. getDBClass turns each
 * provider into a supported database class: an offline provider's class comes from its data type
 * settings. isCompatibleDatabase compares those classes, consults upgrade paths in both
 * directions, and may rewrite the second provider's data type source. areCompatible is a separate
 * check that accepts a subclass, an upgrade path or a downgrade the user confirms through
 * isApprovedDowngrade. createImportDescriptor builds a transfer descriptor aimed at an offline
 * provider target.
 */
package oracle.jdeveloper.offlinedb.transfer;

import java.util.Collection;

import oracle.ide.Ide;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Database;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.OfflineDBUtil;
import oracle.jdeveloper.offlinedb.model.DataTypeSettings;
import oracle.jdeveloper.offlinedb.model.ProviderSettings;
import oracle.jdevimpl.offlinedb.transfer.OfflineProviderTarget;
import oracle.jdevimpl.offlinedb.transfer.OnToOffPolicy;
import oracle.jdevimpl.offlinedb.transfer.TransferOfflineArb;

public final class OfflineTransferHelper {
    /**
     * Help IDs for the dialogs. CHANGE_DB_HELP goes with the type-mismatch error and the change
     * proposal, DOWNGRADE_DB_HELP with the downgrade offer in isCompatibleDatabase, and
     * DOWNGRADE_GEN_HELP with the confirmation in isApprovedDowngrade.
     */
    private static final String CHANGE_DB_HELP =
        "f1_offdbimportchangedb_html";
    private static final String DOWNGRADE_DB_HELP =
         "f1_offdbimportdowngradedb_html";
    private static final String DOWNGRADE_GEN_HELP =
        "f1_offdbgendowngrade_html";

    /**
     * Not instantiable; every member is static.
     */
    private OfflineTransferHelper() {
    }

    public static final TransferDescriptor
        createImportDescriptor()
    {
        TransferDescriptor retval = new TransferDescriptor();
        
        retval.setPolicy( OnToOffPolicy.class );
        // The returned target is discarded, so this call is made only for its effect on the
        // descriptor.
        retval.getOrCreateTransferTarget(OfflineProviderTarget.class);
        
        return retval;
    }
    
    /**
     * Returns true when the types match or db2 can be brought into line. Suppose db1 maps to A and
     * db2 to B, with A != B. If B is on A's upgrade paths, the result is true, and an empty
     * offline db2 may also be offered a downgrade to A. Otherwise the result is false when db2 is
     * not offline. It is also false when db2 is offline, holds objects and A is not on B's upgrade
     * paths. In every other case db2 is retyped to A, and the result is true, only if allowChange
     * is set and the user agrees.
     */
    public static boolean
        isCompatibleDatabase( DBObjectProvider db1,
                              DBObjectProvider db2,
                              boolean allowChange )
    {
        Class db1Class = getDBClass( db1 );
        Class db2Class = getDBClass( db2 );
        
        // Reference comparison is enough because getDBClass maps both providers through
        // getSupportedClass.
        if( db2Class == db1Class )
            return true;
        
        String db1Type = DataTypeSettings.getSourceName( db1Class );
        String db2Type = DataTypeSettings.getSourceName( db2Class );
        
        /*
         * potentially upgradable, check list
         */
        Collection possibles =
          DataTypeSettings.getUpgradePaths( db1Class );
        
        // db2's type is not an upgrade of db1's, so db2 must either be rejected or be retyped to
        // db1's class.
        if( !possibles.contains( db2Class ) )
        {
            /*
             * check upgrade paths for the second db
             * if the 1st is on its list, we can change,
             * otherwise this is an error
             */
            Collection upgrades =
                DataTypeSettings.getUpgradePaths( db2Class );
            
            /*
             * build error message
             */
            
            String connOrSource =
                ( ( db1 instanceof Database ) ? 
                    TransferOfflineArb.getString( TransferOfflineArb.CONNECTION_TYPE_ERROR_CONN ) : 
                      TransferOfflineArb.getString( TransferOfflineArb.CONNECTION_TYPE_ERROR_SOURCE ) );
            // Built before the offline check because both the error dialog and the change proposal
            // below reuse it.
            String message =
              TransferOfflineArb.format( TransferOfflineArb.CONNECTION_TYPE_ERROR, connOrSource, db1Type, db2Type );
            
            // Only an offline provider has settings that can be rewritten, so any other provider
            // fails here and no dialog is shown.
            if( !( db2 instanceof OfflineDBObjectProvider ) )
                return false;
            
            // A non-empty db2 is still offered the change when db1's class is on db2's own upgrade
            // paths; an empty db2 is always offered it.
            if( OfflineDBUtil.hasObjects( (OfflineDBObjectProvider)db2 ) &&
                    !upgrades.contains( db1Class ) )
            {
                /*
                 * we would not get any benefit from trying to modify db2 type
                 */
                
                if( allowChange )
                {
                    // The error is shown only when allowChange is set; otherwise the method
                    // returns false silently.
                    MessageDialog.error( Ide.getMainWindow(),
                                         message + "\n\n" + TransferOfflineArb.getString( TransferOfflineArb.CONNECTION_TYPE_NOT_EMPTY ),
                                         TransferOfflineArb.getString( TransferOfflineArb.CONNECTION_TYPE_TITLE ),
                                         CHANGE_DB_HELP );
                }
                
                return false;
            }
            
            /*
             * propose to change db2
             */
            
            if( !allowChange ||
                    !MessageDialog.confirm( Ide.getMainWindow(),
                                            message + "\n\n" + TransferOfflineArb.format( TransferOfflineArb.CONNECTION_TYPE_CHOICE, db1Type ),
                                            TransferOfflineArb.getString( TransferOfflineArb.CONNECTION_TYPE_TITLE ),
                                            CHANGE_DB_HELP ) )
                return false;
            
            // The user agreed, so db2 takes db1's class as its source, and later getDBClass calls
            // on db2 return db1's supported class.
            ProviderSettings settings =
                ((OfflineDBObjectProvider)db2).getSettings();
            DataTypeSettings db2DataTypeSettings = 
                settings.getDataTypeSettings();
            db2DataTypeSettings.setSource( db1Class );
        }else if( db2 instanceof OfflineDBObjectProvider &&
                  allowChange &&
                  !OfflineDBUtil.hasObjects( (OfflineDBObjectProvider)db2 ) )
        {
            /*
             * offer to downgrade db2 to the type of db1 by
             * changing db2's definition
             */
            
            String message =
              TransferOfflineArb.format( TransferOfflineArb.CONNECTION_TYPE_QUERY, db1Type, db2Type );
            
            // Declining leaves db2 unchanged and the method still returns true, since db2's type
            // is already an upgrade of db1's.
            if( MessageDialog.confirm( Ide.getMainWindow(), 
                                       message,
                                       TransferOfflineArb.getString( TransferOfflineArb.CONNECTION_TYPE_QUERY_TITLE ),
                                       DOWNGRADE_DB_HELP ) )
            {
                ProviderSettings settings =
                ((OfflineDBObjectProvider)db2).getSettings();
                DataTypeSettings db2DataTypeSettings = 
                    settings.getDataTypeSettings();
                db2DataTypeSettings.setSource( db1Class );                
            }            
        }
        
        // Reached when db2's type is on db1's upgrade paths, or after db2 has been retyped.
        return true;
    }
    
    /**
     * Gives the class used in comparisons. For an offline provider this is the source class from
     * its settings, otherwise the provider's own class. Either one is then mapped through
     * getSupportedClass. provider must not be null.
     */
    public static Class
        getDBClass( DBObjectProvider provider )
    {
        Class dbClass = provider.getClass();
        if( provider instanceof OfflineDBObjectProvider )
        {
            ProviderSettings settings =
                ((OfflineDBObjectProvider)provider).getSettings();
            DataTypeSettings dts = settings.getDataTypeSettings();
            dbClass = dts.getSource();
        }
        return DataTypeSettings.getSupportedClass( dbClass );
    }
    
    /**
     * Returns true when either provider is null. The checks run in order: an assignable class,
     * then an upgrade path from source to target, then a downgrade the user confirms. Unlike
     * getDBClass, the classes are not mapped through getSupportedClass. A provider that is not
     * offline is cast to Database.
     */
    public static boolean
        areCompatible( DBObjectProvider  source, 
                       DBObjectProvider  target )
    {
        boolean result = true;
        
        if( ( source != null ) &&
                ( target != null ) )
        {
            Class<? extends Database> sourceClass = null;
            
            if( source instanceof OfflineDBObjectProvider )
            {
                sourceClass = 
                    ((OfflineDBObjectProvider)source).getSettings().
                    getDataTypeSettings().getSource();
            }
            else
            {
                sourceClass = ((Database)source).getClass();
            }
            
            Class<? extends Database> targetClass = null;
            
            if( target instanceof OfflineDBObjectProvider )
            {
                targetClass = 
                    ((OfflineDBObjectProvider)target).getSettings().
                    getDataTypeSettings().getSource();
            }
            else
            {
                targetClass = ((Database)target).getClass();
            }
            
            // True when targetClass is sourceClass or one of its subclasses.
            result = sourceClass.isAssignableFrom( targetClass );
            
            if( !result )
            {
                Collection possibles =
                    DataTypeSettings.getUpgradePaths( sourceClass );
                              
                result = possibles.contains( targetClass );
            }
            
            if( !result )
            {
                // Last resort; it may open a confirmation dialog.
                result = isApprovedDowngrade( sourceClass, 
                                              targetClass );
            }
        }
                
        return result;
    }
    
    /**
     * Returns true only when targetClass can upgrade to sourceClass, which makes source-to-target
     * a downgrade, and the user confirms it in the dialog. Any other case yields false with no
     * dialog.
     */
    private static boolean 
        isApprovedDowngrade( Class<? extends Database> sourceClass, 
                             Class<? extends Database> targetClass )
    {
        boolean result = false;
        
        Collection possibles =
            DataTypeSettings.getUpgradePaths( targetClass );
        
        if( possibles.contains( sourceClass ) )
        {
            String sourceType = 
                DataTypeSettings.getSourceName( sourceClass );
            String targetType =
                DataTypeSettings.getSourceName( targetClass );
            
            String message =
                TransferOfflineArb.format( TransferOfflineArb.GEN_DOWNGRADE_QUERY, sourceType, targetType );
            
            if( MessageDialog.confirm( Ide.getMainWindow(), message,
                                       TransferOfflineArb.getString( TransferOfflineArb.GEN_DOWNGRADE_TITLE ), 
                                       DOWNGRADE_GEN_HELP ) )
            {
                result = true;
            }
        }
        
        return result;
    }
}
