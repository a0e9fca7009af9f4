/*
 * Builds the compare view for offline database objects, in one of two modes chosen by whether the
 * model has an ancestor contributor. Without one, a ReconcilePanel builds the trees for a two-way
 * compare. With one, three JTrees (left, right, center) are filled from the merge result set
 * through one shared ResultSetNodeMap. Center nodes already updated from one side are marked
 * shuttled, and listeners keep the trees expanding and selecting together. The base class
 * initialization runs after either branch, and the auto-merged nodes collected before it then have
 * their gutter shuttle widgets disabled.
 */
package oracle.jdevimpl.offlinedb.compare.view;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import oracle.ide.controller.IdeAction;
import oracle.ide.db.transfer.TransferDescriptor;
import oracle.ideimpl.db.transfer.merge.MergeResultSet;
import oracle.ideimpl.db.transfer.merge.MergeXref;
import oracle.ideimpl.db.transfer.reconcile.CompareTreeCellRenderer;
import oracle.ideimpl.db.transfer.reconcile.DependancyManager;
import oracle.ideimpl.db.transfer.reconcile.MergeSave;
import oracle.ideimpl.db.transfer.reconcile.Navigation;
import oracle.ideimpl.db.transfer.reconcile.RNHelperMergeCenter;
import oracle.ideimpl.db.transfer.reconcile.RNHelperMergeLR;
import oracle.ideimpl.db.transfer.reconcile.ReconcileNodeHelper;
import oracle.ideimpl.db.transfer.reconcile.ReconcilePanel;
import oracle.ideimpl.db.transfer.reconcile.ReconcileTreeExpansionListener;
import oracle.ideimpl.db.transfer.reconcile.ReconcileTreeModel;
import oracle.ideimpl.db.transfer.reconcile.ReconcileTreeNode;
import oracle.ideimpl.db.transfer.reconcile.ReconcileTreeSelectionListener;
import oracle.ideimpl.db.transfer.reconcile.ReconcileTreeUtils;
import oracle.ideimpl.db.transfer.reconcile.ResultSetNodeMap;
import oracle.ideimpl.db.transfer.reconcile.TreeCompareContributor;
import oracle.ideimpl.db.transfer.reconcile.TreeCompareModel;
import oracle.ideimpl.db.transfer.reconcile.TreeCompareView;
import oracle.javatools.compare.CompareMode;
import oracle.javatools.compare.CompareModel;
import oracle.javatools.compare.ContributorKind;
import oracle.javatools.db.DBObjectProvider;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;

public class DBOCompareView extends TreeCompareView
{
    /**
     * Rebuilt on every initializeView and handed out by getMergeSave.
     */
    private MergeSave m_mergeSaveAction;
    /**
     * One renderer instance is shared by every tree that createTree builds.
     */
    private CompareTreeCellRenderer m_renderer = new CompareTreeCellRenderer();

    public DBOCompareView(CompareMode compareMode) {
        super(compareMode);
    }

