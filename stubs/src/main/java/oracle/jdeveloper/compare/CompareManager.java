// Stand-in for the host IDE: compares and merges files with the registered compare methods.
package oracle.jdeveloper.compare;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

import oracle.ide.Ide;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.compare.CompareFailedException;
import oracle.javatools.compare.CompareMergeAlgorithm;
import oracle.javatools.compare.CompareMode;
import oracle.javatools.compare.CompareModel;
import oracle.javatools.compare.CompareModelFactory;
import oracle.javatools.compare.CompareType;
import oracle.javatools.compare.CompareViewFactory;
import oracle.javatools.compare.algorithm.text.TextCompareContributor;

/**
 * Keeps the compare methods in the order they were registered, and compares or merges files with
 * the first that accepts them.
 */
public final class CompareManager {
  private static final CompareManager s_instance = new CompareManager();

  private final List<CompareMethod> m_methods = new ArrayList<CompareMethod>();

  private CompareManager() {}

  public static CompareManager getCompareManager() {
    return s_instance;
  }

  public synchronized void registerCompareMethod(CompareMethod method) {
    m_methods.add(method);
  }

  public synchronized List<CompareMethod> getCompareMethods() {
    return new ArrayList<CompareMethod>(m_methods);
  }

  /**
   * Compares two files (the first with the second) or merges three (the first is the common
   * ancestor, then the two versions) and shows the view in a window, with Save for a merge, which
   * writes the merged text into the ancestor's file and closes the window. Files no registered
   * method accepts are shown as text. A failure is shown in the window and thrown.
   *
   * @return the view shown
   */
  public Object compare(URL... urls) throws CompareFailedException {
    boolean merge = urls.length == 3;
    StringBuilder title = new StringBuilder(merge ? "Merge" : "Compare");
    for (URL u : urls) {
      title.append(' ').append(new File(u.getPath()));
    }
    JFrame frame = new JFrame(title.toString());
    JToolBar bar = new JToolBar();
    bar.setFloatable(false);
    Component shown;
    try {
      TextCompareContributor[] c = new TextCompareContributor[urls.length];
      for (int i = 0; i < urls.length; i++) {
        c[i] = new URLContributor(urls[i]);
      }
      CompareType type = null;
      for (CompareMethod m : getCompareMethods()) {
        if (type == null && (merge ? m.canMerge(c[1], c[2], c[0]) : m.canCompare(c[0], c[1], null))) {
          type = m.getCompareType();
        }
      }
      Class<?> alg = type == null ? null : CompareModelFactory.getCompareAlgorithm(type);
      Class<?> cls = type == null ? null : CompareViewFactory.getCompareView(type);
      if (alg == null || cls == null) {
        shown = new JPanel(new GridLayout(1, c.length));
        for (TextCompareContributor k : c) {
          TextBuffer b = k.getTextBuffer();
          JTextArea text = new JTextArea(b.getString(0, b.getLength()));
          text.setEditable(false);
          ((JPanel) shown).add(new JScrollPane(text));
        }
      } else {
        CompareMergeAlgorithm a = (CompareMergeAlgorithm) alg.getDeclaredConstructor().newInstance();
        CompareModel model = merge ? a.merge(c[1], c[2], c[0]) : a.compare(c[0], c[1]);
        Component view = (Component) cls.getConstructor(CompareMode.class)
          .newInstance(merge ? CompareMode.MERGE : CompareMode.COMPARE);
        invoke(view, "initializeView", new Class[] { CompareModel.class }, model);
        for (Object action : (Object[]) invoke(view, "getToolbarActions", new Class[0])) {
          bar.add((Action) action);
        }
        if (merge) {
          JButton save = new JButton("Save");
          save.addActionListener(e -> save(frame, view, urls[0]));
          bar.add(save);
        }
        shown = view;
      }
    } catch (CompareFailedException e) {
      show(frame, bar, new JLabel(String.valueOf(e.getMessage())));
      throw e;
    } catch (IOException | ReflectiveOperationException | RuntimeException e) {
      Throwable t = cause(e);
      show(frame, bar, new JLabel(String.valueOf(t)));
      throw new CompareFailedException(String.valueOf(t), t);
    }
    show(frame, bar, shown);
    return shown;
  }

  private static void save(JFrame frame, Object view, URL ancestor) {
    try {
      invoke(view, "saveMergeModel", new Class[] { URL.class }, ancestor);
      frame.dispose();
    } catch (ReflectiveOperationException | RuntimeException e) {
      JOptionPane.showMessageDialog(frame, String.valueOf(cause(e)), "Save", JOptionPane.ERROR_MESSAGE);
    }
  }

  private static void show(JFrame frame, JToolBar bar, Component content) {
    if (bar.getComponentCount() > 0) {
      frame.add(bar, BorderLayout.NORTH);
    }
    frame.add(content);
    frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    frame.setSize(900, 600);
    frame.setLocationRelativeTo(Ide.getMainWindow());
    frame.setVisible(true);
  }

  private static Throwable cause(Exception e) {
    return e instanceof InvocationTargetException ? e.getCause() : e;
  }

  /** Calls the method the view's class or a superclass declares, whatever its access. */
  private static Object invoke(Object view, String name, Class<?>[] types, Object... args)
    throws ReflectiveOperationException {
    for (Class<?> k = view.getClass(); ; k = k.getSuperclass()) {
      try {
        Method m = k.getDeclaredMethod(name, types);
        m.setAccessible(true);
        return m.invoke(view, args);
      } catch (NoSuchMethodException e) {
        if (k.getSuperclass() == null) {
          throw e;
        }
      }
    }
  }
}
