/*
 * Reconcile page for transfers into an offline database. It builds a fresh ReconcileUI from the
 * source and target objects plus the shared descriptor. It picks the description from whether the
 * descriptor's source is an offline URL or an online connection. A DiffEngine with list differs,
 * comparators and differs is built lazily and then cached for the panel's lifetime.
 */
package oracle.jdevimpl.offlinedb.transfer.panels;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Map;

import oracle.ideimpl.db.transfer.reconcile.ReconcileUI;
import oracle.javatools.db.Constraint;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.Index;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SystemObject;
import oracle.javatools.db.diff.DBObjectReconcileDiffer;
import oracle.javatools.db.diff.DefaultComparator;
import oracle.javatools.db.diff.DiffEngine;
import oracle.javatools.db.diff.GenericArrayDiffer;
import oracle.javatools.db.diff.GenericBeanDiffer;
import oracle.javatools.db.diff.GenericDBObjectComparator;
import oracle.javatools.db.diff.GenericIDComparator;
import oracle.javatools.db.diff.GenericIDDiffer;
import oracle.javatools.db.diff.GenericMapDiffer;
import oracle.javatools.db.diff.GenericSchemaDiffer;
import oracle.javatools.db.diff.GenericToStringDiffer;
import oracle.javatools.db.diff.ListDiffer;
import oracle.javatools.db.diff.OrderedListDiffer;
import oracle.javatools.db.diff.SQLFragmentComparator;
import oracle.javatools.db.sql.AbstractSQLFragment;
import oracle.jdevimpl.offlinedb.transfer.TransferOfflineArb;

public class ReconcileToOfflinePanel extends OfflineReconcilePanel {
  /**
   * Stays null until the first getDiffEngine call.
   */
  private DiffEngine m_diffEngine = null;
    
    private DiffEngine getDiffEngine() {
        // Built once per panel without synchronization, so it is meant to be used from a single
        // thread.
        if (m_diffEngine == null) {
            m_diffEngine = new DiffEngine(true);
            // Ordered list comparison is the default for every element type; the registrations
            // below make Constraint and Index lists order-insensitive.
            m_diffEngine.registerListDiffer(new OrderedListDiffer(),
                                            Object.class);

            // but we don't care about checking if constraints are
            // in the same order
            m_diffEngine.registerListDiffer(new ListDiffer(), 
                                            Constraint.class);
            // Index lists get the same order-insensitive treatment as constraints.
            m_diffEngine.registerListDiffer(new ListDiffer(), 
                                            Index.class);
            // register comparators
            m_diffEngine.registerComparator(new DefaultComparator(),
                                            Object.class); // the default comparator
            // Database objects, object IDs and SQL fragments get dedicated comparators on top of
            // the default Object comparator.
            m_diffEngine.registerComparator(new GenericDBObjectComparator(),
                                            DBObject.class);
            m_diffEngine.registerComparator(new GenericIDComparator(false),
                                            DBObjectID.class);
            m_diffEngine.registerComparator(new SQLFragmentComparator(),
                                            AbstractSQLFragment.class);

            // register differs
            m_diffEngine.registerDiffer(new DBObjectReconcileDiffer(), DBObject.class);
            m_diffEngine.registerDiffer(new GenericBeanDiffer(),
                                        Object.class); // the default differ
            m_diffEngine.registerDiffer(new GenericToStringDiffer(),
                                        Object.class);
            m_diffEngine.registerDiffer(new GenericArrayDiffer(),
                                        Object.class);
            // Maps, schemas and object IDs get dedicated differs on top of the several differs
            // registered for Object.
            m_diffEngine.registerDiffer(new GenericMapDiffer(), Map.class);
            m_diffEngine.registerDiffer(new GenericSchemaDiffer(), Schema.class);
            m_diffEngine.registerDiffer(new GenericIDDiffer(false), DBObjectID.class);
        }
        return m_diffEngine;
  }

    protected ReconcileUI getReconcileUI(SystemObject[] sourceObjects,
                                         SystemObject[] targetObjects) {
        // Each call creates a new UI; only the descriptor m_td is shared between calls.
        ReconcileUI rui = new ReconcileUI();
        rui.initReconcile(sourceObjects, targetObjects, m_td);
        return rui;
    }

    protected String getReconcilePanelDesc(String sourceName, 
                                         String targetName) {
        // A URL source means an offline database; for example, a connection name held as a String
        // takes the online branch.
        boolean srcIsOffline = m_td.getSource() instanceof URL;
        String result = null;
        if (srcIsOffline) {
            result = TransferOfflineArb.getString(TransferOfflineArb.TOFFTOOFF_RECONCILE_DESC);
        }
        else {
            // Only the online case fills the message pattern with the source and target names; the
            // offline-to-offline text takes no arguments.
            result = MessageFormat.format(TransferOfflineArb.getString(TransferOfflineArb.TONTOOFF_RECONCILE_DESC), 
                                          sourceName, targetName);
        }
        return result;
    }
}
