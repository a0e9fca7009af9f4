// Stand-in for the host IDE: an extension's start-up hook.
package oracle.ide;

public interface Addin {
  void initialize();
}
