// Stand-in for the host IDE: decides which contributors a compare type handles.
package oracle.jdeveloper.compare;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.compare.CompareContributor;
import oracle.javatools.compare.CompareType;
import oracle.javatools.compare.algorithm.text.TextCompareContributor;

/**
 * A compare method says whether it can compare or merge contributors, and of which type.
 */
public abstract class CompareMethod {
  private static final Pattern ROOT_TAG = Pattern.compile("<([A-Za-z_][^\\s/>]*)([^>]*)>");

  public abstract boolean canCompare(CompareContributor root, CompareContributor node,
                                     StreamType streamType);

  public abstract boolean canMerge(CompareContributor root, CompareContributor node,
                                   CompareContributor ancestor);

  public abstract CompareType getCompareType();

  /**
   * XML when the text starts with "<" after blanks, otherwise TEXT; null without a buffer.
   */
  protected StreamType getStreamType(CompareContributor contributor) {
    TextBuffer buffer = getTextBuffer(contributor);
    if (buffer == null) {
      return null;
    }
    String text = buffer.getString(0, buffer.getLength()).stripLeading();
    return text.startsWith("<") ? StreamType.XML : StreamType.TEXT;
  }

  protected TextBuffer getTextBuffer(CompareContributor contributor) {
    return contributor instanceof TextCompareContributor
      ? ((TextCompareContributor) contributor).getTextBuffer() : null;
  }

  /**
   * The namespace URI declared for the prefix (null: the root element's own prefix) on the root
   * element, or null.
   */
  protected String scanForXMLNamespaceURI(TextBuffer buffer, String prefix) {
    Matcher m = ROOT_TAG.matcher(buffer.getString(0, buffer.getLength()));
    if (!m.find()) {
      return null;
    }
    if (prefix == null) {
      int colon = m.group(1).indexOf(':');
      prefix = colon < 0 ? "" : m.group(1).substring(0, colon);
    }
    String attr = prefix.isEmpty() ? "xmlns" : "xmlns:" + prefix;
    Matcher a = Pattern.compile("\\s" + Pattern.quote(attr) + "\\s*=\\s*([\"'])(.*?)\\1")
      .matcher(m.group(2));
    return a.find() ? a.group(2) : null;
  }
}
