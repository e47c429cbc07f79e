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
            // Every index in the range follows the state of index0. With 2 selected, a range of 2
            // to 4 deselects 2, 3 and 4; otherwise all three are added.
            for(int i=index0;i<=index1; i++){
                if(isSelectedIndex(index0))
                    super.removeSelectionInterval(i,i);
                else
                    super.addSelectionInterval(i,i);
            }
        }
    } // end class
    // ---------------------------------------
}
