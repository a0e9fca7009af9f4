// Stand-in for the host IDE: a page choosing a schema of the "DBObjectProvider"; the choice goes to "NewObject".
package oracle.ide.db.panels;

public class SelectSchemaPanel extends SkippingTraversable {
}
