// Stand-in for the host IDE: the generate flow for objects of a database connection.
package oracle.ideimpl.db.transfer;

import oracle.ide.db.transfer.generate.GenerateController;

/**
 * Generates SQL from the objects of a database connection.
 */
public class OnlineGenerateController extends GenerateController {
  public OnlineGenerateController() {}
}
