package org.alnetec.converters;

import java.awt.BorderLayout;

/**
 * Converts a constraints attribute by the layout of the parent.
 */
public class ConstraintsConverter {

    /**
     * For a BorderLayout the constant named, as "BorderLayout.CENTER" or "CENTER"; for other
     * layouts the text itself, e.g. a CardLayout's card name.
     */
    public static Object convert(Class layoutClass, String value) throws Exception {
        if (BorderLayout.class.isAssignableFrom(layoutClass))
            return BorderLayout.class.getField(value.substring(value.lastIndexOf('.') + 1).trim()).get(null);
        return value;
    }
}
