// Stand-in for the host IDE: the base of transfer policies.
package oracle.ideimpl.db.transfer;

import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferPolicy;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.diff.Difference;
import oracle.javatools.util.ModelUtil;

/**
 * Holds the descriptor of the transfer and places copies in the target schema.
 */
public abstract class AbstractTransferPolicy implements TransferPolicy {
  protected TransferDescriptor m_td;

  public AbstractTransferPolicy() {}

  /**
   * Removes the differences the transfer must not apply; here none.
   */
  protected Difference filterDiff(Difference diff) {
    return diff;
  }

  /**
   * The schema of the target used when an object names none that the target has.
   */
  protected abstract Schema getDefaultSchema();

  /**
   * The descriptor's target schema, else the object's own schema by name, found in the provider;
   * the default schema when the provider has neither.
   */
  protected Schema getTargetSchema(DBObjectProvider target, SchemaObject so) throws DBException {
    String name = m_td.getTargetSchemaName();
    if (!ModelUtil.hasLength(name) && so.getSchema() != null) {
      name = so.getSchema().getName();
    }
    Schema schema = ModelUtil.hasLength(name) ? target.getSchema(name) : null;
    return schema != null ? schema : getDefaultSchema();
  }

  /**
   * Puts the object in its schema of the target (see getTargetSchema).
   */
  protected void setTargetSchema(DBObjectProvider target, SchemaObject so) {
    try {
      so.setSchema(getTargetSchema(target, so));
    } catch (DBException e) {
      TransferLog.getLogger().warning("cannot find the target schema of " + so.getName()
                                      + ": " + e.getMessage());
    }
  }

  /**
   * True for an object of the PUBLIC schema.
   */
  protected boolean isPublic(SchemaObject so) {
    Schema schema = so.getSchema();
    return schema != null && "PUBLIC".equals(schema.getName());
  }
}
