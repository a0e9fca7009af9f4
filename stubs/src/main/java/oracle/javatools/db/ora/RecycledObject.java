// Stand-in for the host IDE: Oracle recycle bin objects.
package oracle.javatools.db.ora;

import oracle.javatools.db.SystemObject;

/** An object in the recycle bin. */
public interface RecycledObject extends SystemObject {
}
