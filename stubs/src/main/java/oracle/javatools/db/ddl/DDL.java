// Stand-in for the host IDE: DDL generation.
package oracle.javatools.db.ddl;

import java.util.ArrayList;
import java.util.List;

/** Ordered statements. */
public class DDL {
  private final List<String> m_statements = new ArrayList<String>();

  public void addStatement(String statement) {
    m_statements.add(statement);
  }

  public void append(DDL ddl) {
    m_statements.addAll(ddl.m_statements);
  }

  public List<String> getStatements() {
    return m_statements;
  }

  /** Each statement followed by a new line. */
  public String toString() {
    StringBuilder sb = new StringBuilder();
    for (String s : m_statements) {
      sb.append(s).append('\n');
    }
    return sb.toString();
  }
}
