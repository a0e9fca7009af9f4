// Stand-in for the host IDE: what kind of stream a compare contributor holds.
package oracle.jdeveloper.compare;

public enum StreamType {
  TEXT, XML
}
