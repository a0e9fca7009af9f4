// Stand-in for the host IDE: the Oracle database provider (over H2 in Oracle mode).
package oracle.javatools.db.ora;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.javatools.db.AbstractDatabase;
import oracle.javatools.db.Column;
import oracle.javatools.db.Constraint;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObjectCriteria;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.Index;
import oracle.javatools.db.NameBasedID;
import oracle.javatools.db.Relation;
import oracle.javatools.db.Schema;
import oracle.javatools.db.Sequence;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.Table;
import oracle.javatools.db.View;
import oracle.javatools.db.datatypes.DataTypeID;

/**
 * A database read through JDBC metadata (and the information schema where metadata lacks
 * something). Each read gives fresh objects with name-based IDs of this provider.
 */
public class OracleDatabaseImpl extends AbstractDatabase {
  private static final List<String> KEY_TYPES = Arrays.asList("PRIMARY KEY", "UNIQUE", "FOREIGN KEY");
  private static final Map<String, String> TYPES = Map.of("CHARACTER VARYING", "VARCHAR2",
    "CHARACTER", "CHAR", "NUMERIC", "NUMBER", "DECFLOAT", "NUMBER", "BINARY VARYING", "RAW",
    "CHARACTER LARGE OBJECT", "CLOB", "BINARY LARGE OBJECT", "BLOB");
  private static final Set<String> SIZED = Set.of("CHARACTER VARYING", "CHARACTER", "NUMERIC", "BINARY VARYING");
  private final Connection m_connection;

  public OracleDatabaseImpl(String connectionName, String storeName, Connection connection) {
    super(connectionName, storeName);
    m_connection = connection;
  }

  /**
   * Only tables, views and sequences are listed here, whereas the IDE's Oracle provider also lists
   * other Oracle object types, such as synonyms, triggers, packages and procedures.
   */
  public String[] listObjectTypes() {
    return new String[] { "TABLE", "VIEW", "SEQUENCE" };
  }

  /** The name as SQL writes it: plain upper-case identifiers as they are, others quoted. */
  public String getExternalName(String name) {
    return name == null || name.matches("[A-Z][A-Z0-9_$#]*") ? name : "\"" + name.replace("\"", "\"\"") + "\"";
  }

  public Schema[] listSchemas(boolean refresh) {
    List<Schema> list = new ArrayList<Schema>();
    try (ResultSet rs = m_connection.getMetaData().getSchemas()) {
      while (rs.next()) {
        if (!"INFORMATION_SCHEMA".equals(rs.getString("TABLE_SCHEM"))) {
          list.add(schema(rs.getString("TABLE_SCHEM")));
        }
      }
    } catch (SQLException e) {
      return new Schema[0];
    }
    return list.toArray(new Schema[list.size()]);
  }

  public Schema getSchema(String name) throws DBException {
    for (Schema s : listSchemas(false)) {
      if (s.getName().equals(name)) {
        return s;
      }
    }
    return null;
  }

  /** The connection's current schema. */
  public Schema getDefaultSchema() {
    try {
      return schema(m_connection.getSchema());
    } catch (SQLException e) {
      return null;
    }
  }

  public SystemObject getObject(DBObjectCriteria criteria) throws DBException {
    Collection<SystemObject> objs = listObjects(criteria);
    return objs.isEmpty() ? null : objs.iterator().next();
  }

