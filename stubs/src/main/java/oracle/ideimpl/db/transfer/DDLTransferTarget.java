// Stand-in for the host IDE: a transfer target that writes DDL to a SQL script.
package oracle.ideimpl.db.transfer;

import java.net.URL;

import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ide.db.transfer.TransferFailedException;
import oracle.ide.db.transfer.TransferTarget;
import oracle.javatools.data.HashStructure;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.diff.ResultSet;

/**
 * Writes the DDL of a transfer to a SQL file.
 */
public class DDLTransferTarget implements TransferTarget {
  private final TransferDescriptor m_td;
  private URL m_sqlFile;
  private boolean m_prompts;
  private boolean m_schemaNames;
  private boolean m_spool;

  public DDLTransferTarget(TransferDescriptor td) {
    m_td = td;
  }

  public void setSQLFileURL(URL url) {
    m_sqlFile = url;
  }

  public void setGeneratePrompts(boolean prompts) {
    m_prompts = prompts;
  }

  public void setGenerateSchemaNames(boolean schemaNames) {
    m_schemaNames = schemaNames;
  }

  public void setGenerateSpoolCommands(boolean spool) {
    m_spool = spool;
  }

  public String getDescription() {
    return null;
  }

  public HashStructure getProperties() {
    return null;
  }

  /**
   * Writes the DDL of the result set to the SQL file.
   */
  public SystemObject[] transfer(ResultSet rs) throws TransferFailedException {
    return null;
  }
}
