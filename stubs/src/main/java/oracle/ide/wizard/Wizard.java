// Stand-in for the host IDE: a wizard offered in the New Gallery.
package oracle.ide.wizard;

import javax.swing.Icon;

import oracle.ide.Context;

public abstract class Wizard {
  public abstract String getShortLabel();

  public abstract String getLongLabel();

  public abstract Icon getIcon();

  public abstract boolean isAvailable(Context context);

  public abstract boolean invoke(Context context);
}
