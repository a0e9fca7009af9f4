package oracle.jdevimpl.offlinedb;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.ide.db.model.DBObjectProviderNode;
import oracle.ide.model.Recognizer;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DBObjectProviderFactory;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.ReferenceID;
import oracle.javatools.db.SystemObject;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.OfflineDBUtil;
import oracle.jdeveloper.offlinedb.browser.SchemaObjectNode;

/**
 * Creates the offline database providers and runs the registered resolvers of unresolved
 * references.
 */
public class OfflineDBObjectManager {

  /** Properties recording where an object came from or went to; they are not references. */
  private static final String[] RECORDS =
    { "OfflineDBConstants.IMPORT_SOURCE_ID", "OfflineDBConstants.GENERATE_TARGET_ID" };

  private static final Set<Class<? extends UnresolvedReferenceResolver>> s_resolvers =
    new LinkedHashSet<Class<? extends UnresolvedReferenceResolver>>();
  private static final Map<OfflineDBObjectProvider, Map<Class<?>, UnresolvedReferenceResolver>> s_instances =
    new HashMap<OfflineDBObjectProvider, Map<Class<?>, UnresolvedReferenceResolver>>();

  static {
    DBObjectProviderFactory.registerCreator(OfflineDBObjectManager::createProvider);
    for (String type : SchemaObjectRegistry.getInstance().getTypes()) {
      Recognizer.mapExtensionToClass("." + type.toLowerCase(), SchemaObjectNode.class);
    }
    Recognizer.mapExtensionToClass(".offlinedb", DBObjectProviderNode.class);
  }

  private OfflineDBObjectManager() {
  }

  /**
   * Registers a resolver class. Each offline database gets one instance of it.
   */
  public static synchronized void registerResolver(Class<? extends UnresolvedReferenceResolver> resolver) {
    s_resolvers.add(resolver);
  }

  /**
   * The one provider of the .offlinedb file at url, or null. The file need not exist yet: setting
   * the provider's source class (getSettings().getDataTypeSettings().setSource) writes it.
   */
  public static OfflineDBObjectProvider getProvider(URL url) {
    try {
      return (OfflineDBObjectProvider) DBObjectProviderFactory.findOrCreateProvider(url);
    }
    catch (DBException | ClassCastException e) {
      return null;
    }
  }

  /**
   * The provider of the .offlinedb file at url (another spelling of a file URL gets the same one),
   * or null for any other URL.
   */
  private static DBObjectProvider createProvider(URL url) {
    if (!url.getPath().endsWith(".offlinedb")) {
      return null;
    }
    try {
      URL file = url.getProtocol().equals("file") ? URLFileSystem.toFile(url).toURI().toURL() : url;
      return file.toString().equals(url.toString()) ? new OfflineDBObjectProvider(url) : getProvider(file);
    }
    catch (MalformedURLException e) {
      return null;
    }
  }

  /**
   * The provider's instance of each registered resolver, made on first use.
   */
  private static synchronized Collection<UnresolvedReferenceResolver> getResolvers(OfflineDBObjectProvider pro) {
    Map<Class<?>, UnresolvedReferenceResolver> made =
      s_instances.computeIfAbsent(pro, p -> new LinkedHashMap<Class<?>, UnresolvedReferenceResolver>());
    for (Class<? extends UnresolvedReferenceResolver> c : s_resolvers) {
      if (!made.containsKey(c)) {
        try {
          made.put(c, c.getConstructor(OfflineDBObjectProvider.class).newInstance(pro));
        }
        catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    return new ArrayList<UnresolvedReferenceResolver>(made.values());
  }

  /**
   * Called when pro has saved obj: references in its other objects that a resolver finds
   * unresolved and resolved by obj or one of its descendants are pointed at that object, and those
   * objects are saved.
   */
  public static void fixUnresolvedReferences(OfflineDBObjectProvider pro, SystemObject obj) throws DBException {
    for (UnresolvedReferenceResolver r : getResolvers(pro)) {
      if (!r.couldFixUnresolvedReferences(obj)) {
        continue;
      }
      List<DBObjectID> ids = new ArrayList<DBObjectID>();
      collectIDs(obj, ids);
      for (Object o : OfflineDBUtil.loadAllObjects(pro)) {
        SystemObject other = (SystemObject) o;
        Map<DBObjectID, DBObjectID> map = new HashMap<DBObjectID, DBObjectID>();
        if (other == obj) {
          continue;
        }
        for (DBObjectID ref : DBUtil.getReferenceIDs(other, false, DBUtil.IDQuery.EXTERNAL, RECORDS)) {
          for (DBObjectID id : r.isUnresolvedReference(ref) ? ids : List.<DBObjectID>of()) {
            if (r.resolvesUnresolvedReference(id, ref)) {
              map.put(ref, id);
              break;
            }
          }
        }
        if (!map.isEmpty()) {
          DBUtil.replaceReferenceIDs(other, map);
          pro.updateObject(other, other);
        }
      }
    }
  }

  private static void collectIDs(DBObject obj, List<DBObjectID> ids) {
    ids.add(obj.getID());
    for (DBObject kid : obj.getOwnedObjects()) {
      collectIDs(kid, ids);
    }
  }

  /**
   * The object the first of pro's resolvers that knows it finds for ref, or null.
   */
  public static DBObject resolveReferenceID(OfflineDBObjectProvider pro, ReferenceID ref) {
    for (UnresolvedReferenceResolver r : getResolvers(pro)) {
      DBObject obj = r.resolveReferenceID(ref);
      if (obj != null) {
        return obj;
      }
    }
    return null;
  }

  /**
   * Points references that the offline database cannot resolve at objects saved later.
   */
  public abstract static class UnresolvedReferenceResolver {

    private final OfflineDBObjectProvider m_provider;

    protected UnresolvedReferenceResolver(OfflineDBObjectProvider pro) {
      m_provider = pro;
    }

    /**
     * The offline database this resolver works for.
     */
    protected OfflineDBObjectProvider getProvider() {
      return m_provider;
    }

    /**
     * True when the object with ID id is what unresolved refers to.
     */
    public abstract boolean resolvesUnresolvedReference(DBObjectID id, DBObjectID unresolved);

    /**
     * True when id is a reference this resolver can fix.
     */
    public abstract boolean isUnresolvedReference(DBObjectID id);

    /**
     * True when saving obj might fix unresolved references.
     */
    public abstract boolean couldFixUnresolvedReferences(DBObject obj);

    /**
     * The object ref refers to, or null.
     */
    public abstract DBObject resolveReferenceID(ReferenceID ref);
  }
}
