// Stand-in for the host IDE: what to transfer, from where, to where and how.
package oracle.ide.db.transfer;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import oracle.ide.db.SchemaObjectDescriptor;
import oracle.javatools.data.HashStructure;
import oracle.javatools.db.BaseObjectID;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DBObjectProviderFactory;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.ReferenceID;
import oracle.javatools.db.SystemObject;
import oracle.jdeveloper.db.panels.DatabaseFinder;

/**
 * A transfer: source and target (a connection name String or an offline database URL), objects,
 * policy, targets and options. It is saved as the XML of a .generate profile by write and read.
 */
public class TransferDescriptor {
  private final List<TransferTarget> m_targets = new ArrayList<TransferTarget>();
  private final TransferManager m_manager = new TransferManager();
  private final Map<String, String> m_options = new LinkedHashMap<String, String>();
  private HashStructure m_properties = new HashStructure();
  private Object m_source;
  private Object m_target;
  private Class<? extends TransferPolicy> m_policy;
  private SchemaObjectDescriptor[] m_descriptors;
  private DBObjectID[] m_objectIDs;
  private TransferState m_state;

  /** A copy with the same settings, objects and target classes, and no state. */
  public TransferDescriptor copyTo(Object target) {
    TransferDescriptor td = new TransferDescriptor();
    td.m_options.putAll(m_options);
    td.m_properties.putAll(m_properties);
    td.m_source = m_source;
    td.m_target = m_target;
    td.m_policy = m_policy;
    td.m_descriptors = m_descriptors;
    td.m_objectIDs = m_objectIDs;
    for (TransferTarget t : m_targets) {
      td.getOrCreateTransferTarget(t.getClass());
    }
    return td;
  }

  /** The descriptor's settings, shared by its transfer targets. */
  public HashStructure getProperties() {
    return m_properties;
  }

  /** The target of the class, made through its (TransferDescriptor) constructor the first time. */
  public synchronized TransferTarget getOrCreateTransferTarget(Class<? extends TransferTarget> type) {
    TransferTarget t = getTransferTarget(type);
    if (t == null) {
      try {
        t = type.getDeclaredConstructor(TransferDescriptor.class).newInstance(this);
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException(e);
      }
      m_targets.add(t);
    }
    return t;
  }

  public synchronized TransferTarget getTransferTarget(Class<? extends TransferTarget> type) {
    for (TransferTarget t : m_targets) {
      if (t.getClass() == type) {
        return t;
      }
    }
    return null;
  }

  public synchronized void removeTransferTarget(Class<? extends TransferTarget> type) {
    m_targets.removeIf(t -> t.getClass() == type);
  }

  /** The targets, or null when there are none. */
  public synchronized TransferTarget[] getTransferTargets() {
    return m_targets.isEmpty() ? null : m_targets.toArray(new TransferTarget[0]);
  }

  public Object getSource() {
    return m_source;
  }

  public void setSource(Object source) {
    m_source = source;
  }

  public Object getTarget() {
    return m_target;
  }

  public void setTarget(Object target) {
    m_target = target;
  }

  public DBObjectProvider getSourceProvider() throws DBException {
    return findProvider(m_source);
  }

  public DBObjectProvider getTargetProvider() throws DBException {
    return findProvider(m_target);
  }

  private static DBObjectProvider findProvider(Object ident) throws DBException {
    if (ident instanceof URL) {
      return DBObjectProviderFactory.findOrCreateProvider((URL) ident);
    }
    return ident instanceof String ? DatabaseFinder.findDatabase((String) ident) : null;
  }

  /** The descriptors of the objects; when only their IDs are set, made from the objects they find. */
  public SchemaObjectDescriptor[] getSchemaObjectDescriptors() {
    try {
      return m_descriptors != null || m_objectIDs == null ? m_descriptors :
        SchemaObjectDescriptor.createDescriptors(getSystemObjects(), false);
    }
    catch (DBException e) {
      return null;
    }
  }

  public void setSchemaObjectDescriptors(SchemaObjectDescriptor[] descriptors) {
    m_descriptors = descriptors;
  }

