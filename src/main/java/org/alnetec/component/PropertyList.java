package org.alnetec.component;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * Converts to a selection model that has a toggle effekt for multiple selections<br>
 */
public class PropertyList extends JList {
    /**
     * Creates an instance of <code>PropertyList</code>.
     */
    public PropertyList(){
        super();
        setFocusable(false);
        // The replacement model set next starts in MULTIPLE_INTERVAL_SELECTION, the
        // DefaultListSelectionModel default.
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setDragEnabled(false);
        setSelectionModel(new PropertyModel());
    }
    
    // ---------- the selection model -----------
    static class PropertyModel extends DefaultListSelectionModel {
        public PropertyModel() {
        }

        /** Selection adds an element or removes if selected */
        public void setSelectionInterval(int index0, int index1) {
            // Every index in the range, whichever end comes first, follows the state index0 had.
            // With 2 selected, a range of 2 to 4 deselects 2, 3 and 4; otherwise all three are added.
            boolean selected = isSelectedIndex(index0);
            for(int i=Math.min(index0, index1);i<=Math.max(index0, index1); i++){
                if(selected)
                    super.removeSelectionInterval(i,i);
                else
                    super.addSelectionInterval(i,i);
            }
        }
    } // end class
    // ---------------------------------------
}
