/*
 * Declares the DATABASE_OBJECT compare type for XML content whose namespace is one of two offline
 * database namespaces, and falls back to XML and then TEXT comparison. Comparing needs XML, given
 * either by the stream type or by both contributors; merging needs all three contributors to be
 * XML. Each contributor is also scanned for its namespace.
 */
package oracle.jdevimpl.offlinedb.compare.algorithm;

import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.compare.CompareContributor;
import oracle.javatools.compare.CompareType;
import oracle.jdeveloper.compare.CompareMethod;
import oracle.jdeveloper.compare.StreamType;

public class DatabaseObjectCompareMethod 
    extends CompareMethod
{
  public static final CompareType TYPE = new CompareType("DATABASE_OBJECT");
      
  public boolean canCompare(
    CompareContributor  root, 
    CompareContributor  node, 
    StreamType          streamType)
  {
    // Passes when streamType is XML or when both contributors are XML. For example, a TEXT stream
    // with two XML contributors still reaches the namespace check.
    if ((streamType != StreamType.XML) && 
        ((getStreamType(root) != StreamType.XML) ||
         (getStreamType(node) != StreamType.XML)))
    {
      return false;
    }
    return isComparable(root) && isComparable(node);
  }

  public boolean canMerge(
    CompareContributor  root, 
    CompareContributor  node, 
    CompareContributor  ancestor)
  {
    // Merging has no stream-type override: all three contributors must read as XML.
    if ((getStreamType(root) != StreamType.XML) ||
        (getStreamType(node) != StreamType.XML) ||
        (getStreamType(ancestor) != StreamType.XML))
    {
      return false;
    }
    return isComparable(root) && isComparable(node) && isComparable(ancestor);
  }

  public CompareType getCompareType() 
  {
    return TYPE;
  }

  public CompareType[] getFallbackCompareTypes() 
  {
    // XML comparison is offered before plain TEXT.
    return new CompareType[] { CompareType.XML, CompareType.TEXT };
  }

  private boolean isComparable(
    CompareContributor  contributor)
  {
    // A contributor with no text buffer cannot be compared.
    TextBuffer buffer = getTextBuffer(contributor);
    if (buffer == null)
      return false;
    
    String namespaceUri = scanForXMLNamespaceURI(buffer, null);
    return (namespaceUri != null) && 
           (namespaceUri.equals(
              "http://xmlns.oracle.com/jdeveloper/1111/offlinedb") ||
            namespaceUri.equals("http://xmlns.oracle.com/ku")
           );
  }
}
