package oracle.jdeveloper.offlinedb;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import oracle.ide.Context;
import oracle.ide.model.ContentSet;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.db.BaseObjectID;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectCriteria;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.DatabaseDescriptor;
import oracle.javatools.db.IdentifierBasedID;
import oracle.javatools.db.Index;
import oracle.javatools.db.NameBasedID;
import oracle.javatools.db.ReferenceID;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.Table;
import oracle.javatools.db.TemporaryObjectID;
import oracle.javatools.db.ValidationException;
import oracle.jdeveloper.offlinedb.model.OfflineDBProjectSettings;
import oracle.jdeveloper.offlinedb.model.ProviderSettings;
import oracle.jdevimpl.offlinedb.OfflineDBObjectManager;
import oracle.jdevimpl.offlinedb.SchemaObjectRegistry;
import oracle.jdevimpl.offlinedb.browser.BaseOfflineDBObjectNode;
import oracle.jdevimpl.offlinedb.model.DBObjectPersistence;

/**
 * A DBObjectProvider over the object files of one offline database. Its URL is the database's
 * settings file, <project folder>/database/<DB>/<DB>.offlinedb; each schema is a folder beside it
 * holding one XML file per object, <NAME>.table, <NAME>.view or <NAME>.sequence. Each file is read
 * once, so everyone shares its object.
 */
public class OfflineDBObjectProvider implements DBObjectProvider {

  private final URL m_url;
  private final File m_dir;
  private final ProviderSettings m_settings;
  private final NodeCache m_nodeCache = new NodeCache();
  private final ObjectFactory m_objectFactory = new ObjectFactory();
  private final Map<String, Schema> m_schemas = new HashMap<String, Schema>();
  private final Map<File, SystemObject> m_objects = new HashMap<File, SystemObject>();
  private final Map<File, String> m_savedXML = new HashMap<File, String>();

  /**
   * Constructor for the offline database whose settings file is at url. Use
   * OfflineDBObjectManager.getProvider(url) to share the one provider of a URL.
   */
  public OfflineDBObjectProvider(URL url) {
    m_url = url;
    File settings = URLFileSystem.toFile(url);
    m_dir = settings.getParentFile();
    m_settings = new ProviderSettings(settings);
  }

  /**
   * The offline database of the context's element (or node), or null.
   */
  public static OfflineDBObjectProvider getDBObjectProvider(Context context) {
    Element e = context.getElement() != null ? context.getElement() : context.getNode();
    return OfflineDBObjectManager.getProvider(OfflineDBUtil.findProviderURL(e));
  }

  /**
   * The offline databases of the project.
   */
  public static List<OfflineDBObjectProvider> listDBObjectProviders(Project project) {
    List<OfflineDBObjectProvider> list = new ArrayList<OfflineDBObjectProvider>();
    ContentSet cs = OfflineDBProjectSettings.getDatabaseSettings(project).getContentSet();
    for (String name : cs.getDirectories("/")) {
      URL url = OfflineDBUtil.getProviderURL(cs.getAllRootDirs().getFirstEntry(), name);
      if (URLFileSystem.exists(url)) {
        list.add(OfflineDBObjectManager.getProvider(url));
      }
    }
    return list;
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
    return new DatabaseDescriptor(m_settings.getDataTypeSettings().getSource());
  }

  /**
   * True when IDs of other's objects may stay in this database's objects: only for this database
   * itself, as projects have no dependencies here.
   */
  public boolean isDependentProvider(OfflineDBObjectProvider other) {
    return other == this;
  }

  /**
   * The object held in the node's file.
   */
  public SystemObject getObject(BaseOfflineDBObjectNode node) throws DBException {
    return load(URLFileSystem.toFile(node.getURL()));
  }

  public SystemObject getObject(DBObjectCriteria criteria) throws DBException {
    Collection<SystemObject> found = listObjects(criteria);
    return found.isEmpty() ? null : found.iterator().next();
  }

