// Stand-in for the host IDE: database object XML files.
package oracle.javatools.db.marshal;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.javatools.db.AbstractDBObject;
import oracle.javatools.db.BaseObjectID;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.IdentifierBasedID;
import oracle.javatools.db.NameBasedID;
import oracle.javatools.db.ReferenceID;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.datatypes.DataTypeID;
import oracle.javatools.db.ora.sxml.SXMLGenerator;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Writes and reads one object per XML document. An object is an {@code <object>} element (class,
 * name, schema) holding its {@code <id>} and one {@code <property>} per property; values are
 * {@code <value>}, {@code <enum>}, {@code <id>}, {@code <list>}, {@code <object>} or {@code <bean>}.
 */
public class DBObjectXMLHandler {
  public static final String NAMESPACE = "http://xmlns.oracle.com/jdeveloper/1111/offlinedb";

  public void write(DBObject obj, Writer writer) throws IOException {
    Document doc = newBuilder().newDocument();
    doc.appendChild(toXML(doc, obj));
    XMLDocument.print(doc, writer);
  }

  /** Reads an object (also from an SXML document); the IDs read get provider. */
  public DBObject read(Reader reader, DBObjectProvider provider) throws IOException, DBException {
    Element root;
    try {
      root = newBuilder().parse(new InputSource(reader)).getDocumentElement();
    } catch (SAXException e) {
      throw new IOException(e);
    }
    if (SXMLGenerator.NAMESPACE.equals(root.getNamespaceURI())) {
      return SXMLGenerator.readSXML(root, provider);
    }
    return (DBObject) fromXML(root, provider);
  }

  /** A namespace-aware document builder. */
  public static DocumentBuilder newBuilder() {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    try {
      return f.newDocumentBuilder();
    } catch (ParserConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static Element toXML(Document doc, Object v) {
    Element e;
    if (v instanceof DBObject) {
      DBObject o = (DBObject) v;
      e = element(doc, "object", o.getClass().getName());
      set(e, "name", o.getName());
      if (o instanceof SchemaObject && ((SchemaObject) o).getSchema() != null) {
        e.setAttribute("schema", ((SchemaObject) o).getSchema().getName());
      }
      if (o.getID() != null) {
        e.appendChild(toXML(doc, o.getID()));
      }
      properties(doc, e, ((AbstractDBObject) o).getProperties());
    } else if (v instanceof DBObjectID) {
      e = doc.createElementNS(NAMESPACE, "id");
      e.setAttribute("kind", v.getClass().getSimpleName());
      BaseObjectID id = (BaseObjectID) v;
      set(e, "type", id.getType());
      set(e, "schema", id.getSchemaName());
      set(e, "name", id.getName());
      if (id instanceof IdentifierBasedID) {
        e.setAttribute("identifier", ((IdentifierBasedID) id).getIdentifier());
      }
      if (id.getParent() != null) {
        e.appendChild(doc.createElementNS(NAMESPACE, "parent")).appendChild(toXML(doc, id.getParent()));
      }
    } else if (v instanceof List) {
      e = doc.createElementNS(NAMESPACE, "list");
      for (Object o : (List<?>) v) {
        e.appendChild(toXML(doc, o));
      }
    } else if (DBUtil.isBean(v)) {
      e = element(doc, "bean", v.getClass().getName());
      properties(doc, e, DBUtil.getBeanProperties(v));
    } else if (v instanceof Enum) {
      e = element(doc, "enum", ((Enum<?>) v).getDeclaringClass().getName());
      e.setTextContent(((Enum<?>) v).name());
    } else {
      e = element(doc, "value", v.getClass().getName());
      e.setTextContent(v.toString());
    }
    return e;
  }

  private static Element element(Document doc, String tag, String cls) {
    Element e = doc.createElementNS(NAMESPACE, tag);
    e.setAttribute("class", cls);
    return e;
  }

  private static void set(Element e, String attr, String value) {
    if (value != null) {
      e.setAttribute(attr, value);
    }
  }

  private static void properties(Document doc, Element e, Map<String, Object> props) {
    for (Map.Entry<String, Object> p : props.entrySet()) {
      Element pe = doc.createElementNS(NAMESPACE, "property");
      pe.setAttribute("name", p.getKey());
      pe.appendChild(toXML(doc, p.getValue()));
      e.appendChild(pe);
    }
  }

  private static Object fromXML(Element e, DBObjectProvider provider) throws DBException {
    String tag = e.getLocalName();
    try {
      if (tag.equals("object")) {
        AbstractDBObject o = (AbstractDBObject) newInstance(e);
        o.setName(get(e, "name"));
        String schema = get(e, "schema");
        if (schema != null) {
          Schema s = provider == null ? null : provider.getSchema(schema);
          o.setSchema(s != null ? s : new Schema(schema));
        }
        for (Element c : children(e)) {
          if (c.getLocalName().equals("id")) {
            o.setID((DBObjectID) fromXML(c, provider));
          } else {
            o.setProperty(c.getAttribute("name"), fromXML(children(c).get(0), provider));
          }
        }
        return o;
      }
      if (tag.equals("id")) {
        String kind = e.getAttribute("kind");
        List<Element> kids = children(e);
        DBObjectID parent = kids.isEmpty() ? null : (DBObjectID) fromXML(children(kids.get(0)).get(0), provider);
        String type = get(e, "type");
        String schema = get(e, "schema");
        String name = get(e, "name");
        if (kind.equals("DataTypeID")) {
          return new DataTypeID(name);
        }
        if (kind.equals("IdentifierBasedID")) {
          return new IdentifierBasedID(e.getAttribute("identifier"), type, schema, name, parent, provider);
        }
        if (kind.equals("ReferenceID")) {
          ReferenceID id = new ReferenceID(type, schema, name);
          id.setParent(parent);
          id.setProvider(provider);
          return id;
        }
        return new NameBasedID(type, schema, name, parent, provider);
      }
      if (tag.equals("list")) {
        List<Object> l = new ArrayList<Object>();
        for (Element c : children(e)) {
          l.add(fromXML(c, provider));
        }
        return l;
      }
      if (tag.equals("bean")) {
        Object bean = newInstance(e);
        for (Element c : children(e)) {
          DBUtil.setBeanProperty(bean, c.getAttribute("name"), fromXML(children(c).get(0), provider));
        }
        return bean;
      }
      Class<?> cls = Class.forName(e.getAttribute("class"));
      String text = e.getTextContent();
      if (tag.equals("enum")) {
        return Enum.valueOf((Class<Enum>) cls, text);
      }
      return cls == Character.class ? text.charAt(0) : cls.getConstructor(String.class).newInstance(text);
    } catch (ReflectiveOperationException ex) {
      throw new DBException(ex);
    }
  }

  private static Object newInstance(Element e) throws ReflectiveOperationException {
    return Class.forName(e.getAttribute("class")).getDeclaredConstructor().newInstance();
  }

  private static String get(Element e, String attr) {
    return e.hasAttribute(attr) ? e.getAttribute(attr) : null;
  }

  /** The child elements of e. */
  public static List<Element> children(Element e) {
    List<Element> l = new ArrayList<Element>();
    NodeList nl = e.getChildNodes();
    for (int i = 0; i < nl.getLength(); i++) {
      if (nl.item(i).getNodeType() == Node.ELEMENT_NODE) {
        l.add((Element) nl.item(i));
      }
    }
    return l;
  }
}
