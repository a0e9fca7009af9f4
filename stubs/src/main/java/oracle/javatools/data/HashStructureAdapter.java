// Stand-in for the host IDE: hierarchical property storage.
package oracle.javatools.data;

/** A typed view over a HashStructure. */
public class HashStructureAdapter {
  protected final HashStructure _hash;

  protected HashStructureAdapter(HashStructure hash) {
    _hash = hash;
  }
}
