// Stand-in for the host IDE: DDL generation.
package oracle.javatools.db.ddl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.javatools.db.BaseObjectID;
import oracle.javatools.db.Column;
import oracle.javatools.db.Constraint;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.Index;
import oracle.javatools.db.Schema;
import oracle.javatools.db.Sequence;
import oracle.javatools.db.Table;
import oracle.javatools.db.View;
import oracle.javatools.db.diff.ResultSet;

/**
 * Writes Oracle-style CREATE, DROP and ALTER statements (without terminators) for tables, views
 * and sequences. Foreign keys are added by ALTER TABLE after all tables; disabled keys are left out.
 */
public class DDLGenerator {
  private static final List<String> DDL_PROPERTIES = Arrays.asList("dataType", "size", "scale", "notNull",
    "default", "constraintType", "columnIDs", "referenceID", "enabled", "columnExpressions", "unique");

  /** A generator for objects of provider (the statements do not depend on it). */
  public DDLGenerator(DBObjectProvider provider) {
  }

  /** CREATE statements: tables (with keys and indexes) and sequences, then views, then foreign keys. */
  public DDL getCreateDDL(DDLOptions options, DBObject[] objects) {
    DDL ddl = new DDL();
    DDL views = new DDL();
    DDL fks = new DDL();
    for (DBObject obj : objects) {
      String name = name(options, obj);
      if (obj instanceof Table) {
        Table t = (Table) obj;
        List<String> parts = new ArrayList<String>();
        for (Column c : t.getColumns()) {
          parts.add(column(c, null));
        }
        for (Constraint c : t.getConstraints()) {
          if (c.isEnabled() && !"FOREIGN KEY".equals(c.getConstraintType())) {
            parts.add(constraint(options, c));
          } else if (c.isEnabled()) {
            fks.addStatement("ALTER TABLE " + name + " ADD " + constraint(options, c));
          }
        }
        ddl.addStatement("CREATE TABLE " + name + " (\n  " + String.join(",\n  ", parts) + "\n)");
        for (Index i : t.getIndexes()) {
          ddl.addStatement(index(options, i));
        }
      } else if (obj instanceof View) {
        views.addStatement("CREATE VIEW " + name + " AS\n" + ((View) obj).getQueryText());
      } else if (obj instanceof Sequence) {
        ddl.addStatement("CREATE SEQUENCE " + name + sequence(obj, "START WITH", "startWith") +
                         sequence(obj, "INCREMENT BY", "incrementBy"));
      }
    }
    ddl.append(views);
    ddl.append(fks);
    return ddl;
  }

  /** DROP statements (views first); a column, key or index is dropped from its table. */
  public DDL getDeleteDDL(DDLOptions options, DBObject[] objects) {
    DDL ddl = new DDL();
    DDL rest = new DDL();
    for (DBObject obj : objects) {
      String name = name(options, obj);
      if (obj instanceof View) {
        ddl.addStatement("DROP VIEW " + name);
      } else if (obj instanceof Table) {
        rest.addStatement("DROP TABLE " + name + " CASCADE CONSTRAINTS");
      } else if (obj instanceof Sequence) {
        rest.addStatement("DROP SEQUENCE " + name);
      } else if (obj instanceof Index) {
        ddl.addStatement("DROP INDEX " + name);
      } else {
        ddl.addStatement("ALTER TABLE " + name(options, obj.getParent()) + " DROP " + obj.getType() + " " +
                         quote(obj.getName()));
      }
    }
    ddl.append(rest);
    return ddl;
  }

  /**
   * ALTER statements turning the A side of a one-object diff into its B side, for its applicable
   * nodes: dropped keys and indexes, then added, modified and dropped columns, then added keys
   * and indexes. A changed view is replaced; a sequence gets its new increment. A one-sided diff
   * gives CREATE or DROP statements.
   */
  public DDL getAlterDDL(DDLOptions options, ResultSet diff) {
    DBObject a = (DBObject) diff.a();
    DBObject b = (DBObject) diff.b();
    if (a == null || b == null) {
      return a == null ? getCreateDDL(options, new DBObject[] { b }) : getDeleteDDL(options, new DBObject[] { a });
    }
    DDL ddl = new DDL();
    DDL columns = new DDL();
    DDL adds = new DDL();
    String table = name(options, b);
    for (ResultSet d : diff.getChildren()) {
      if (!d.isApplicable()) {
        continue;
      }
      if (b instanceof View) {
        ddl.addStatement("CREATE OR REPLACE VIEW " + table + " AS\n" + ((View) b).getQueryText());
        break;
      }
      if (b instanceof Sequence && d.getName().equals("incrementBy")) {
        ddl.addStatement("ALTER SEQUENCE " + table + sequence(b, "INCREMENT BY", "incrementBy"));
      }
      for (ResultSet k : d.isList() ? d.getChildren() : new ArrayList<ResultSet>()) {
        DBObject ka = (DBObject) k.a();
        DBObject kb = (DBObject) k.b();
        if (!k.isApplicable() || ka != null && kb != null && !changed(k)) {
          continue;
        }
        if (ka instanceof Column || kb instanceof Column) {
          String sql = "ALTER TABLE " + table + (ka == null ? " ADD (" + column((Column) kb, null) + ")" :
            kb == null ? " DROP COLUMN " + quote(ka.getName()) : " MODIFY (" + column((Column) kb, (Column) ka) + ")");
          columns.addStatement(sql);
          continue;
        }
        if (ka != null) {
          ddl.append(getDeleteDDL(options, new DBObject[] { ka }));
        }
        if (kb instanceof Index) {
          adds.addStatement(index(options, (Index) kb));
        } else if (kb instanceof Constraint && ((Constraint) kb).isEnabled()) {
          adds.addStatement("ALTER TABLE " + table + " ADD " + constraint(options, (Constraint) kb));
        }
      }
    }
    ddl.append(columns);
    ddl.append(adds);
    return ddl;
  }

