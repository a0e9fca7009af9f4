/*
 * Compares or merges offline database objects held as XML text. Each contributor's text buffer is
 * parsed into an object with the offline provider found from the contributor's URL, and a schema
 * object is attached to the schema named by its file's parent directory. compare diffs two objects
 * through one DependancyManager; merge diffs each side against the ancestor, merges the two result
 * sets, checks dependencies and counts conflicts. Both wrap the outcome in a TreeCompareModel
 * built from the same contributors, which must be TextCompareContributors.
 */
package oracle.jdevimpl.offlinedb.compare.algorithm;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.ide.model.Node;
import oracle.ide.net.URLFileSystem;
import oracle.ideimpl.db.transfer.TransferLog;
import oracle.ideimpl.db.transfer.merge.MergeHelper;
import oracle.ideimpl.db.transfer.merge.MergeResultSet;
import oracle.ideimpl.db.transfer.merge.MergeXref;
import oracle.ideimpl.db.transfer.reconcile.CompareHelper;
import oracle.ideimpl.db.transfer.reconcile.DependancyManager;
import oracle.ideimpl.db.transfer.reconcile.TreeCompareContributor;
import oracle.ideimpl.db.transfer.reconcile.TreeCompareModel;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.compare.CompareContributor;
import oracle.javatools.compare.CompareFailedException;
import oracle.javatools.compare.CompareMergeAlgorithm;
import oracle.javatools.compare.CompareModel;
import oracle.javatools.compare.algorithm.text.TextCompareContributor;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProviderFactory;
import oracle.javatools.db.IDPolicy;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.diff.DiffContext;
import oracle.javatools.db.diff.GenericDiffEngine;
import oracle.javatools.db.diff.GenericIDDiffer;
import oracle.javatools.db.diff.ResultSet;
import oracle.javatools.db.marshal.DBObjectXMLHandler;
import oracle.jdeveloper.compare.IdeCompareContributor;
import oracle.jdeveloper.compare.URLContributor;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.OfflineDBUtil;
import oracle.jdevimpl.offlinedb.model.DBObjectPersistence;
import oracle.jdevimpl.offlinedb.transfer.TransferConstants;

/**
 * Comparison algorithm that expects text contributors whose
 * content is a dbo xml instance(meaning this algorithm cannot be used for 
 * plain text comparisons).  This algorithm leverages the merge algorithm of the
 * diff engine to allow the compare editor to show the xref details.
 */
public class DBOCompareAlgorithm implements CompareMergeAlgorithm {
    /**
     * URL protocol of merge nodes; extractDBObjectURL turns such URLs back into file URLs.
     */
    private static String MERGE_PROTOCOL = "ide.merge";

    /**
     * When true, the diff result and the dependency analysis are printed. Nothing in this class
     * sets it.
     */
    private boolean m_diagnosticPrint = false;

    /**
     * Accepts any pair of contributors without inspecting them.
     */
    @Deprecated
    public boolean canCompare(CompareContributor first, 
                              CompareContributor second) {
        return true;
    }

    /**
     * Parses both contributors, then diffs them with a new manager bound to both providers. Either
     * parsing step can throw CompareFailedException before any diff runs, and the cast to
     * SchemaObject fails for any other parsed object.
     */
    public CompareModel compare(CompareContributor first, 
                                CompareContributor second) throws CompareFailedException {
        OfflineDBObjectProvider sourceProv = getProvider(first);
        SchemaObject firstDBO = (SchemaObject)getDBObject(sourceProv, 
                                                          first);
        OfflineDBObjectProvider targetProv = getProvider(second);
        SchemaObject secondDBO = (SchemaObject)getDBObject(targetProv, 
                                                           second);
        DependancyManager dependancyManager = 
            CompareHelper.createDependencymanager(GenericDiffEngine.getDiffEngine(false));
        dependancyManager.setSourceProvider(sourceProv);
        dependancyManager.setTargetProvider(targetProv);
        DiffContext diffContext = dependancyManager.getDiffContext();
        // The diff runs only when the manager's context has no result yet; otherwise the existing
        // result is kept.
        if (null == diffContext.getResult()) {
            List<DBObject> aList = new ArrayList<DBObject>();
            List<DBObject> bList = new ArrayList<DBObject>();
            // The first contributor's object goes into bList and the second's into aList.
            // createDependancyManager follows the same layout, with the ancestor in aList.
            bList.add(firstDBO);
            aList.add(secondDBO);
            diffContext.setResult(new ResultSet(null, aList, bList, null, 
                                                "LIST"));
            // A tree result is requested before diffing, presumably for the tree compare model.
            diffContext.setIsTreeRequired(true);
            ResultSet rs = diffContext.getResult();
            // Fills rs in place; the same set is then handed to the manager for dependency
            // analysis.
            diffContext.getEngine().diff(aList, bList, rs, diffContext);
            if (m_diagnosticPrint)
                diffContext.getResult().print();
            dependancyManager.setResultSet(rs);
            dependancyManager.analyseDependencies();
            if (m_diagnosticPrint)
                dependancyManager.print();
        }
        // The model is built from the text contributors; the diff reaches it only through the
        // dependency manager.
        TreeCompareModel treeCompareModel = 
            new TreeCompareModel(new TreeCompareContributor((TextCompareContributor)first, 
                                                            false),
                                 new TreeCompareContributor((TextCompareContributor)second, 
                                                            false));
        treeCompareModel.setDependancyManager(dependancyManager);
        return treeCompareModel;
    }

