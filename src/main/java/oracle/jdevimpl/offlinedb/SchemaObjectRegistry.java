package oracle.jdevimpl.offlinedb;

import java.util.Collection;
import java.util.List;

/**
 * The schema object types an offline database keeps in files.
 */
public class SchemaObjectRegistry {

  private static final SchemaObjectRegistry s_instance = new SchemaObjectRegistry();

  private final List<String> m_types = List.of("TABLE", "VIEW", "SEQUENCE");

  private SchemaObjectRegistry() {
  }

  public static SchemaObjectRegistry getInstance() {
    return s_instance;
  }

  /**
   * The types, in display order.
   */
  public Collection<String> getTypes() {
    return m_types;
  }
}