  public SchemaObject getObject(String type, Schema schema, String name) throws DBException {
    return schema == null || !isStored(type) ? null : (SchemaObject) load(file(schema.getName(), name, type));
  }

  /**
   * The schema objects (and, when the criteria name the type, schemas) that match, by schema and
   * file name.
   */
  public Collection<SystemObject> listObjects(DBObjectCriteria criteria) throws DBException {
    List<SystemObject> list = new ArrayList<SystemObject>();
    String[] types = criteria.getTypes();
    Schema[] schemas = criteria.getSchema() == null ? listSchemas(false) :
      new Schema[] { schema(criteria.getSchema().getName()) };
    for (Schema s : schemas) {
      if (types != null && Arrays.asList(types).contains("SCHEMA") && criteria.matches(s)) {
        list.add(s);
      }
      File[] files = new File(m_dir, s.getName()).listFiles(File::isFile);
      if (files == null) {
        continue;
      }
      Arrays.sort(files);
      for (File f : files) {
        String n = f.getName();
        String type = n.substring(n.lastIndexOf('.') + 1).toUpperCase();
        if (isStored(type) && (types == null || Arrays.asList(types).contains(type)) &&
            (criteria.getName() == null || n.equals(criteria.getName() + "." + type.toLowerCase()))) {
          SystemObject obj = load(f);
          if (criteria.matches(obj)) {
            list.add(obj);
          }
        }
      }
    }
    return list;
  }

  public Schema getSchema(String name) throws DBException {
    return schema(name);
  }

  /**
   * The schema folders, sorted by name.
   */
  public Schema[] listSchemas(boolean refresh) {
    File[] dirs = m_dir.listFiles(File::isDirectory);
    List<Schema> list = new ArrayList<Schema>();
    for (File d : dirs == null ? new File[0] : dirs) {
      list.add(schema(d.getName()));
    }
    list.sort((a, b) -> a.getName().compareTo(b.getName()));
    return list.toArray(new Schema[list.size()]);
  }

  /**
   * The first schema, or null when there is none.
   */
  public Schema getDefaultSchema() {
    Schema[] schemas = listSchemas(false);
    return schemas.length == 0 ? null : schemas[0];
  }

  /**
   * Throws ValidationException when the object's property does not hold here: an index's column
   * expressions must name columns of its table.
   */
  public void validateObjectProperty(DBObject obj, String property) throws ValidationException {
    if (obj instanceof Index && "columnExpressions".equals(property)) {
      Table table = ((Index) obj).getTable();
      for (Object expr : (List<?>) obj.getProperty(property, List.of())) {
        if (table == null || table.getColumn(expr.toString().replace("\"", "")) == null) {
          throw new ValidationException(obj.getName() + ": no column " + expr);
        }
      }
    }
  }

  public String[] listObjectTypes() {
    return SchemaObjectRegistry.getInstance().getTypes().toArray(new String[0]);
  }

  /**
   * The name as stored, unchanged.
   */
  public String getExternalName(String name) {
    return name;
  }

  /**
   * An identifier-based ID is found by its identifier, else (like other IDs) by type, schema and
   * name through its parents; a reference still not found is offered to the resolvers.
   */
  public DBObject resolveID(DBObjectID id) throws DBException {
    if (id instanceof TemporaryObjectID) {
      return id.resolveID();
    }
    DBObject obj = null;
    if (id instanceof IdentifierBasedID) {
      String identifier = ((IdentifierBasedID) id).getIdentifier();
      BaseObjectID top = (BaseObjectID) DBUtil.getUppermostParent(id);
      SystemObject hint = getObject(top.getType(), schema(top.getSchemaName()), top.getName());
      obj = hint == null ? null : find(hint, identifier);
      if (obj == null) {
        for (SystemObject o : listObjects(DBObjectCriteria.createCriteria((String) null, null, null))) {
          if ((obj = find(o, identifier)) != null) {
            break;
          }
        }
      }
    }
    if (obj == null) {
      obj = DBUtil.getProviderDefinition(id, this);
    }
    if (obj == null && id instanceof ReferenceID) {
      obj = OfflineDBObjectManager.resolveReferenceID(this, (ReferenceID) id);
    }
    return obj;
  }

