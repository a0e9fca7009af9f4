/*
 * Lets the offline object manager treat ReferenceIDs as references that may point at locally
 * imported objects. It decides when such a reference is unresolved, and which objects can fix one.
 * It maps a reference to the offline object imported from it, and accepts an object as a match
 * either by ID equality or by being the imported version of the referenced object.
 */
package oracle.jdevimpl.offlinedb.transfer;

import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.ReferenceID;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdevimpl.offlinedb.OfflineDBObjectManager;

public class ImportedReferenceResolver extends OfflineDBObjectManager.UnresolvedReferenceResolver {

    public ImportedReferenceResolver(OfflineDBObjectProvider pro) {
        super(pro);
    }

    /**
     * Matches by the two-argument equals first; failing that, it resolves id and checks whether
     * that object is the imported version of the unresolved reference. A resolve failure counts as
     * no match.
     */
    public boolean resolvesUnresolvedReference(DBObjectID id, DBObjectID unresolved) {
        if (unresolved.equals(id, false)) {
            return true;
        }
        try {
            DBObject obj = id.resolveID();
            if (obj != null && TransferOfflineUtil.isImportedVersion(obj, unresolved)) {
                return true;
            }
        } catch (DBException dbe) {
        }
        return false;
    }

    public boolean isUnresolvedReference(DBObjectID id) {
        // Both the ID and its uppermost parent must be ReferenceIDs; a ReferenceID under a
        // non-reference parent is not treated as unresolved.
        return 
          id instanceof ReferenceID && DBUtil.getUppermostParent(id) instanceof ReferenceID;    
    
    }

    public boolean couldFixUnresolvedReferences(DBObject obj) {
        // Only objects carrying an import source ID can stand in for an unresolved reference.
        return obj.getProperty(TransferConstants.IMPORT_SOURCE_ID) != null;
    }

    public DBObject resolveReferenceID(ReferenceID ref) {
        return TransferOfflineUtil.findImportedObject(getProvider(), ref);
    }

}
