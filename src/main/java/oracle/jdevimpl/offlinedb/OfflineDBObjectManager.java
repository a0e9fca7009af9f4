package oracle.jdevimpl.offlinedb;

import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.ide.db.model.DBObjectProviderNode;
import oracle.ide.model.Recognizer;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DBObjectProviderFactory;
import oracle.javatools.db.ReferenceID;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.browser.SchemaObjectNode;

/**
 * Creates the offline database providers and runs the registered resolvers of unresolved
 * references.
 */
public class OfflineDBObjectManager {

  private static final Set<Class<? extends UnresolvedReferenceResolver>> s_resolvers =
    new LinkedHashSet<Class<? extends UnresolvedReferenceResolver>>();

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
  public static void registerResolver(Class<? extends UnresolvedReferenceResolver> resolver) {
    s_resolvers.add(resolver);
  }

  /**
   * The provider of the .offlinedb file at url, or null for any other URL.
   */
  private static DBObjectProvider createProvider(URL url) {
    return url.getPath().endsWith(".offlinedb") ? new OfflineDBObjectProvider(url) : null;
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