    /**
     * Builds the reconcile panel for a two-way compare, or the left, right and
     * center merge trees for a three-way merge.
     */
    @Override
    protected void initializeView(CompareModel compareModel) {
        TreeCompareModel treeCompareModel = (TreeCompareModel) compareModel;

        // Created before the branch, so both the two-way and the three-way view have a save
        // action.
        m_mergeSaveAction = new DBOMergeSave(treeCompareModel);

        // Filled by autoMerge only in the three-way branch, and read after super.initializeView to
        // disable shuttle widgets; in the two-way branch they stay empty.
        List<ReconcileTreeNode> shuttledNodesLeft = new ArrayList<ReconcileTreeNode>();
        List<ReconcileTreeNode> shuttledNodesRight = new ArrayList<ReconcileTreeNode>();
        
        m_reconcilePanel = new ReconcilePanel();
        m_reconcilePanel.setPanelDescription(null);
        m_reconcilePanel.setNavigationButtonShown(false);
        m_reconcilePanel.setFromLabel(null);
        m_reconcilePanel.setToLabel(null);
        // A missing ancestor contributor means a plain two-way compare.
        if (treeCompareModel.getContributor(ContributorKind.ANCESTOR) == null) {
            DependancyManager dependancyManager = 
                treeCompareModel.getDependancyManager();
            TransferDescriptor transferDescriptor = new TransferDescriptor();
            m_reconcilePanel.buildTrees(transferDescriptor, dependancyManager, treeCompareModel);
            m_reconcilePanel.setTreeCompareView(this);
        } else {
            MergeResultSet mrs = treeCompareModel.getMergeResultSet();
            MergeXref xref = treeCompareModel.getMergeXref();
            DependancyManager[] dms = new DependancyManager[2];
            dms[0] = treeCompareModel.getDependancyManager();
            dms[1] = treeCompareModel.getSecondDependancyManager();
            // Left and right sources come from the first and second dependency managers, while the
            // center provider is the first manager's target.
            DBObjectProvider leftProv = dms[0].getSourceProvider();
            DBObjectProvider rightProv = dms[1].getSourceProvider();
            DBObjectProvider centerProv = dms[0].getTargetProvider();

            JTree leftTree = createTree(MergeResultSet.LEFT);    
            JTree rightTree = createTree(MergeResultSet.RIGHT);
            JTree centerTree = createTree(MergeResultSet.CENTER);
            ReconcileNodeHelper leftHelper =
                RNHelperMergeLR.getLeftHelper(leftProv);
            ReconcileNodeHelper rightHelper =
                RNHelperMergeLR.getRightHelper(rightProv);
            ReconcileNodeHelper centerHelper = new RNHelperMergeCenter(centerProv);
            
            // Maps each merge result set entry to its node in each tree; the contributor names and
            // the trees are passed in the same order, so LEFT pairs with leftTree and so on.
            ResultSetNodeMap nodeMap = new ResultSetNodeMap(xref, this, dms,
                                                    new String[] {MergeResultSet.LEFT, MergeResultSet.RIGHT, MergeResultSet.CENTER},
                                                    new JTree[] {leftTree, rightTree, centerTree});
            // All three trees are built from the same result set and node map, and differ only in
            // the helper that makes their nodes.
            ReconcileTreeUtils.buildMergeTree(nodeMap, treeCompareModel,
                                              leftHelper, mrs, (DefaultMutableTreeNode) leftTree.getModel().getRoot());
            ReconcileTreeUtils.buildMergeTree(nodeMap, treeCompareModel,
                                              rightHelper, mrs, (DefaultMutableTreeNode) rightTree.getModel().getRoot());
            ReconcileTreeUtils.buildMergeTree(nodeMap, treeCompareModel,
                                              centerHelper, mrs, (DefaultMutableTreeNode) centerTree.getModel().getRoot());

            List<MergeResultSet> children = mrs.getChildren();
            // Auto-merge starts at the root's first child, so children.get(0) requires the root
            // result set to have at least one child.
            autoMerge(children.get(0), nodeMap, shuttledNodesLeft, shuttledNodesRight);
                
            ((ReconcileTreeModel) leftTree.getModel()).reload();
            ((ReconcileTreeModel) rightTree.getModel()).reload();
            ((ReconcileTreeModel) centerTree.getModel()).reload();

            // Trees are attached to their contributors only after they have been filled and
            // reloaded.
            TreeCompareContributor left = 
                (TreeCompareContributor) treeCompareModel.getContributor(ContributorKind.FIRST);
            left.setTree(leftTree);
            TreeCompareContributor right = 
                (TreeCompareContributor) treeCompareModel.getContributor(ContributorKind.SECOND);
            right.setTree(rightTree);
            TreeCompareContributor center = 
                (TreeCompareContributor) treeCompareModel.getContributor(ContributorKind.ANCESTOR);
            center.setTree(centerTree);
                
            // Each tree gets its own expansion listener that mirrors expansion into the other two
            // trees, matching nodes through nodeMap.
            ReconcileTreeExpansionListener leftTreeExpansionListener = 
                new ReconcileTreeExpansionListener(leftTree, new JTree[] {rightTree, centerTree},
                                                   nodeMap);
            leftTree.addTreeExpansionListener(leftTreeExpansionListener);
            ReconcileTreeExpansionListener rightTreeExpansionListener = 
                new ReconcileTreeExpansionListener(rightTree, new JTree[] {leftTree, centerTree},
                                                   nodeMap);
            rightTree.addTreeExpansionListener(rightTreeExpansionListener);
            ReconcileTreeExpansionListener centerTreeExpansionListener = 
                new ReconcileTreeExpansionListener(centerTree, new JTree[] {leftTree, rightTree},
                                                   nodeMap);
            centerTree.addTreeExpansionListener(centerTreeExpansionListener);
            // The navigation built here is also passed to the shared selection listener.
            m_navigation = new Navigation(mrs, nodeMap);
            ReconcileTreeSelectionListener treeSelectionListener = 
                new ReconcileTreeSelectionListener(nodeMap, null, null, m_navigation);
            // A single listener instance serves all three trees, so a selection in any of them
            // goes through the same nodeMap and navigation.
            leftTree.addTreeSelectionListener(treeSelectionListener);                
            rightTree.addTreeSelectionListener(treeSelectionListener); 
            centerTree.addTreeSelectionListener(treeSelectionListener); 
        }
        super.initializeView(treeCompareModel);
        // The target provider is cast to OfflineDBObjectProvider, and its URL becomes the patch
        // target name.
        if (m_generatePatch != null && m_reconcilePanel != null) {
            OfflineDBObjectProvider target = (OfflineDBObjectProvider)m_reconcilePanel.getDependancyManager().getTargetProvider();
            m_generatePatch.setTargetName(target.getURL());
        }
        // Same ancestor test as above: left auto-merged nodes go to the left gutter and right ones
        // to the right gutter.
        if (treeCompareModel.getContributor(ContributorKind.ANCESTOR) != null) {
            m_leftGutter.setEnableShuttleWidgets(shuttledNodesLeft, false);
            m_rightGutter.setEnableShuttleWidgets(shuttledNodesRight, false);            
        }
        
        // Runs last, after the trees, gutters and navigation are all in place.
        refreshButtons();
        goToFirstConflict();
    }

