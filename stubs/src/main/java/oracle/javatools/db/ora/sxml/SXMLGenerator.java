// Stand-in for the host IDE: SXML generation.
package oracle.javatools.db.ora.sxml;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.db.BaseObjectID;
import oracle.javatools.db.Column;
import oracle.javatools.db.Constraint;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.Index;
import oracle.javatools.db.NameBasedID;
import oracle.javatools.db.Relation;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.Table;
import oracle.javatools.db.View;
import oracle.javatools.db.datatypes.DataTypeID;
import oracle.javatools.db.marshal.DBObjectXMLHandler;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writes tables (columns, keys, indexes) and views (columns, query) as SXML documents in the
 * namespace {@value #NAMESPACE}, and reads them back.
 */
public class SXMLGenerator {
  public static final String NAMESPACE = "http://xmlns.oracle.com/ku";
  private static final String[] KEYS = { "PRIMARY KEY", "PRIMARY_KEY", "UNIQUE", "UNIQUE_KEY", "FOREIGN KEY", "FOREIGN_KEY" };

  /** The SXML of a table or view; throws UnsupportedTypeForSXMLException for other types. */
  public Document generateSXML(SchemaObject obj) {
    if (!(obj instanceof Table || obj instanceof View)) {
      throw new UnsupportedTypeForSXMLException(obj.getType());
    }
    Document doc = DBObjectXMLHandler.newBuilder().newDocument();
    Element root = add(doc, doc, obj.getType(), null);
    root.setAttribute("version", "1.0");
    put(doc, root, "SCHEMA", obj.getSchema() == null ? null : obj.getSchema().getName());
    put(doc, root, "NAME", obj.getName());
    Relation rel = (Relation) obj;
    Element body = obj instanceof Table ? add(doc, root, "RELATIONAL_TABLE", null) : root;
    Element cols = add(doc, body, "COL_LIST", null);
    for (Column c : rel.getColumns()) {
      Element ce = add(doc, cols, "COL_LIST_ITEM", null);
      put(doc, ce, "NAME", c.getName());
      DBObjectID type = (DBObjectID) c.getProperty("dataType");
      put(doc, ce, "DATATYPE", type == null ? null : ((BaseObjectID) type).getName());
      put(doc, ce, "LENGTH", c.getProperty("size"));
      put(doc, ce, "SCALE", c.getProperty("scale"));
      put(doc, ce, "DEFAULT", c.getProperty("default"));
      if (Boolean.TRUE.equals(c.getProperty("notNull"))) {
        add(doc, ce, "NOT_NULL", null);
      }
    }
    if (obj instanceof View) {
      put(doc, root, "SUBQUERY", obj.getProperty("queryText"));
      return XMLDocument.wrap(doc);
    }
    for (int k = 0; k < KEYS.length; k += 2) {
      Element list = null;
      for (Constraint c : rel.getConstraints()) {
        if (KEYS[k].equals(c.getConstraintType())) {
          list = list != null ? list : add(doc, body, KEYS[k + 1] + "_CONSTRAINT_LIST", null);
          Element ce = add(doc, list, KEYS[k + 1] + "_CONSTRAINT_LIST_ITEM", null);
          put(doc, ce, "NAME", c.getName());
          names(doc, ce, c.getColumnIDs());
          if (!c.isEnabled()) {
            add(doc, ce, "DISABLE", null);
          }
          BaseObjectID ref = (BaseObjectID) c.getProperty("referenceID");
          if (ref != null) {
            Element re = add(doc, ce, "REFERENCES", null);
            BaseObjectID table = (BaseObjectID) ref.getParent();
            put(doc, re, "SCHEMA", table == null ? ref.getSchemaName() : table.getSchemaName());
            put(doc, re, "NAME", table == null ? null : table.getName());
            put(doc, re, "CONSTRAINT", ref.getName());
            try {
              DBObject key = ref.resolveID();
              if (key instanceof Constraint) {
                names(doc, re, ((Constraint) key).getColumnIDs());
              }
            } catch (DBException e) {
              // the referenced columns are left out
            }
          }
        }
      }
    }
    Index[] indexes = ((Table) obj).getIndexes();
    Element list = indexes.length == 0 ? null : add(doc, body, "INDEX_LIST", null);
    for (Index i : indexes) {
      Element ie = add(doc, list, "INDEX_LIST_ITEM", null);
      put(doc, ie, "NAME", i.getName());
      if (Boolean.TRUE.equals(i.getProperty("unique"))) {
        add(doc, ie, "UNIQUE", null);
      }
      Element cl = add(doc, ie, "COL_LIST", null);
      for (Object expr : (List<?>) i.getProperty("columnExpressions", new ArrayList<Object>())) {
        put(doc, add(doc, cl, "COL_LIST_ITEM", null), "NAME", expr);
      }
    }
    return XMLDocument.wrap(doc);
  }

  private static void names(Document doc, Element parent, List<DBObjectID> ids) {
    Element cl = add(doc, parent, "COL_LIST", null);
    for (DBObjectID id : ids) {
      put(doc, add(doc, cl, "COL_LIST_ITEM", null), "NAME", ((BaseObjectID) id).getName());
    }
  }

  private static Element add(Document doc, org.w3c.dom.Node parent, String tag, Object text) {
    Element e = doc.createElementNS(NAMESPACE, tag);
    if (text != null) {
      e.setTextContent(text.toString());
    }
    parent.appendChild(e);
    return e;
  }

  private static void put(Document doc, Element parent, String tag, Object text) {
    if (text != null) {
      add(doc, parent, tag, text);
    }
  }

  /** The table or view of an SXML document; its IDs are name-based IDs of provider. */
  public static DBObject readSXML(Element root, DBObjectProvider provider) throws DBException {
    boolean table = root.getLocalName().equals("TABLE");
    String schemaName = text(root, "SCHEMA");
    Schema schema = provider == null || schemaName == null ? null : provider.getSchema(schemaName);
    schema = schema != null || schemaName == null ? schema : new Schema(schemaName);
    Relation rel = table ? new Table(text(root, "NAME"), schema) : new View(text(root, "NAME"), schema);
    rel.setID(new NameBasedID(rel, provider));
    Element body = table ? child(root, "RELATIONAL_TABLE") : root;
    for (Element ce : items(body, "COL_LIST")) {
      Column c = new Column(text(ce, "NAME"));
      rel.addColumn(c);
      c.setID(new NameBasedID(c, provider));
      String type = text(ce, "DATATYPE");
      c.setProperty("dataType", type == null ? null : new DataTypeID(type));
      c.setProperty("size", number(ce, "LENGTH"));
      c.setProperty("scale", number(ce, "SCALE"));
      c.setProperty("default", text(ce, "DEFAULT"));
      c.setProperty("notNull", child(ce, "NOT_NULL") == null ? null : Boolean.TRUE);
    }
    if (!table) {
      rel.setProperty("queryText", text(root, "SUBQUERY"));
      return rel;
    }
    for (int k = 0; k < KEYS.length; k += 2) {
      for (Element ke : items(body, KEYS[k + 1] + "_CONSTRAINT_LIST")) {
        Constraint c = new Constraint(text(ke, "NAME"), KEYS[k]);
        rel.addConstraint(c);
        c.setID(new NameBasedID(c, provider));
        c.setProperty("columnIDs", columnIDs(ke, rel.getID(), provider));
        c.setProperty("enabled", child(ke, "DISABLE") == null ? null : Boolean.FALSE);
        Element re = child(ke, "REFERENCES");
        if (re != null) {
          NameBasedID t = new NameBasedID("TABLE", text(re, "SCHEMA"), text(re, "NAME"), null, provider);
          c.setProperty("referenceID", new NameBasedID("CONSTRAINT", t.getSchemaName(), text(re, "CONSTRAINT"), t, provider));
        }
      }
    }
    for (Element ie : items(body, "INDEX_LIST")) {
      Index i = new Index(text(ie, "NAME"));
      ((Table) rel).addIndex(i);
      i.setID(new NameBasedID(i, provider));
      i.setProperty("unique", child(ie, "UNIQUE") == null ? null : Boolean.TRUE);
      List<String> exprs = new ArrayList<String>();
      for (Element ce : items(ie, "COL_LIST")) {
        exprs.add(text(ce, "NAME"));
      }
      i.setProperty("columnExpressions", exprs);
    }
    return rel;
  }

  private static List<DBObjectID> columnIDs(Element e, DBObjectID table, DBObjectProvider provider) {
    List<DBObjectID> ids = new ArrayList<DBObjectID>();
    for (Element ce : items(e, "COL_LIST")) {
      ids.add(new NameBasedID("COLUMN", ((BaseObjectID) table).getSchemaName(), text(ce, "NAME"), table, provider));
    }
    return ids;
  }

  private static Element child(Element e, String tag) {
    for (Element c : DBObjectXMLHandler.children(e)) {
      if (c.getLocalName().equals(tag)) {
        return c;
      }
    }
    return null;
  }

  private static List<Element> items(Element e, String listTag) {
    Element list = child(e, listTag);
    return list == null ? new ArrayList<Element>() : DBObjectXMLHandler.children(list);
  }

  private static String text(Element e, String tag) {
    Element c = child(e, tag);
    return c == null ? null : c.getTextContent();
  }

  private static Integer number(Element e, String tag) {
    String t = text(e, tag);
    return t == null ? null : Integer.valueOf(t);
  }
}