    /**
     * ancestor is parsed like the other two, so a missing or non-text ancestor fails here.
     */
    public CompareModel merge(CompareContributor first, 
                              CompareContributor second, 
                              CompareContributor ancestor) throws CompareFailedException {
        OfflineDBObjectProvider firstProv = getProvider(first);
        SchemaObject firstDBO = (SchemaObject)getDBObject(firstProv, 
                                                          first);

        OfflineDBObjectProvider secondProv = getProvider(second);
        SchemaObject secondDBO = (SchemaObject)getDBObject(secondProv, 
                                                           second);

        OfflineDBObjectProvider ancestorProv = getProvider(ancestor);
        SchemaObject ancestorDBO = (SchemaObject)getDBObject(ancestorProv, 
                                                             ancestor);

        // Copies of the second object and the ancestor are diffed instead of the parsed objects.
        // The same ancestor copy serves both per-side diffs.
        secondDBO = (SchemaObject)secondDBO.copyTo(null, true);
        ancestorDBO = (SchemaObject)ancestorDBO.copyTo(null, true);

        DependancyManager firstDM = 
            createDependancyManager(firstProv, firstDBO, ancestorProv, 
                                    ancestorDBO);
        DependancyManager secondDM = 
            createDependancyManager(secondProv, secondDBO, ancestorProv, 
                                    ancestorDBO);
        // Combines the two side-versus-ancestor result sets. The xref and dependency check run on
        // the merged set, and conflicts are counted only after the dependencies have been checked.
        MergeResultSet mergeRS = 
            MergeHelper.doMerge(firstDM.getResultSet(), secondDM.getResultSet());
        MergeXref xref = new MergeXref(mergeRS);
        MergeHelper.checkDependencies(mergeRS, xref, firstDM, secondDM);
        mergeRS.setConflictCount();
        // The ancestor contributor is the only one created with the flag set to true.
        TreeCompareModel treeCompareModel = 
            new TreeCompareModel(new TreeCompareContributor((TextCompareContributor)first, 
                                                            false),
                                 new TreeCompareContributor((TextCompareContributor)second, 
                                                            false),
                                 new TreeCompareContributor((TextCompareContributor)ancestor, 
                                                            true));
        treeCompareModel.setMergeXref(xref);
        treeCompareModel.setMergeResultSet(mergeRS);
        // The first side's manager is the model's main one; the second is set separately.
        treeCompareModel.setDependancyManager(firstDM);
        treeCompareModel.setSecondDependancyManager(secondDM);
        return treeCompareModel;
    }

    /**
   * helper does the diff between the given version of the object and the
   * ancestor
   * @param prov
   * @param schemaObject
   * @param ancestorProv
   * @param ancestorSchemaObject
   * @return the dependancy manager holding the diff result
   */
    private DependancyManager 
    createDependancyManager(OfflineDBObjectProvider prov, 
                            SchemaObject schemaObject, 
                            OfflineDBObjectProvider ancestorProv, 
                            SchemaObject ancestorSchemaObject) {
        DependancyManager dependancyManager = 
            CompareHelper.createDependencymanager(GenericDiffEngine.getDiffEngine(false));
        dependancyManager.setSourceProvider(prov);
        dependancyManager.setTargetProvider(ancestorProv);
        DiffContext diffContext = dependancyManager.getDiffContext();
        if (null == diffContext.getResult()) {
            List<DBObject> aList = new ArrayList<DBObject>();
            List<DBObject> bList = new ArrayList<DBObject>();
            // The side's object is copied under IDPolicy.SameIDPolicy before the diff, while the
            // ancestor object goes in as passed.
            bList.add(schemaObject.copyTo(null, 
                                          new IDPolicy.SameIDPolicy()));
            aList.add(ancestorSchemaObject);
            diffContext.setResult(new ResultSet(null, aList, bList, null, 
                                                "LIST"));
            diffContext.setIsTreeRequired(true);
            ResultSet rs = diffContext.getResult();
            diffContext.getEngine().diff(aList, bList, rs, diffContext);
            if (m_diagnosticPrint)
                diffContext.getResult().print();
            dependancyManager.setResultSet(rs);
            dependancyManager.analyseDependencies();
            if (m_diagnosticPrint)
                dependancyManager.print();
        }
        return dependancyManager;
    }

