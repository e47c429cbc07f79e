/*
 * Upper-cases a string's first character; an empty string is returned unchanged.
 */
package org.alnetec.converters;

public class Util {

    /**
     * "text" gives "Text".
     */
    public static String capitalize(String s) {
        if (s.length() == 0)
            return s;
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
