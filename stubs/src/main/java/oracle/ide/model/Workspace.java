// Stand-in for the host IDE: a workspace, the .jws file listing its projects.
package oracle.ide.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import oracle.ide.net.URLFileSystem;

public class Workspace extends Node {
  private final List<Project> m_projects = new ArrayList<Project>();
  private String m_version;

  public Workspace() {
  }

  /** The projects of this workspace. */
  public Iterator getChildren() {
    return m_projects.iterator();
  }

  /** The file's version attribute; null for the older form. */
  public String getVersion() {
    return m_version;
  }

  public void addProject(Project project) {
    m_projects.add(project);
  }

  protected void openImpl() throws IOException {
    m_projects.clear();
    Document doc;
    try (InputStream is = getURL().openStream()) {
      doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
    }
    catch (Exception e) {
      throw e instanceof IOException ? (IOException) e : new IOException(e);
    }
    String version = doc.getDocumentElement().getAttribute("version");
    m_version = version.isEmpty() ? null : version;
    NodeList list = doc.getElementsByTagName("project");
    for (int i = 0; i < list.getLength(); i++) {
      String path = ((org.w3c.dom.Element) list.item(i)).getAttribute("path");
      m_projects.add((Project) NodeFactory.findOrCreate(new URL(getURL(), path)));
    }
  }

  protected void saveImpl() throws IOException {
    StringBuilder sb = new StringBuilder("<workspace version=\"1\">\n");
    URL dir = URLFileSystem.getParent(getURL());
    for (Project p : m_projects) {
      String path = toURI(dir).relativize(toURI(p.getURL())).toString();
      sb.append("  <project path=\"").append(path).append("\"/>\n");
    }
    sb.append("</workspace>\n");
    try (OutputStream os = URLFileSystem.openOutputStream(getURL())) {
      os.write(sb.toString().getBytes(StandardCharsets.UTF_8));
    }
    m_version = "1";
  }

  private static java.net.URI toURI(URL url) throws IOException {
    try {
      return url.toURI();
    }
    catch (java.net.URISyntaxException e) {
      throw new IOException(e);
    }
  }
}