  /** Tables, views and sequences of the criteria's types (others find nothing), schema and name. */
  public Collection<SystemObject> listObjects(DBObjectCriteria criteria) throws DBException {
    List<String> types = Arrays.asList(criteria.getTypes() == null ? listObjectTypes() : criteria.getTypes());
    List<SystemObject> objs = new ArrayList<SystemObject>();
    Schema[] schemas = criteria.getSchema() == null ? listSchemas(false) :
      new Schema[] { getSchema(criteria.getSchema().getName()) };
    try {
      DatabaseMetaData md = m_connection.getMetaData();
      for (Schema s : schemas) {
        if (s == null) {
          continue;
        }
        Map<String, String> names = new LinkedHashMap<String, String>();
        try (ResultSet rs = md.getTables(null, escape(s.getName()), escape(criteria.getName()),
                                         new String[] { "BASE TABLE", "VIEW" })) {
          while (rs.next()) {
            names.put(rs.getString("TABLE_NAME"), "VIEW".equals(rs.getString("TABLE_TYPE")) ? "VIEW" : "TABLE");
          }
        }
        for (Map.Entry<String, String> e : names.entrySet()) {
          if (types.contains(e.getValue())) {
            objs.add(relation(md, s, e.getKey(), "VIEW".equals(e.getValue())));
          }
        }
        if (types.contains("SEQUENCE")) {
          sequences(s, criteria.getName(), objs);
        }
      }
    } catch (SQLException e) {
      throw new DBException(e.getMessage(), e);
    }
    return objs;
  }

  /** Runs one statement on the connection. */
  protected void execute(String sql) throws DBException {
    try (Statement st = m_connection.createStatement()) {
      st.execute(sql);
    } catch (SQLException e) {
      throw new DBException(e.getMessage() + "\n" + sql, e);
    }
  }

  private Schema schema(String name) {
    Schema s = new Schema(name);
    s.setID(new NameBasedID(s, this));
    return s;
  }

  /** A view (columns, query text) or table (columns, keys, indexes that back no key). */
  private Relation relation(DatabaseMetaData md, Schema s, String name, boolean view) throws SQLException {
    String sn = s.getName();
    Relation r = view ? new View(name, s) : new Table(name, s);
    r.setID(new NameBasedID(r, this));
    try (ResultSet rs = md.getColumns(null, escape(sn), escape(name), "%")) {
      while (rs.next()) {
        Column c = new Column(rs.getString("COLUMN_NAME"));
        r.addColumn(c);
        c.setID(new NameBasedID(c, this));
        String type = rs.getString("TYPE_NAME");
        int size = rs.getInt("COLUMN_SIZE");
        int scale = rs.getInt("DECIMAL_DIGITS");
        boolean date = "TIMESTAMP".equals(type) && scale == 0;
        c.setProperty("dataType", new DataTypeID(date ? "DATE" : TYPES.getOrDefault(type, type)));
        if ("TIMESTAMP".equals(type) && !date) {
          c.setProperty("size", scale);
        } else if (SIZED.contains(type)) {
          c.setProperty("size", size);
          c.setProperty("scale", "NUMERIC".equals(type) && scale > 0 ? scale : null);
        }
        c.setProperty("notNull", rs.getInt("NULLABLE") == DatabaseMetaData.columnNoNulls ? Boolean.TRUE : null);
        c.setProperty("default", rs.getString("COLUMN_DEF"));
      }
    }
    if (view) {
      try (ResultSet rs = query("SELECT VIEW_DEFINITION FROM INFORMATION_SCHEMA.VIEWS" +
                                " WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?", sn, name)) {
        ((View) r).setQueryText(rs.next() ? rs.getString(1) : null);
      }
      return r;
    }
    Table t = (Table) r;
    List<Object[]> keys = new ArrayList<Object[]>();
    try (ResultSet rs = md.getPrimaryKeys(null, sn, name)) {
      while (rs.next()) {
        keys.add(new Object[] { "PRIMARY KEY", rs.getString("PK_NAME"), rs.getInt("KEY_SEQ"), rs.getString("COLUMN_NAME"), null });
      }
    }
    try (ResultSet rs = query("SELECT c.CONSTRAINT_NAME, k.ORDINAL_POSITION, k.COLUMN_NAME" +
                              " FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS c JOIN INFORMATION_SCHEMA.KEY_COLUMN_USAGE k" +
                              " ON k.CONSTRAINT_SCHEMA = c.CONSTRAINT_SCHEMA AND k.CONSTRAINT_NAME = c.CONSTRAINT_NAME" +
                              " WHERE c.CONSTRAINT_TYPE = 'UNIQUE' AND c.TABLE_SCHEMA = ? AND c.TABLE_NAME = ?", sn, name)) {
      while (rs.next()) {
        keys.add(new Object[] { "UNIQUE", rs.getString(1), rs.getInt(2), rs.getString(3), null });
      }
    }
    try (ResultSet rs = md.getImportedKeys(null, sn, name)) {
      while (rs.next()) {
        String refSchema = rs.getString("PKTABLE_SCHEM");
        DBObjectID refTable = new NameBasedID("TABLE", refSchema, rs.getString("PKTABLE_NAME"), null, this);
        keys.add(new Object[] { "FOREIGN KEY", rs.getString("FK_NAME"), rs.getInt("KEY_SEQ"), rs.getString("FKCOLUMN_NAME"),
          new NameBasedID("CONSTRAINT", refSchema, rs.getString("PK_NAME"), refTable, this) });
      }
    }
    keys.sort(Comparator.comparing((Object[] k) -> KEY_TYPES.indexOf(k[0])).thenComparing(k -> (String) k[1])
              .thenComparing(k -> (Integer) k[2]));
    for (Object[] k : keys) {
      Constraint c = t.getConstraint((String) k[1]);
      if (c == null) {
        t.addConstraint(c = new Constraint((String) k[1], (String) k[0]));
        c.setID(new NameBasedID(c, this));
        c.setProperty("referenceID", k[4]);
      }
      List<DBObjectID> ids = c.getColumnIDs();
      ids.add(t.getColumn((String) k[3]).getID());
      c.setProperty("columnIDs", ids);
    }
    Set<String> generated = new HashSet<String>();
    try (ResultSet rs = query("SELECT INDEX_NAME FROM INFORMATION_SCHEMA.INDEXES" +
                              " WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? AND IS_GENERATED", sn, name)) {
      while (rs.next()) {
        generated.add(rs.getString(1));
      }
    }
    try (ResultSet rs = md.getIndexInfo(null, sn, name, false, false)) {
      while (rs.next()) {
        String in = rs.getString("INDEX_NAME");
        if (in == null || generated.contains(in)) {
          continue;
        }
        Index i = t.getIndex(in);
        if (i == null) {
          t.addIndex(i = new Index(in));
          i.setID(new NameBasedID(i, this));
          i.setProperty("unique", rs.getBoolean("NON_UNIQUE") ? null : Boolean.TRUE);
        }
        List<String> cols = new ArrayList<String>((List<String>) i.getProperty("columnExpressions", new ArrayList<String>()));
        cols.add(rs.getString("COLUMN_NAME"));
        i.setProperty("columnExpressions", cols);
      }
    }
    return t;
  }

