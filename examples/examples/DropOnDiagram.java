package examples;

import java.nio.file.Paths;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.db.SchemaObjectDescriptor;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.javatools.db.AbstractDatabase;
import oracle.javatools.db.DBObjectCriteria;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SystemObject;
import oracle.jdeveloper.db.DatabaseConnectionStores;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.transfer.OfflineTransferHelper;
import oracle.jdeveloper.offlinedb.wizard.ProviderChooser;
import oracle.jdeveloper.offlinedb.wizard.SchemaChooser;

/**
 * The provider and schema choosers, as a diagram would call them when objects of connection HR
 * are dropped on it: asks where to model them (ProviderChooser: copy into an offline database of
 * the project, or leave them in the connection) and from which schema (SchemaChooser), then
 * copies them into the offline database through an import descriptor.
 */
public class DropOnDiagram {
  public static void main(String[] args) throws Exception {
    Ide.loadExtensions();
    Ide.openWorkspace(Paths.get(args.length > 0 ? args[0] : "sample/Sample.jws").toAbsolutePath().toUri()
                        .toURL());
    Context context = Context.newIdeContext();
    AbstractDatabase hr =
      (AbstractDatabase) DatabaseConnectionStores.getInstance().getCurrentStore().getDatabase("HR");

    DBObjectProvider target = ProviderChooser.choose(context,
      OfflineDBObjectProvider.listDBObjectProviders(Ide.getActiveProject()).get(0), false);
    Schema schema = target == null ? null : SchemaChooser.choose(context, hr, hr.getSchema("HR"));
    if (!(target instanceof OfflineDBObjectProvider) || schema == null) {
      System.out.println(target == null || schema == null ? "cancelled" : "modelled in " + target);
    } else if (OfflineTransferHelper.isCompatibleDatabase(hr, target, true)) {
      TransferDescriptor td = OfflineTransferHelper.createImportDescriptor();
      td.setSource(hr.getConnectionName());
      td.setSourceConnectionStore(hr.getConnectionStore());
      td.setTarget(((OfflineDBObjectProvider) target).getURL());
      td.setSchemaObjectDescriptors(SchemaObjectDescriptor.createDescriptors(hr.listObjects(
        DBObjectCriteria.createCriteria(new String[] { "TABLE", "VIEW", "SEQUENCE" }, schema, null))
        .toArray(new SystemObject[0]), false));
      for (SystemObject so : td.getTransferManager().prepareAndTransfer(td)) {
        System.out.println("imported " + so.getType() + " " + so.getName() + " into " + target);
      }
    }
    System.exit(0);
  }
}