    /**
     * Returns an empty tree over a ReconcileTreeModel. The root is hidden, so its label never
     * shows, and root handles stay visible for the top-level nodes. Discontiguous multi-selection
     * is allowed, and the tree is registered with the ToolTipManager so renderer tooltips appear.
     */
    private JTree createTree(String contributor) {
        DefaultMutableTreeNode top = new DefaultMutableTreeNode("XXXXXX");
        ReconcileTreeModel model = new ReconcileTreeModel(top);
        JTree tree = new JTree(model);
        tree.setRootVisible(false);
        tree.setCellRenderer(m_renderer);
        tree.setShowsRootHandles(true);
        tree.setScrollsOnExpand(true);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        ToolTipManager.sharedInstance().registerComponent(tree);
        return tree;
    }

    /**
     * Walks the result set depth-first. If the update contributor is LEFT, the matching center
     * node is marked shuttled and added to the left list; RIGHT adds it to the right list. Any
     * other contributor, or a missing center node, adds nothing, but the children are still
     * visited.
     */
    private void autoMerge(MergeResultSet mrs, ResultSetNodeMap nodeMap,
                           List<ReconcileTreeNode> shuttledNodesLeft, List<ReconcileTreeNode> shuttledNodesRight) {
        if (MergeResultSet.LEFT.equals(mrs.getUpdateContributor()) || MergeResultSet.RIGHT.equals(mrs.getUpdateContributor())) {
            ReconcileTreeNode rtn = 
                nodeMap.getContributorNode(mrs, MergeResultSet.CENTER);
            if (rtn != null) {
                rtn.setShuttled(true);
                if (MergeResultSet.LEFT.equals(mrs.getUpdateContributor())) {
                    shuttledNodesLeft.add(rtn);
                } else {
                    shuttledNodesRight.add(rtn);                    
                }
            }
        }
        for (MergeResultSet child : mrs.getChildren()) {
            autoMerge(child, nodeMap, shuttledNodesLeft, shuttledNodesRight);
        }
    }

    public MergeSave getMergeSave() {
        return m_mergeSaveAction;
    }
        
    /**
     * With no reconcile panel this returns an empty array rather than the inherited actions.
     */
    @Override
    public IdeAction[] getToolbarActions() {
        IdeAction[] result = new IdeAction[0];
        if (m_reconcilePanel != null) {
            result = super.getToolbarActions();
        }
        return result;
    }

    /**
     * Only delegates to the inherited save.
     */
    @Override
    public void saveMergeModel(URL url) throws IOException {
        super.saveMergeModel(url);
    }
    
}
