// Stand-in for the host IDE: what to transfer, from where, to where and how.
package oracle.ide.db.transfer;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.db.SchemaObjectDescriptor;
import oracle.javatools.data.HashStructure;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DBObjectProviderFactory;
import oracle.javatools.db.SystemObject;
import oracle.jdeveloper.db.panels.DatabaseFinder;

/** A transfer: source and target (a connection name String or an offline database URL), objects, policy, targets, options. */
public class TransferDescriptor {
  private final List<TransferTarget> m_targets = new ArrayList<TransferTarget>();
  private final TransferManager m_manager = new TransferManager();
  private HashStructure m_properties;
  private Object m_source;
  private Object m_target;
  private Class<? extends TransferPolicy> m_policy;
  private SchemaObjectDescriptor[] m_descriptors;
  private DBObjectID[] m_objectIDs;
  private boolean m_reconcile;
  private boolean m_manualReconcile;
  private boolean m_replace;
  private boolean m_cascadeDelete;
  private boolean m_plusSqlScript;
  private String m_targetSchemaName;
  private String m_targetTableSpace;
  private String m_importGenerateConn;
  private String m_sourceApplicationName;
  private String m_sourceProjectName;
  private String m_sourceConnectionStore;
  private TransferState m_state;

  /** A copy of this descriptor; not implemented yet. */
  public TransferDescriptor copyTo(Object target) {
    return null;
  }

  /** The descriptor's settings, shared by its transfer targets; not implemented yet. */
  public HashStructure getProperties() {
    return m_properties;
  }

  /** The target of the class, made through its (TransferDescriptor) constructor the first time. */
  public synchronized TransferTarget getOrCreateTransferTarget(Class<? extends TransferTarget> type) {
    TransferTarget t = getTransferTarget(type);
    if (t == null) {
      try {
        t = type.getDeclaredConstructor(TransferDescriptor.class).newInstance(this);
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException(e);
      }
      m_targets.add(t);
    }
    return t;
  }

  public synchronized TransferTarget getTransferTarget(Class<? extends TransferTarget> type) {
    for (TransferTarget t : m_targets) {
      if (t.getClass() == type) {
        return t;
      }
    }
    return null;
  }

  public synchronized void removeTransferTarget(Class<? extends TransferTarget> type) {
    m_targets.removeIf(t -> t.getClass() == type);
  }

  /** The targets, or null when there are none. */
  public synchronized TransferTarget[] getTransferTargets() {
    return m_targets.isEmpty() ? null : m_targets.toArray(new TransferTarget[0]);
  }

  public Object getSource() {
    return m_source;
  }

  public void setSource(Object source) {
    m_source = source;
  }

  public Object getTarget() {
    return m_target;
  }

  public void setTarget(Object target) {
    m_target = target;
  }

  public DBObjectProvider getSourceProvider() throws DBException {
    return findProvider(m_source);
  }

  public DBObjectProvider getTargetProvider() throws DBException {
    return findProvider(m_target);
  }

  private static DBObjectProvider findProvider(Object ident) throws DBException {
    if (ident instanceof URL) {
      return DBObjectProviderFactory.findOrCreateProvider((URL) ident);
    }
    return ident instanceof String ? DatabaseFinder.findDatabase((String) ident) : null;
  }

  public SchemaObjectDescriptor[] getSchemaObjectDescriptors() {
    return m_descriptors;
  }

  public void setSchemaObjectDescriptors(SchemaObjectDescriptor[] descriptors) {
    m_descriptors = descriptors;
  }

  public DBObjectID[] getObjectIDs() {
    return m_objectIDs;
  }

  public void setObjectIDs(DBObjectID[] ids) {
    m_objectIDs = ids;
  }

  public SystemObject[] getSystemObjects() throws DBException {
    DBObjectProvider pro = getSourceProvider();
    SystemObject[] sos = new SystemObject[m_descriptors == null ? 0 : m_descriptors.length];
    for (int i = 0; i < sos.length; i++) {
      sos[i] = m_descriptors[i].unwrapSystemObjectDescriptor(pro);
    }
    return sos;
  }

  /** The objects and those they depend on; not implemented yet. */
  public SystemObject[] getSystemObjectsAndDependencies() {
    return null;
  }

  /** The objects, and if asked those they depend on; not implemented yet. */
  public SystemObject[] getSystemObjectsAndDependencies(boolean dependencies) throws DBException {
    return null;
  }

  public Class<? extends TransferPolicy> getPolicy() {
    return m_policy;
  }

  public void setPolicy(Class<? extends TransferPolicy> policy) {
    m_policy = policy;
  }

  public String getTargetSchemaName() {
    return m_targetSchemaName;
  }

  public void setTargetSchemaName(String name) {
    m_targetSchemaName = name;
  }

  public String getTargetTableSpace() {
    return m_targetTableSpace;
  }

  public void setTargetTableSpace(String name) {
    m_targetTableSpace = name;
  }

  public TransferManager getTransferManager() {
    return m_manager;
  }

  public TransferState getTransferState() {
    return m_state;
  }

  public TransferState initialiseTransferState() {
    m_state = new TransferState();
    return m_state;
  }

  public boolean isReconcile() {
    return m_reconcile;
  }

  public void setReconcile(boolean reconcile) {
    m_reconcile = reconcile;
  }

  public boolean isManualReconcile() {
    return m_manualReconcile;
  }

  public void setManualReconcile(boolean manual) {
    m_manualReconcile = manual;
  }

  public boolean isReplace() {
    return m_replace;
  }

  public void setReplace(boolean replace) {
    m_replace = replace;
  }

  public boolean isCascadeDelete() {
    return m_cascadeDelete;
  }

  public void setCascadeDelete(boolean cascade) {
    m_cascadeDelete = cascade;
  }

  public boolean isPlusSqlScript() {
    return m_plusSqlScript;
  }

  public void setPlusSqlScrip(boolean plus) {
    m_plusSqlScript = plus;
  }

  public String getImportGenerateConn() {
    return m_importGenerateConn;
  }

  public void setImportGenerateConn(String property) {
    m_importGenerateConn = property;
  }

  public String getSourceApplicationName() {
    return m_sourceApplicationName;
  }

  public void setSourceApplicationName(String name) {
    m_sourceApplicationName = name;
  }

  public String getSourceProjectName() {
    return m_sourceProjectName;
  }

  public void setSourceProjectName(String name) {
    m_sourceProjectName = name;
  }

  public String getSourceConnectionStore() {
    return m_sourceConnectionStore;
  }

  public void setSourceConnectionStore(String store) {
    m_sourceConnectionStore = store;
  }
}
