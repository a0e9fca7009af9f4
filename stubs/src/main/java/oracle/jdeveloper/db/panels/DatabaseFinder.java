// Stand-in for the host IDE: finds the database of a connection.
package oracle.jdeveloper.db.panels;

import oracle.javatools.db.Database;

public final class DatabaseFinder {
  private DatabaseFinder() {}

  /**
   * The database of the named connection, or null when it cannot be opened.
   */
  public static Database findDatabase(String connName) {
    return null;
  }
}
