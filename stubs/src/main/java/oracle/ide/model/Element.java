// Stand-in for the host IDE: anything shown in the navigator.
package oracle.ide.model;

public interface Element {
}
