/*
 * Runs once at add-in start-up to set up offline import bookkeeping. It registers the resolver
 * that maps references back to imported objects, and declares the four import-source properties on
 * offline providers along with their display names. It makes template expansion drop those same
 * properties from copies, and maps the .tcl extension that the OMB target writes to text content.
 */
package oracle.jdevimpl.offlinedb.transfer;

import java.util.ArrayList;

import oracle.ide.Addin;
import oracle.ide.db.PropertyDisplayRegistry;
import oracle.ide.model.ContentType;
import oracle.ide.model.Recognizer;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.TemplateExpander;
import oracle.javatools.db.property.Metadata;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdevimpl.offlinedb.OfflineDBObjectManager;

public class CoreTransferAddin implements Addin {

  @SuppressWarnings("unchecked")
  @Override
  public void initialize() {  
    //register resolvers
    OfflineDBObjectManager.registerResolver(ImportedReferenceResolver.class);
    Metadata m = Metadata.getInstance();
    // The connection, name and schema are plain strings kept on offline providers; the ID is
    // registered separately through the ID-property call.
    m.registerProperty(TransferConstants.IMPORT_SOURCE_CONNECTION, String.class, OfflineDBObjectProvider.class);
    m.registerProperty(TransferConstants.IMPORT_SOURCE_NAME, String.class, OfflineDBObjectProvider.class);
    m.registerProperty(TransferConstants.IMPORT_SOURCE_SCHEMA, String.class, OfflineDBObjectProvider.class);
    m.registerIDProperty(TransferConstants.IMPORT_SOURCE_ID, true, OfflineDBObjectProvider.class);
    PropertyDisplayRegistry.getInstance().registerBundle(TransferDisplayNamesRes.getBundle());
    //register for cloning
    ArrayList<String> propsToClear = new ArrayList<String>();
    propsToClear.add("properties/" + TransferConstants.IMPORT_SOURCE_CONNECTION);
    propsToClear.add("properties/" + TransferConstants.IMPORT_SOURCE_ID);
    propsToClear.add("properties/" + TransferConstants.IMPORT_SOURCE_NAME);
    propsToClear.add("properties/" + TransferConstants.IMPORT_SOURCE_SCHEMA);
    TemplateExpander.registerPropertiesToClear(DBObject.class, propsToClear, false);
    //need to handle the TCL filetype
    Recognizer.mapExtensionToContentType(".tcl", ContentType.TEXT);
  }
}
