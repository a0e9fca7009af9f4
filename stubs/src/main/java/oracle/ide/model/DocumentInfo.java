// Stand-in for the host IDE: display facts about a document class.
package oracle.ide.model;

public class DocumentInfo {
  public DocumentInfo(String label, boolean visible) {
  }
}