  private static DBObject find(DBObject obj, String identifier) {
    if (obj.getID() instanceof IdentifierBasedID &&
        identifier.equals(((IdentifierBasedID) obj.getID()).getIdentifier())) {
      return obj;
    }
    for (DBObject kid : obj.getOwnedObjects()) {
      DBObject found = find(kid, identifier);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /**
   * Writes the object's file (a schema: its folder); an existing one is replaced only when replace
   * is true. Then the resolvers fix references to it in other objects.
   */
  public void createObject(SystemObject obj, boolean replace) throws DBException {
    if (!replace && obj instanceof SchemaObject && fileOf(obj).exists()) {
      throw new DBException(obj + " exists");
    }
    save(obj);
  }

  /**
   * Writes newObj; the file of oldObj goes when the object was renamed.
   */
  public void updateObject(SystemObject oldObj, SystemObject newObj) throws DBException {
    File old = fileOf(oldObj);
    save(newObj);
    if (old != null && !old.equals(fileOf(newObj))) {
      delete(old);
    }
  }

  /**
   * The database's name.
   */
  public String toString() {
    return m_dir.getName();
  }

  private void save(SystemObject obj) throws DBException {
    write(obj);
    OfflineDBObjectManager.fixUnresolvedReferences(this, obj);
  }

  private synchronized void write(SystemObject obj) throws DBException {
    if (obj instanceof Schema) {
      new File(m_dir, obj.getName()).mkdirs();
      return;
    }
    if (!isStored(obj.getType())) {
      throw new DBException(obj.getType() + " objects cannot be kept offline");
    }
    SchemaObject so = (SchemaObject) obj;
    Schema s = so.getSchema() != null ? so.getSchema() : getDefaultSchema();
    if (s == null) {
      throw new DBException("No schema for " + obj.getName());
    }
    File old = fileOf(obj);
    so.setSchema(schema(s.getName()));
    m_objectFactory.ensureID(obj, true, true);
    File f = file(s.getName(), obj.getName(), obj.getType());
    String xml = toXML(obj);
    try {
      f.getParentFile().mkdirs();
      Files.writeString(f.toPath(), xml);
    }
    catch (IOException ioe) {
      throw new DBException(ioe);
    }
    if (!f.equals(old)) {
      delete(old);
    }
    m_objects.put(f, obj);
    m_savedXML.put(f, xml);
  }

  private synchronized void delete(File f) {
    if (f != null) {
      f.delete();
      m_objects.remove(f);
      m_savedXML.remove(f);
    }
  }

  private synchronized SystemObject load(File f) throws DBException {
    SystemObject obj = m_objects.get(f);
    if (obj == null && f.isFile()) {
      try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
        obj = (SystemObject) DBObjectPersistence.getPersistence(this).getDefaultHandler().read(r, this);
      }
      catch (IOException ioe) {
        throw new DBException(f + ": " + ioe.getMessage(), ioe);
      }
      ((SchemaObject) obj).setSchema(schema(f.getParentFile().getName()));
      m_objects.put(f, obj);
      m_savedXML.put(f, toXML(obj));
    }
    return obj;
  }

  private synchronized Schema schema(String name) {
    return name == null ? null : m_schemas.computeIfAbsent(name, n -> {
      Schema s = new Schema(n);
      s.setID(new NameBasedID("SCHEMA", null, n, null, this));
      return s;
    });
  }

  /**
   * The file the object was read from or saved to, else where it belongs; null for a schema
   * object without a schema.
   */
  private synchronized File fileOf(SystemObject obj) {
    for (Map.Entry<File, SystemObject> e : m_objects.entrySet()) {
      if (e.getValue() == obj) {
        return e.getKey();
      }
    }
    if (obj instanceof Schema) {
      return new File(m_dir, obj.getName());
    }
    Schema s = obj instanceof SchemaObject ? ((SchemaObject) obj).getSchema() : null;
    return s == null ? null : file(s.getName(), obj.getName(), obj.getType());
  }

  private File file(String schema, String name, String type) {
    return new File(new File(m_dir, schema), name + "." + type.toLowerCase());
  }

  private static boolean isStored(String type) {
    return type != null && SchemaObjectRegistry.getInstance().getTypes().contains(type);
  }

  private String toXML(DBObject obj) throws DBException {
    StringWriter w = new StringWriter();
    try {
      DBObjectPersistence.getPersistence(this).getDefaultHandler().write(obj, w);
    }
    catch (IOException ioe) {
      throw new DBException(ioe);
    }
    return w.toString();
  }

  /**
   * Finds the nodes and files of this database's objects.
   */
  public class NodeCache {
    /**
     * The node of the object's file.
     */
    public Node findNode(SystemObject obj) {
      URL url = obj instanceof SchemaObject ? findURL((SchemaObject) obj) : null;
      return url == null ? null : NodeFactory.findOrCreate(url);
    }

    /**
     * The node of the file holding the object of id (or its uppermost parent), or null.
     */
    public Node findNode(DBObjectID id) {
      try {
        DBObject obj = resolveID(id);
        while (obj != null && obj.getParent() != null) {
          obj = obj.getParent();
        }
        return obj instanceof SystemObject ? findNode((SystemObject) obj) : null;
      }
      catch (DBException dbe) {
        return null;
      }
    }

    /**
     * The URL of the object's file, or null.
     */
    public URL findURL(SchemaObject obj) {
      File f = fileOf(obj);
      return f == null ? null : OfflineDBUtil.toURL(f);
    }

    /**
     * True when the object of the file at url differs from what was last read or saved.
     */
    public boolean isChanged(URL url) {
      synchronized (OfflineDBObjectProvider.this) {
        File f = URLFileSystem.toFile(url);
        SystemObject obj = m_objects.get(f);
        try {
          return obj != null && !toXML(obj).equals(m_savedXML.get(f));
        }
        catch (DBException dbe) {
          return true;
        }
      }
    }
  }

  /**
   * Makes objects and IDs for this database.
   */
  public class ObjectFactory {
    /**
     * Makes sure obj (and, with children, its descendants) carries an identifier-based ID of this
     * database. An identifier-based ID keeps its identifier; a missing ID is made; any other ID is
     * replaced only with replace. References to replaced IDs follow, and a temporary ID pointing
     * at another new object gets that object's new ID.
     */
    public void ensureID(DBObject obj, boolean children, boolean replace) {
      Map<DBObjectID, DBObjectID> map = new HashMap<DBObjectID, DBObjectID>();
      assign(obj, children, replace, map);
      for (DBObjectID ref : DBUtil.getReferenceIDs(obj, false, DBUtil.IDQuery.ALL, null)) {
        if (ref instanceof TemporaryObjectID && !map.containsKey(ref)) {
          DBObject target;
          try {
            target = ref.resolveID();
          }
          catch (DBException dbe) {
            continue;
          }
          DBObject top = target;
          while (top.getParent() != null) {
            top = top.getParent();
          }
          if (top != obj && !(target.getID() instanceof IdentifierBasedID)) {
            ensureID(top, true, replace);
          }
          map.put(ref, target.getID());
        }
      }
      DBUtil.replaceReferenceIDs(obj, map);
    }

    private void assign(DBObject obj, boolean children, boolean replace, Map<DBObjectID, DBObjectID> map) {
      DBObjectID old = obj.getID();
      if (old == null || old instanceof IdentifierBasedID || replace) {
        String identifier = old instanceof IdentifierBasedID ? ((IdentifierBasedID) old).getIdentifier() :
          UUID.randomUUID().toString();
        obj.setID(new IdentifierBasedID(identifier, obj, OfflineDBObjectProvider.this));
        if (old != null) {
          map.put(old, obj.getID());
        }
      }
      for (DBObject kid : children ? obj.getOwnedObjects() : new DBObject[0]) {
        assign(kid, true, replace, map);
      }
    }
  }
}