    /**
     * Finds or creates the offline provider that owns the contributor's file. Throws
     * CompareFailedException when the factory returns no provider or fails.
     */
    private OfflineDBObjectProvider 
    getProvider(CompareContributor contributor) throws CompareFailedException {
        OfflineDBObjectProvider prov = null;
        try {
            URL nodeURL = getNodeURL(contributor);

            // The provider URL is derived from the node URL, then the factory looks up an existing
            // provider or creates one for it.
            URL prvURL = 
                OfflineDBUtil.findExistingProviderURL(nodeURL);
            prov = 
                    (OfflineDBObjectProvider)DBObjectProviderFactory.findOrCreateProvider(prvURL);
            if (prov == null) {
                TransferLog.getLogger().log(Level.SEVERE, 
                                            "Compare failed to find or create an " +
                                            "OfflineDBObjectProvider");
                throw new CompareFailedException("No OfflineDBObjectProvider");
            }

        } catch (DBException dbe) {
            TransferLog.getLogger().log(Level.SEVERE, dbe.getMessage(), 
                                        dbe);
            throw new CompareFailedException(dbe.getMessage(), dbe);
        }
        return prov;
    }

    /**
     * A URLContributor supplies its URL directly. An IdeCompareContributor supplies its node's
     * URL, with merge URLs converted. Any other contributor, or a null node, throws
     * CompareFailedException.
     */
    private URL getNodeURL(CompareContributor contributor) throws CompareFailedException {
        URL nodeURL;
        if (contributor instanceof URLContributor) {
            nodeURL = ((URLContributor)contributor).getURL();
        } else {
            Node node = 
                (contributor instanceof IdeCompareContributor) ? 
                ((IdeCompareContributor)contributor).getNode() : null;
            if (node == null) {
                throw new CompareFailedException("No Node");
            }
            nodeURL = extractDBObjectURL(node);
        }
        return nodeURL;
    }

    // Merge nodes use the ide.merge protocol; the part of the path
    // before "///" is turned back into a file URL for the object.
    private URL extractDBObjectURL(Node node) {
        URL nodeURL = node.getURL();
        String protocol = nodeURL.getProtocol();
        if (MERGE_PROTOCOL.equals(protocol)) {
            try {
                String host = nodeURL.getHost();
                String path = nodeURL.getPath();
                int port = nodeURL.getPort();

                // For a path "/p/S1/T1.xml///rev", element 0 is "/p/S1/T1.xml"; a path with no
                // "///" is used whole. A missing port stays -1, and a MalformedURLException leaves
                // the merge URL unchanged.
                String[] splitPath = path.split("///");
                nodeURL = new URL("file", host, port, splitPath[0]);
            } catch (MalformedURLException mfe) {
            }
        }

        return nodeURL;
    }

    /**
     * For ".../S1/T1.xml" the parent directory is ".../S1", so the schema name is "S1".
     */
    String getSchemaName(CompareContributor contributor) throws CompareFailedException {
        URL url = getNodeURL(contributor);
        // the schema name is the name of the object file's parent directory
        URL dir = URLFileSystem.getParent(url);
        String schemaName = URLFileSystem.getFileName(dir);
        return schemaName;
    }

    /**
     * Reads the whole buffer and parses it with the handler that DBObjectPersistence picks for the
     * contributor's URL. Only a SchemaObject has its schema attached; any other object is returned
     * as parsed. DBException and IOException are rethrown as CompareFailedException.
     */
    private DBObject getDBObject(OfflineDBObjectProvider prov, 
                                 CompareContributor contributor) throws CompareFailedException {
        DBObject dbo = null;
        TextBuffer buffer = ((TextCompareContributor)contributor).getTextBuffer();
        String text = buffer.getString(0, buffer.getLength());
        try {
            Reader reader = new StringReader(text);
            DBObjectXMLHandler handler = 
                DBObjectPersistence.getHandler(getNodeURL(contributor));
            dbo = handler.read(reader, prov);
            if (dbo instanceof SchemaObject) {
                String schemaName = getSchemaName(contributor);
                Schema schema = prov.getSchema(schemaName);
                // The schema must already exist in the provider; a missing one fails the whole
                // compare rather than leaving the object without a schema.
                if (schema == null) {
                    TransferLog.getLogger().log(Level.SEVERE, 
                                                "Compare failed to find schema");
                    throw new CompareFailedException("No Schema for object: " + 
                                                    dbo.getName());
                }
                ((SchemaObject)dbo).setSchema(schema);
            }
            return dbo;
        } catch (DBException dbe) {
            throw new CompareFailedException(dbe.getMessage(), dbe);
        } catch (IOException ioe) {
            throw new CompareFailedException("cant create DBObject - " + 
                                             ioe.getMessage(), ioe);
        }
    }


    /**
   * ID differ that treats a difference in the import source ID
   * property as no difference.
   */
    private class IDDifferIgnorImportSourceID extends GenericIDDiffer {
        public IDDifferIgnorImportSourceID(boolean strict) {
            super(strict);
        }

        @Override
        public boolean diff(Object a, Object b, ResultSet r, 
                               DiffContext c) {
            // The superclass result is returned unchanged; only the entry's same flag is
            // overridden.
            boolean result = super.diff(a, b, r, c);
            if (TransferConstants.IMPORT_SOURCE_ID.equals(r.getName())) {
                r.setSame(true);
            }
            return result;
        }
    }
}
