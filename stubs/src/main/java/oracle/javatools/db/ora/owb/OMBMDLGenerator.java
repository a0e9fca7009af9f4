// Stand-in for the host IDE: OMB script generation.
package oracle.javatools.db.ora.owb;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.db.BaseObjectID;
import oracle.javatools.db.Column;
import oracle.javatools.db.Constraint;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Index;
import oracle.javatools.db.Relation;
import oracle.javatools.db.Table;
import oracle.javatools.db.ddl.DDL;
import oracle.javatools.db.ddl.DDLOptions;
import oracle.javatools.db.property.PropertyAction;

/**
 * Writes OMBCREATE and OMBDROP commands for tables, views and sequences. A command's lines are
 * joined by " \" and a new line, and each command ends with " \".
 */
public class OMBMDLGenerator {
  /** A generator for objects of provider (the commands do not depend on it). */
  public OMBMDLGenerator(DBObjectProvider provider) {
  }

  /** Tables, views and sequences can be created and dropped. */
  public boolean supportsAction(String type, PropertyAction.Type action) {
    return action != PropertyAction.Type.UPDATE &&
      ("TABLE".equals(type) || "VIEW".equals(type) || "SEQUENCE".equals(type));
  }

  public DDL getCreateDDL(DDLOptions options, DBObject[] objects) {
    DDL ddl = new DDL();
    for (DBObject obj : objects) {
      if (!supportsAction(obj.getType(), PropertyAction.Type.CREATE)) {
        continue;
      }
      List<String> lines = new ArrayList<String>();
      lines.add("OMBCREATE " + obj.getType() + " " + quote(obj.getName()));
      if (obj instanceof Relation) {
        for (Column c : ((Relation) obj).getColumns()) {
          lines.add(column(c));
        }
      }
      if (obj instanceof Table) {
        for (Constraint c : ((Table) obj).getConstraints()) {
          String kind = c.getConstraintType().replace(' ', '_').replace("UNIQUE", "UNIQUE_KEY");
          String line = "ADD " + kind + " " + quote(c.getName()) + " SET REF COLUMNS " + names(c.getColumnIDs());
          BaseObjectID ref = (BaseObjectID) c.getProperty("referenceID");
          if (ref != null && ref.getParent() != null) {
            line += " SET REFERENCE KEY " + quote(ref.getName()) + " OF TABLE " +
              quote(((BaseObjectID) ref.getParent()).getName());
          }
          lines.add(line);
        }
        for (Index i : ((Table) obj).getIndexes()) {
          lines.add("ADD INDEX " + quote(i.getName()) + " SET PROPERTIES (INDEX_TYPE) VALUES ('" +
                    (Boolean.TRUE.equals(i.getProperty("unique")) ? "UNIQUE" : "NONUNIQUE") + "')" +
                    " SET REF COLUMNS " + list((List<?>) i.getProperty("columnExpressions", new ArrayList<Object>())));
        }
      } else if (obj.getProperty("queryText") != null) {
        lines.add("SET PROPERTIES (VIEW_QUERY) VALUES (" + quote((String) obj.getProperty("queryText")) + ")");
      } else if (obj.getType().equals("SEQUENCE")) {
        lines.add(properties(obj, new String[][] { { "startWith", "START_WITH" }, { "incrementBy", "INCREMENT_BY" } }));
      }
      ddl.addStatement(String.join(" \\\n", lines) + " \\");
    }
    return ddl;
  }

  public DDL getDeleteDDL(DDLOptions options, DBObject[] objects) {
    DDL ddl = new DDL();
    for (DBObject obj : objects) {
      if (supportsAction(obj.getType(), PropertyAction.Type.DELETE)) {
        ddl.addStatement("OMBDROP " + obj.getType() + " " + quote(obj.getName()) + " \\");
      }
    }
    return ddl;
  }

  private static String column(Column c) {
    return "ADD COLUMN " + quote(c.getName()) + " " + properties(c, new String[][] {
      { "dataType", "DATATYPE" }, { "size", "LENGTH" }, { "scale", "SCALE" }, { "notNull", "NOT_NULL" },
      { "default", "DEFAULT_VALUE" } });
  }

  /** "SET PROPERTIES (..) VALUES (..)" for the set properties named in keys (key, OMB name). */
  private static String properties(DBObject obj, String[][] keys) {
    List<String> props = new ArrayList<String>();
    List<String> values = new ArrayList<String>();
    for (String[] k : keys) {
      Object v = obj.getProperty(k[0]);
      if (v != null) {
        props.add(k[1]);
        values.add(v instanceof Number ? v.toString() : v instanceof Boolean ? ((Boolean) v ? "1" : "0") :
                   quote(v instanceof BaseObjectID ? ((BaseObjectID) v).getName() : v.toString()));
      }
    }
    return "SET PROPERTIES (" + String.join(", ", props) + ") VALUES (" + String.join(", ", values) + ")";
  }

  private static String names(List<DBObjectID> ids) {
    List<String> names = new ArrayList<String>();
    for (DBObjectID id : ids) {
      names.add(((BaseObjectID) id).getName());
    }
    return list(names);
  }

  private static String list(List<?> names) {
    List<String> quoted = new ArrayList<String>();
    for (Object n : names) {
      quoted.add(quote(n.toString()));
    }
    return "(" + String.join(", ", quoted) + ")";
  }

  private static String quote(String s) {
    return "'" + s.replace("'", "''") + "'";
  }
}
