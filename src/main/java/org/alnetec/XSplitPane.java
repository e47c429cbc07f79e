package org.alnetec;

import javax.swing.JSplitPane;

/**
 * A split pane that starts empty, so the first child of the tag fills its first side.
 */
public class XSplitPane extends JSplitPane {

    public XSplitPane() {
        super(HORIZONTAL_SPLIT);
    }
}
