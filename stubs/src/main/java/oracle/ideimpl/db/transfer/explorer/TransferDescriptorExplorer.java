// Stand-in for the host IDE: the structure explorer of transfer profiles.
package oracle.ideimpl.db.transfer.explorer;

/**
 * Shows the structure of a transfer profile node.
 */
public class TransferDescriptorExplorer {
}
