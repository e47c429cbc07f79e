/*
 * Multi-interval JList that cannot take focus or start drags, and keeps the default selection
 * model.
 */
package org.alnetec.component;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

public class ToggleList extends JList {
    
    public ToggleList(){
        super();
        setFocusable(false);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setDragEnabled(false);
    }
    
}
