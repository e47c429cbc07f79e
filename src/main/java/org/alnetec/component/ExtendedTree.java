package org.alnetec.component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

/**
 *  Converts to a selection model that always allows selections.<br>
 */
public class ExtendedTree extends JTree {
    /**
     * Creates an instance of <code>ExtendedTree</code>.
     */
    public ExtendedTree(){
        super();
        // A null root gives an empty tree until a real model or root is set.
        setModel(new DefaultTreeModel(null));
        setSelectionModel(new TreeSelectionModel());
        // Must follow setSelectionModel, or the mode would go to the replaced model. The constant
        // is inherited through DefaultTreeSelectionModel.
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    }

    // -----------  the selection model  -----------
    static class TreeSelectionModel extends DefaultTreeSelectionModel {
        public TreeSelectionModel() {
        }

        /** (only a single) Selection will never be removed, except clearSelection() is used */
        public void removeSelectionPath(TreePath path) {
            // In single mode a selected path is never removed this way. It stays until
            // clearSelection() or another selection replaces it.
            if(getSelectionMode() == TreeSelectionModel.SINGLE_TREE_SELECTION){ // never remove me
                return;
            }
            // A null path is ignored; otherwise it goes through removeSelectionPaths as a
            // one-element array.
            if (path != null){
                TreePath[] rPath = new TreePath[1];
                rPath[0]     = path;
                removeSelectionPaths(rPath);
            }
        }
    } // end class
    // ---------------------------------------


}
