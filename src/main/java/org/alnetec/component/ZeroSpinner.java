package org.alnetec.component;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A number spinner that does not go below zero.<br>
 */
public class ZeroSpinner extends JSpinner {

    /** number model having only non-negative values */
    public class ZeroModel extends SpinnerNumberModel {
        /**
         * Starts at 0 with step 1. The minimum of 0 stops decrements there, and no maximum is set.
         */
        public ZeroModel() {
            super();
            setMinimum(new Integer(0));
        }
    }

    /** creates an instance of <code>ZeroSpinner</code>. */
    public ZeroSpinner(){
        super();
        setModel(new ZeroModel());
        // Set after the model so the editor formats this number model.
        setEditor(new NumberEditor(this));
    }
}
