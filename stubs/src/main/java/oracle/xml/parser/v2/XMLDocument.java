// Stand-in for the host IDE: the XML parser's document.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/** A DOM document that prints itself. */
public interface XMLDocument extends Document {
  /** Writes the document as indented UTF-8 XML. */
  void print(OutputStream out) throws IOException;

  /** doc as an XMLDocument. */
  static XMLDocument wrap(Document doc) {
    // Unlike the parser's XMLDocument, which is a class, this stub is a proxy: print writes here
    // and every other call goes to doc, rethrowing the exception it throws.
    return (XMLDocument) Proxy.newProxyInstance(XMLDocument.class.getClassLoader(),
      new Class[] { XMLDocument.class }, (proxy, m, args) -> {
        if (m.getName().equals("print")) {
          Writer w = new OutputStreamWriter((OutputStream) args[0], StandardCharsets.UTF_8);
          print(doc, w);
          w.flush();
          return null;
        }
        try {
          return m.invoke(doc, args);
        } catch (InvocationTargetException e) {
          throw e.getCause();
        }
      });
  }

  /** Writes doc as indented UTF-8 XML. */
  static void print(Document doc, Writer out) throws IOException {
    try {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      t.transform(new DOMSource(doc), new StreamResult(out));
    } catch (TransformerException e) {
      throw new IOException(e);
    }
  }
}