  public void setObjectIDs(DBObjectID[] ids) {
    m_objectIDs = ids;
  }

  /**
   * The chosen objects (the descriptors, else the IDs) as the source provider holds them; those it
   * cannot find are left out.
   */
  public SystemObject[] getSystemObjects() throws DBException {
    DBObjectProvider pro = getSourceProvider();
    List<SystemObject> sos = new ArrayList<SystemObject>();
    if (m_descriptors != null) {
      for (SchemaObjectDescriptor d : m_descriptors) {
        add(sos, d.unwrapSystemObjectDescriptor(pro));
      }
    }
    else if (m_objectIDs != null) {
      for (DBObjectID id : m_objectIDs) {
        add(sos, id.getProvider() == pro ? id.resolveID() : DBUtil.getProviderDefinition(id, pro));
      }
    }
    return sos.toArray(new SystemObject[0]);
  }

  private static void add(List<SystemObject> sos, DBObject o) {
    if (o instanceof SystemObject && !sos.contains(o)) {
      sos.add((SystemObject) o);
    }
  }

  /** The objects; a failure to find them fails the transfer. */
  public SystemObject[] getSystemObjectsAndDependencies() throws TransferFailedException {
    try {
      return getSystemObjectsAndDependencies(false);
    }
    catch (DBException e) {
      throw new TransferFailedException(e);
    }
  }

  /** The objects, and with dependencies the source objects they refer to. */
  public SystemObject[] getSystemObjectsAndDependencies(boolean dependencies) throws DBException {
    SystemObject[] sos = getSystemObjects();
    if (!dependencies) {
      return sos;
    }
    DBObjectProvider pro = getSourceProvider();
    List<SystemObject> all = new ArrayList<SystemObject>(List.of(sos));
    for (SystemObject so : sos) {
      for (DBObjectID id : DBUtil.getReferenceIDs(so, false, DBUtil.IDQuery.EXTERNAL, null)) {
        add(all, DBUtil.getProviderDefinition(DBUtil.getUppermostParent(id), pro));
      }
    }
    return all.toArray(new SystemObject[0]);
  }

  public Class<? extends TransferPolicy> getPolicy() {
    return m_policy;
  }

  public void setPolicy(Class<? extends TransferPolicy> policy) {
    m_policy = policy;
  }

  public TransferManager getTransferManager() {
    return m_manager;
  }

  public TransferState getTransferState() {
    return m_state;
  }

  public TransferState initialiseTransferState() {
    m_state = new TransferState();
    return m_state;
  }

  private boolean is(String key) {
    return "true".equals(m_options.get(key));
  }

  private void set(String key, Object value) {
    if (value == null || Boolean.FALSE.equals(value)) {
      m_options.remove(key);
    }
    else {
      m_options.put(key, value.toString());
    }
  }

  public String getTargetSchemaName() {
    return m_options.get("targetSchema");
  }

  public void setTargetSchemaName(String name) {
    set("targetSchema", name);
  }

  public String getTargetTableSpace() {
    return m_options.get("targetTableSpace");
  }

  public boolean isReconcile() {
    return is("reconcile");
  }

  public void setReconcile(boolean reconcile) {
    set("reconcile", reconcile);
  }

  public boolean isManualReconcile() {
    return is("manualReconcile");
  }

  public void setManualReconcile(boolean manual) {
    set("manualReconcile", manual);
  }

  public void setReplace(boolean replace) {
    set("replace", replace);
  }

  public boolean isCascadeDelete() {
    return is("cascadeDelete");
  }

  public void setCascadeDelete(boolean cascade) {
    set("cascadeDelete", cascade);
  }

  public void setPlusSqlScrip(boolean plus) {
    set("plusSqlScript", plus);
  }

  public void setImportGenerateConn(String property) {
    set("importGenerateConn", property);
  }

  public void setSourceApplicationName(String name) {
    set("sourceApplication", name);
  }

  public void setSourceProjectName(String name) {
    set("sourceProject", name);
  }

  public void setSourceConnectionStore(String store) {
    set("sourceConnectionStore", store);
  }

