/*
 * A chooser delegate that lets the user type an object name, turning the text into an ID on every
 * key release, on focus loss and on context change. setDBObjectID shows an ID's name in the
 * provider's external form. Name, enabled and editable state all read or write the text field, so
 * initialiseUI must run before any of them. accept returns true for any chooser and provider.
 */
package oracle.jdevimpl.offlinedb.controls;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

import oracle.ide.db.controls.DBObjectChooser;
import oracle.ide.db.controls.DBObjectChooserDelegate;
import oracle.javatools.db.BaseObjectID;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.TemporaryObjectID;

/**
 * A simple chooser delegate that allows straight text entry.
 */

public class TextBasedDBObjectChooser extends DBObjectChooserDelegate {

  JTextField m_txt;

  protected void initialiseUI() {
    m_txt = new JTextField();
    add(m_txt, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHEAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

  protected void contextChanged() {
    // Re-parses the current text so the ID follows the new context.
    updateID(getIDFromString(m_txt.getText()));
  }

  protected void setDBObjectID(DBObjectID id) {
    String text = null;
    if (id instanceof BaseObjectID) {
      text = ((BaseObjectID) id).getName();
    } else if (id instanceof TemporaryObjectID) {
      TemporaryObjectID tid = (TemporaryObjectID) id;
      try {
        // A temporary ID is shown by the name of the object it resolves to; if resolving fails,
        // text stays null and is still passed to getExternalName.
        text = tid.resolveID().getName();
      } catch (DBException e) {
        //no-op
      }
    }

    text = getProvider().getExternalName(text);

    m_txt.setText(text);
  }

  protected DBObject getOrCreateDBObject() {
    //the parent chooser is our only outside hope of creation - we follow it regardless
    return getChooser().getDBObject();
  }

  protected void setName(String name) {
    m_txt.setName(name);
  }

  protected String getName() {
    return m_txt.getName();
  }

  protected void setEnabled(boolean enabled) {
    m_txt.setEnabled(enabled);
  }

  protected boolean isEnabled() {
    return m_txt.isEnabled();
  }

  protected void setEditable(boolean editable) {
    m_txt.setEditable(editable);
  }

  protected boolean isEditable() {
    return m_txt.isEditable();
  }

  protected void buildMaintainID() {
    m_txt.addKeyListener(new KeyListener() {
      public void keyTyped(KeyEvent e) {
      }

      public void keyPressed(KeyEvent e) {
      }

      public void keyReleased(KeyEvent e) {
        // Every key release updates the ID, so the ID tracks each edit as it is typed, not just
        // the final text.
        updateID(getIDFromString(m_txt.getText()));
      }
    });
    m_txt.addFocusListener(new FocusListener() {
      public void focusLost(FocusEvent e) {
        updateID(getIDFromString(m_txt.getText()));
      }

      public void focusGained(FocusEvent e) {
      }
    });
  }

  protected void showID() {
    m_txt.setText(getStringFromID(getChooser().getDBObjectID()));
  }

  protected boolean accept(DBObjectChooser chooser, DBObjectProvider prov) {
    return true;
  }

}
