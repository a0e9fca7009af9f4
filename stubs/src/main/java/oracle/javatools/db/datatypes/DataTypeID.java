// Stand-in for the host IDE: database object IDs.
package oracle.javatools.db.datatypes;

import oracle.javatools.db.BaseObjectID;

/** A data type, by name (e.g. VARCHAR2). */
public class DataTypeID extends BaseObjectID {
  public DataTypeID(String name) {
    super("DATATYPE", null, name, null, null);
  }
}
