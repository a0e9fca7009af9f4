// Stand-in for the host IDE: one store of named database connections.
package oracle.jdeveloper.db;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.javatools.db.DBException;
import oracle.javatools.db.Database;
import oracle.javatools.db.ora.OracleDatabaseImpl;

/**
 * A store of connections: each name has a url, user and password, kept as {@code <name>.url} etc.
 * in the properties file the store is named after.
 */
public class DatabaseConnections {
  private static final String[] KEYS = { "url", "user", "password" };
  private static final Map<String, Database> s_open = new HashMap<String, Database>();
  private final String m_storeName;

  /** @param storeName the path of the store's properties file */
  public DatabaseConnections(String storeName) {
    m_storeName = storeName;
  }

  public String getStoreName() {
    return m_storeName;
  }

  public String[] listConnections() {
    List<String> names = new ArrayList<String>();
    try {
      for (String key : load().stringPropertyNames()) {
        if (key.endsWith(".url")) {
          names.add(key.substring(0, key.length() - 4));
        }
      }
    } catch (ConnectionException e) {
      // an unreadable store lists nothing
    }
    names.sort(null);
    return names.toArray(new String[names.size()]);
  }

  /**
   * The connection's url, user and password, or null when the store has no such connection.
   */
  public Properties getProperties(String connName) throws ConnectionException {
    Properties all = load();
    if (all.getProperty(connName + ".url") == null) {
      return null;
    }
    Properties p = new Properties();
    for (String key : KEYS) {
      p.setProperty(key, all.getProperty(connName + "." + key, ""));
    }
    return p;
  }

  /** The open database of the connection; the same one each time. */
  public Database getDatabase(String connName) throws DBException {
    Properties p;
    try {
      p = getProperties(connName);
    } catch (ConnectionException e) {
      throw new DBException(e.getMessage(), e);
    }
    if (p == null) {
      throw new DBException("No connection " + connName + " in " + m_storeName);
    }
    String key = m_storeName + "\n" + connName + "\n" + p.getProperty("url");
    synchronized (s_open) {
      Database db = s_open.get(key);
      if (db == null) {
        try {
          db = new OracleDatabaseImpl(connName, m_storeName,
            DriverManager.getConnection(p.getProperty("url"), p.getProperty("user"), p.getProperty("password")));
        } catch (SQLException e) {
          throw new DBException("Cannot connect to " + connName + ": " + e.getMessage(), e);
        }
        s_open.put(key, db);
      }
      return db;
    }
  }

  /** Adds the connection (url, user, password in p) at the end of the store's file. */
  void add(String connName, Properties p) throws ConnectionException {
    Properties added = new Properties();
    for (String key : KEYS) {
      added.setProperty(connName + "." + key, p.getProperty(key, ""));
    }
    File file = new File(m_storeName);
    try {
      StringWriter text = new StringWriter();
      added.store(text, null);
      String old = file.exists() ? Files.readString(file.toPath(), StandardCharsets.UTF_8) : "";
      Files.writeString(file.toPath(), old + (old.isEmpty() || old.endsWith("\n") ? "" : "\n") +
                        text.toString().replaceFirst("#.*\\R", ""), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new ConnectionException("Cannot write " + m_storeName, e);
    }
  }

  private Properties load() throws ConnectionException {
    Properties all = new Properties();
    File file = new File(m_storeName);
    if (file.exists()) {
      try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
        all.load(r);
      } catch (IOException e) {
        throw new ConnectionException("Cannot read " + m_storeName, e);
      }
    }
    return all;
  }
}
