// Stand-in for the host IDE: a list model whose items can be checked.
package oracle.ide.controls.checkboxlist;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.Icon;

/**
 * Holds items with parallel checked flags and fires list events on each change; addElement keeps
 * neither its icon nor its enabled argument.
 */
public class CheckBoxListModel extends AbstractListModel<Object> {
  private final List<Object> m_items = new ArrayList<Object>();
  private final List<Boolean> m_checked = new ArrayList<Boolean>();

  public void addElement(Object item, Icon icon, boolean checked, boolean enabled) {
    m_items.add(item);
    m_checked.add(checked);
    fireIntervalAdded(this, m_items.size() - 1, m_items.size() - 1);
  }

  public int getSize() {
    return m_items.size();
  }

  public Object getElementAt(int index) {
    return m_items.get(index);
  }

  public boolean isChecked(int index) {
    return m_checked.get(index);
  }

  public void setChecked(int index, boolean checked) {
    m_checked.set(index, checked);
    fireContentsChanged(this, index, index);
  }
}
