// Stand-in for the host IDE: database object model.
package oracle.javatools.db;

import oracle.javatools.db.sql.SQLQueryOwner;

/** A view: columns, constraints and its "queryText". */
public class View extends Relation implements SQLQueryOwner {
  public View() {
  }

  public View(String name, Schema schema) {
    super(name, schema);
  }

  public String getType() {
    return "VIEW";
  }

  public String getQueryText() {
    return (String) getProperty("queryText");
  }

  public void setQueryText(String text) {
    setProperty("queryText", text);
  }
}