  /** Whether an applicable property that DDL writes differs in the pair. */
  private static boolean changed(ResultSet pair) {
    for (ResultSet p : pair.getChildren()) {
      if (p.isApplicable() && DDL_PROPERTIES.contains(p.getName())) {
        return true;
      }
    }
    return false;
  }

  /** A column definition; with old, for MODIFY (NULL or NOT NULL only when it changed). */
  private static String column(Column c, Column old) {
    DBObjectID type = (DBObjectID) c.getProperty("dataType");
    Object size = c.getProperty("size");
    Object scale = c.getProperty("scale");
    String sql = quote(c.getName()) + " " + (type == null ? "" : ((BaseObjectID) type).getName()) +
      (size == null ? "" : "(" + size + (scale == null ? "" : "," + scale) + ")");
    Object def = c.getProperty("default");
    Object oldDef = old == null ? null : old.getProperty("default");
    if (def != null) {
      sql += " DEFAULT " + def;
    } else if (def == null && oldDef != null) {
      sql += " DEFAULT NULL";
    }
    boolean notNull = Boolean.TRUE.equals(c.getProperty("notNull"));
    if (old == null || notNull != Boolean.TRUE.equals(old.getProperty("notNull"))) {
      sql += notNull ? " NOT NULL" : old == null ? "" : " NULL";
    }
    return sql;
  }

  private String constraint(DDLOptions options, Constraint c) {
    String sql = "CONSTRAINT " + quote(c.getName()) + " " + c.getConstraintType() + " " + columns(c.getColumnIDs());
    BaseObjectID ref = (BaseObjectID) c.getProperty("referenceID");
    if (ref != null) {
      DBObject key = null;
      try {
        key = ref.resolveID();
      } catch (DBException e) {
        // named by the ID alone, referencing the primary key
      }
      BaseObjectID table = (BaseObjectID) ref.getParent();
      sql += " REFERENCES " + (key instanceof Constraint && key.getParent() != null ?
        name(options, key.getParent()) + " " + columns(((Constraint) key).getColumnIDs()) :
        qualify(options, table.getSchemaName(), table.getName()));
    }
    return sql;
  }

  private static String columns(List<DBObjectID> ids) {
    List<String> names = new ArrayList<String>();
    for (DBObjectID id : ids) {
      names.add(quote(((BaseObjectID) id).getName()));
    }
    return "(" + String.join(", ", names) + ")";
  }

  private String index(DDLOptions options, Index i) {
    List<String> exprs = (List<String>) i.getProperty("columnExpressions", new ArrayList<String>());
    return "CREATE " + (Boolean.TRUE.equals(i.getProperty("unique")) ? "UNIQUE " : "") + "INDEX " +
      name(options, i) + " ON " + name(options, i.getParent()) + " (" + String.join(", ", exprs) + ")";
  }

  private static String sequence(DBObject seq, String clause, String key) {
    Object v = seq.getProperty(key);
    return v == null ? "" : " " + clause + " " + v;
  }

  /** The name of a schema object or index, schema-qualified when the options say so. */
  private String name(DDLOptions options, DBObject obj) {
    Schema s = DBUtil.getSchema(obj);
    return qualify(options, s == null ? null : s.getName(), obj.getName());
  }

  private static String qualify(DDLOptions options, String schema, String name) {
    return (options.isSchemaQualified() && schema != null ? quote(schema) + "." : "") + quote(name);
  }

  /** name as is when it is a plain upper-case identifier, else in double quotes. */
  private static String quote(String name) {
    return name.matches("[A-Z][A-Z0-9_$#]*") ? name : "\"" + name.replace("\"", "\"\"") + "\"";
  }
}
