// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Finds or creates the provider of a URL through the registered creators. */
public class DBObjectProviderFactory {
  private static final List<Function<URL, DBObjectProvider>> s_creators =
    new ArrayList<Function<URL, DBObjectProvider>>();
  private static final Map<String, DBObjectProvider> s_providers = new HashMap<String, DBObjectProvider>();

  /** Adds a creator; it returns null for URLs it does not serve. */
  public static synchronized void registerCreator(Function<URL, DBObjectProvider> creator) {
    s_creators.add(creator);
  }

  /** The provider already made for url, or null. */
  public static synchronized DBObjectProvider findProvider(URL url) {
    return url == null ? null : s_providers.get(url.toString());
  }

  /** The provider made for url, else the first one a creator makes (cached), else null. */
  public static synchronized DBObjectProvider findOrCreateProvider(URL url) throws DBException {
    DBObjectProvider p = findProvider(url);
    for (int i = 0; p == null && url != null && i < s_creators.size(); i++) {
      p = s_creators.get(i).apply(url);
      if (p != null) {
        s_providers.put(url.toString(), p);
      }
    }
    return p;
  }
}
