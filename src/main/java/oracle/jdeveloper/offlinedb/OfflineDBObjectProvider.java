package oracle.jdeveloper.offlinedb;

import java.net.URL;
import java.util.Collection;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectCriteria;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DatabaseDescriptor;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.ValidationException;
import oracle.jdeveloper.offlinedb.browser.SchemaObjectNode;
import oracle.jdeveloper.offlinedb.model.ProviderSettings;
import oracle.jdevimpl.offlinedb.SchemaObjectRegistry;
import oracle.jdevimpl.offlinedb.browser.BaseOfflineDBObjectNode;

/**
 * A DBObjectProvider over the object files of one offline database. Its URL is the database's
 * settings file, <project folder>/database/<DB>/<DB>.offlinedb.
 */
public class OfflineDBObjectProvider implements DBObjectProvider {

  private final URL m_url;
  private final ProviderSettings m_settings = new ProviderSettings();
  private final NodeCache m_nodeCache = new NodeCache();
  private final ObjectFactory m_objectFactory = new ObjectFactory();

  /**
   * Constructor for the offline database whose settings file is at url.
   */
  public OfflineDBObjectProvider(URL url) {
    m_url = url;
  }

  /**
   * The offline database of the context's element, or null.
   */
  public static OfflineDBObjectProvider getDBObjectProvider(Context context) {
    return null;
  }

  /**
   * The offline databases of the project.
   */
  public static List<OfflineDBObjectProvider> listDBObjectProviders(Project project) {
    return null;
  }

  /**
   * The URL of the database's settings file.
   */
  public URL getURL() {
    return m_url;
  }

  /**
   * The nodes of this database's object files.
   */
  public NodeCache getNodeCache() {
    return m_nodeCache;
  }

  /**
   * Makes objects and their IDs for this database.
   */
  public ObjectFactory getObjectFactory() {
    return m_objectFactory;
  }

  /**
   * The settings kept in the .offlinedb file.
   */
  public ProviderSettings getSettings() {
    return m_settings;
  }

  /**
   * The descriptor of the database type the offline database models.
   */
  public DatabaseDescriptor getDescriptor() {
    return null;
  }

  /**
   * True when this database depends on other.
   */
  public boolean isDependentProvider(OfflineDBObjectProvider other) {
    return false;
  }

  /**
   * The object held in the node's file.
   */
  public SystemObject getObject(SchemaObjectNode node) throws DBException {
    return null;
  }

  /**
   * The object held in the node's file.
   */
  public SystemObject getObject(BaseOfflineDBObjectNode node) throws DBException {
    return null;
  }

  public SystemObject getObject(DBObjectCriteria criteria) throws DBException {
    return null;
  }

  public SchemaObject getObject(String type, Schema schema, String name) throws DBException {
    return null;
  }

  public Collection<SystemObject> listObjects(DBObjectCriteria criteria) throws DBException {
    return null;
  }

  public Schema getSchema(String name) throws DBException {
    return null;
  }

  public Schema[] listSchemas(boolean refresh) {
    return null;
  }

  public Schema getDefaultSchema() {
    return null;
  }

  /**
   * Throws ValidationException when the object's property cannot be stored offline.
   */
  public void validateObjectProperty(DBObject obj, String property) throws ValidationException {
  }

  public String[] listObjectTypes() {
    return SchemaObjectRegistry.getInstance().getTypes().toArray(new String[0]);
  }

  public String getExternalName(String name) {
    return null;
  }

  public DBObject resolveID(DBObjectID id) throws DBException {
    return null;
  }

  public void createObject(SystemObject obj, boolean replace) throws DBException {
  }

  public void updateObject(SystemObject oldObj, SystemObject newObj) throws DBException {
  }

  public void deleteObject(SystemObject obj) throws DBException {
  }

  /**
   * Finds the nodes and files of this database's objects.
   */
  public class NodeCache {
    public Node findNode(SystemObject obj) {
      return null;
    }

    public Node findNode(DBObjectID id) {
      return null;
    }

    public URL findURL(SchemaObject obj) {
      return null;
    }
  }

  /**
   * Makes objects and IDs for this database.
   */
  public class ObjectFactory {
    /**
     * Makes sure obj carries an ID of this database.
     */
    public void ensureID(DBObject obj, boolean children, boolean replace) {
    }
  }
}
