// Stand-in for the host IDE: reads objects from XML files.
package oracle.ide.marshal.xml;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import oracle.javatools.db.ReferenceID;

/**
 * Reads a bean from XML: the root element is named after its class, each child after a property
 * holding its value as text (a URL may be relative to the file), e.g. {@code <GenerateDescriptor><connectionName>HR</connectionName>}.
 * A DBObjectID[] property holds one {@code <id type=".." schema=".." name=".."/>} per ID (read as
 * ReferenceIDs).
 */
public class Object2Dom {
  public static Object2Dom newInstance() {
    return new Object2Dom();
  }

  /** The bean of the class read from the file, or null when the file holds another kind of object. */
  public Object toObject(URL url, Class type) throws IOException {
    try (InputStream in = url.openStream()) {
      Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
      if (!root.getTagName().equals(type.getSimpleName())) {
        return null;
      }
      Object bean = type.getDeclaredConstructor().newInstance();
      for (PropertyDescriptor pd : Introspector.getBeanInfo(type).getPropertyDescriptors()) {
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
          if (pd.getWriteMethod() != null && n.getNodeName().equals(pd.getName())) {
            pd.getWriteMethod().invoke(bean, value(url, pd.getPropertyType(), (Element) n));
          }
        }
      }
      return bean;
    }
    catch (IOException e) {
      throw e;
    }
    catch (Exception e) {
      throw new IOException(url + ": " + e.getMessage(), e);
    }
  }

  private static Object value(URL base, Class<?> type, Element e) throws Exception {
    String text = e.getTextContent().trim();
    if (type.isArray()) {
      Object ids = Array.newInstance(type.getComponentType(), e.getElementsByTagName("id").getLength());
      for (int i = 0; i < Array.getLength(ids); i++) {
        Element id = (Element) e.getElementsByTagName("id").item(i);
        Array.set(ids, i, new ReferenceID(id.getAttribute("type"), id.hasAttribute("schema") ?
                                          id.getAttribute("schema") : null, id.getAttribute("name")));
      }
      return ids;
    }
    if (type == boolean.class || type == Boolean.class) {
      return Boolean.valueOf(text);
    }
    if (type == int.class || type == Integer.class) {
      return Integer.valueOf(text);
    }
    return type == URL.class ? new URL(base, text) : text;
  }
}