  /**
   * Writes the descriptor as XML: source, target, policy and target classes, options as
   * attributes, the objects by type, schema and name, and the properties.
   */
  public void write(Writer writer) throws IOException {
    try {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement("transfer");
      doc.appendChild(root);
      ident(root, "source", m_source);
      ident(root, "target", m_target);
      if (m_policy != null) {
        root.setAttribute("policy", m_policy.getName());
      }
      m_options.forEach(root::setAttribute);
      for (TransferTarget t : m_targets) {
        child(root, "transferTarget").setAttribute("class", t.getClass().getName());
      }
      if (m_descriptors != null) {
        for (SchemaObjectDescriptor d : m_descriptors) {
          object(root, d.getType(), d.getSchema(), d.getName());
        }
      }
      else if (m_objectIDs != null) {
        for (DBObjectID id : m_objectIDs) {
          BaseObjectID b = (BaseObjectID) id;
          object(root, b.getType(), b.getSchemaName(), b.getName());
        }
      }
      m_properties.forEach((k, v) -> {
        Element p = child(root, "property");
        p.setAttribute("name", k);
        p.setAttribute("value", String.valueOf(v));
      });
      Transformer tf = TransformerFactory.newInstance().newTransformer();
      tf.setOutputProperty(OutputKeys.INDENT, "yes");
      tf.transform(new DOMSource(doc), new StreamResult(writer));
    }
    catch (Exception e) {
      throw new IOException(e);
    }
  }

  private static void ident(Element e, String name, Object ident) {
    if (ident != null) {
      e.setAttribute(ident instanceof URL ? name + "URL" : name, ident.toString());
    }
  }

  private static Element child(Element parent, String name) {
    Element e = parent.getOwnerDocument().createElement(name);
    parent.appendChild(e);
    return e;
  }

  private static void object(Element root, String type, String schema, String name) {
    Element o = child(root, "object");
    o.setAttribute("type", type);
    if (schema != null) {
      o.setAttribute("schema", schema);
    }
    o.setAttribute("name", name);
  }

  /** A descriptor read from the XML write gives; its objects come back as IDs. IOException for other XML. */
  public static TransferDescriptor read(Reader reader) throws IOException {
    try {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new InputSource(reader)).getDocumentElement();
      if (!root.getTagName().equals("transfer")) {
        throw new IOException("Not a transfer descriptor: " + root.getTagName());
      }
      TransferDescriptor td = new TransferDescriptor();
      NamedNodeMap attrs = root.getAttributes();
      for (int i = 0; i < attrs.getLength(); i++) {
        String k = attrs.item(i).getNodeName();
        String v = attrs.item(i).getNodeValue();
        switch (k) {
          case "source": td.m_source = v; break;
          case "sourceURL": td.m_source = new URL(v); break;
          case "target": td.m_target = v; break;
          case "targetURL": td.m_target = new URL(v); break;
          case "policy": td.m_policy = Class.forName(v).asSubclass(TransferPolicy.class); break;
          default: td.m_options.put(k, v);
        }
      }
      List<DBObjectID> ids = new ArrayList<DBObjectID>();
      NodeList kids = root.getChildNodes();
      for (int i = 0; i < kids.getLength(); i++) {
        if (kids.item(i) instanceof Element) {
          Element e = (Element) kids.item(i);
          if (e.getTagName().equals("transferTarget")) {
            td.getOrCreateTransferTarget(Class.forName(e.getAttribute("class")).asSubclass(TransferTarget.class));
          }
          else if (e.getTagName().equals("object")) {
            ids.add(new ReferenceID(e.getAttribute("type"), e.hasAttribute("schema") ? e.getAttribute("schema") : null,
                                    e.getAttribute("name")));
          }
          else if (e.getTagName().equals("property")) {
            td.m_properties.put(e.getAttribute("name"), e.getAttribute("value"));
          }
        }
      }
      td.m_objectIDs = ids.isEmpty() ? null : ids.toArray(new DBObjectID[0]);
      return td;
    }
    catch (Exception e) {
      throw e instanceof IOException ? (IOException) e : new IOException(e);
    }
  }
}