  private void sequences(Schema s, String name, List<SystemObject> objs) throws SQLException {
    try (ResultSet rs = query("SELECT SEQUENCE_NAME, START_VALUE, INCREMENT FROM INFORMATION_SCHEMA.SEQUENCES" +
                              " WHERE SEQUENCE_SCHEMA = ? AND SEQUENCE_NAME LIKE ? ESCAPE '\\'" +
                              " ORDER BY SEQUENCE_NAME", s.getName(), escape(name))) {
      while (rs.next()) {
        Sequence q = new Sequence(rs.getString(1), s);
        q.setID(new NameBasedID(q, this));
        q.setProperty("startWith", rs.getLong(2));
        q.setProperty("incrementBy", rs.getLong(3));
        objs.add(q);
      }
    }
  }

  /** The result of a query with parameters (closed with its statement). */
  private ResultSet query(String sql, String... params) throws SQLException {
    PreparedStatement ps = m_connection.prepareStatement(sql);
    ps.closeOnCompletion();
    for (int i = 0; i < params.length; i++) {
      ps.setString(i + 1, params[i]);
    }
    return ps.executeQuery();
  }

  /** A metadata pattern matching exactly name (null: anything). */
  private static String escape(String name) {
    return name == null ? "%" : name.replace("\\", "\\\\").replace("_", "\\_").replace("%", "\\%");
  }
}
