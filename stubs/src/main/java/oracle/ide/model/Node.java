// Stand-in for the host IDE: a document node backed by a URL.
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;

import oracle.ide.net.URLFileSystem;

public class Node implements Element {
  private URL m_url;
  private boolean m_dirty;

  public Node() {
  }

  public URL getURL() {
    return m_url;
  }

  public void setURL(URL url) {
    m_url = url;
  }

  /** The file name of the URL. */
  public String getShortLabel() {
    return m_url == null ? null : URLFileSystem.getFileName(m_url);
  }

  public Iterator getChildren() {
    return Collections.emptyIterator();
  }

  public boolean isDirty() {
    return m_dirty;
  }

  public void markDirty(boolean dirty) {
    m_dirty = dirty;
  }

  /** Reads the node from its URL. */
  public void open() throws IOException {
    openImpl();
  }

  protected void openImpl() throws IOException {
  }

  /** Writes the node to its URL and clears the dirty flag. */
  public void save() throws IOException {
    saveImpl();
    markDirty(false);
  }

  protected void saveImpl() throws IOException {
  }

  public String toString() {
    return getShortLabel();
  }
}
