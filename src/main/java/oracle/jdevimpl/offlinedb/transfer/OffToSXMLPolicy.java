/*
 * Transfer policy for offline sources whose generate target is SXML or OMB. It reports no existing
 * objects at the target, so every object counts as new. copyForTransfer resolves each descriptor
 * against the source provider and copies the result, dropping offline-only content. getDifferences
 * then lists every copy as a leaf under one root, so all copied objects are included in the
 * output.
 */
package oracle.jdevimpl.offlinedb.transfer;

import oracle.ide.db.SchemaObjectDescriptor;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.ide.db.transfer.TransferPolicy;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.diff.ResultSet;

/**
 * The TransferPolicy for an offline 2 SXML transfer.
 */
public class OffToSXMLPolicy implements TransferPolicy {

  /**
   * See TransferPolicy.
   */
  public SystemObject[]
    findExistingObjects(TransferDescriptor td)
      throws TransferFailedException {
    // An array of nulls, one per descriptor, so no source object is ever matched against an
    // existing target object.
    return new SystemObject[td.getSchemaObjectDescriptors().length];
  }

  /**
   * See TransferPolicy.
   */
  public SystemObject[]
    copyForTransfer(TransferDescriptor td, SystemObject[] existingObjects)
      throws TransferFailedException {

    try {
      DBObjectProvider pro = td.getSourceProvider();
      SchemaObjectDescriptor[] descs = td.getSchemaObjectDescriptors();
      SystemObject[] copiedObjects = new SystemObject[descs.length];
      for (int i=0; i<descs.length; i++) {
        // The copy at index i always comes from descriptor i, so the copies line up with the
        // descriptors and with the null existing-object array.
        copiedObjects[i] = (SystemObject)
          descs[i].unwrapSystemObjectDescriptor(pro).copyTo(null);

        // offline only objects should not be transferred (eg rowdata)
        TransferOfflineUtil.removeOfflineOnlyObjects(copiedObjects[i]);
      }
      return copiedObjects;
    }
    catch (DBException dbe) {
      // A DBException from resolving or copying any one descriptor ends the whole copy and reaches
      // the caller wrapped as a TransferFailedException.
      throw new TransferFailedException(dbe);
    }
  }

  /**
   * See TransferPolicy.
   */
  public ResultSet
    getDifferences(SystemObject[] existingObjects, SystemObject[] copiedObjects) {

      // The root LIST node holds both arrays, and each copied object then gets its own LEAF entry
      // built with rs as its parent and a null existing side.
      ResultSet rs =
        new ResultSet(null, existingObjects, copiedObjects, null, "LIST");
      //always add all the objects to the result set
      for (SystemObject obj : copiedObjects) {
        new ResultSet(rs, null, obj, null, "LEAF");
      }
      return rs;
  }
}
