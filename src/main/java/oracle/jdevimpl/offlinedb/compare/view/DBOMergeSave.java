/*
 * Completes a three-way merge. It applies the model's merge result set, serializes the merged
 * database object to XML with the provider's default handler, and writes that XML over the
 * ancestor contributor's text buffer.
 */
package oracle.jdevimpl.offlinedb.compare.view;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.logging.Level;

import oracle.ideimpl.db.transfer.TransferLog;
import oracle.ideimpl.db.transfer.reconcile.MergeSave;
import oracle.ideimpl.db.transfer.reconcile.TreeCompareModel;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.compare.CompareContributor;
import oracle.javatools.compare.ContributorKind;
import oracle.javatools.compare.algorithm.text.TextCompareContributor;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.diff.Difference;
import oracle.javatools.db.diff.ResultSetApplier;
import oracle.javatools.db.marshal.DBObjectXMLHandler;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdevimpl.offlinedb.model.DBObjectPersistence;

/**
 *  Applies the merge result and writes the merged database object
 *  into the ancestor's text buffer.
 */
public class DBOMergeSave extends MergeSave {

    
    public DBOMergeSave(TreeCompareModel compareModel) {
        super(compareModel);
    }

    public void save() {
        // First apply the merge result
        Difference diff = m_compareModel.getMergeResultSet();
        OfflineDBObjectProvider prov = (OfflineDBObjectProvider)m_compareModel.getDependancyManager().getTargetProvider();
        DBObject dbo = null;
        // The merged object is the original object of the first child, read only when the result
        // set is a list.
        if (diff.isList()) {
            Difference cd = diff.getChildren().iterator().next();
            dbo = (DBObject)cd.getOriginalObject();
        }
        ResultSetApplier changer = new ResultSetApplier();
        // Applying has to come before ensureID and serialization, so the XML reflects the merged
        // state.
        changer.apply(diff);
        prov.getObjectFactory().ensureID(dbo, true, true);
        
        Writer writer = new StringWriter();
        try {
            DBObjectXMLHandler handler =
                DBObjectPersistence.getPersistence(prov).getDefaultHandler();
            handler.write(dbo, writer);
        } catch (IOException ioe) {
            TransferLog.getLogger().
                log(Level.SEVERE, "Failed to serialize the Merged DB Object", ioe);
        }
        String updatedXML = writer.toString();
        CompareContributor ancestorContributor = 
                        m_compareModel.getContributor(ContributorKind.ANCESTOR);
        TextBuffer textBuffer = 
                      ((TextCompareContributor)ancestorContributor).getTextBuffer();
        // The buffer is made writable, cleared from offset 0 to the end, and then filled with the
        // new XML, so its whole content is replaced.
        textBuffer.setReadOnly(false);
        textBuffer.removeToEnd(0);
        textBuffer.append(updatedXML.toCharArray());
    }
}
