// Stand-in for the host IDE: hierarchical property storage.
package oracle.javatools.data;

import java.util.LinkedHashMap;

/** Properties by name. */
public class HashStructure extends LinkedHashMap<String, Object> {
}
