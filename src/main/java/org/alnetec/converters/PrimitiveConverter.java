package org.alnetec.converters;

import java.lang.reflect.Array;

/**
 * Converts text to the wrapper of a primitive type.
 */
public class PrimitiveConverter {

    public static Object conv(Class type, String value) throws Exception {
        if (type == Character.TYPE)
            return Character.valueOf(value.charAt(0));
        // the element of a new primitive array is boxed in its wrapper, e.g. int gives Integer
        Class wrapper = Array.get(Array.newInstance(type, 1), 0).getClass();
        return wrapper.getMethod("valueOf", new Class[]{String.class}).invoke(null, new Object[]{value.trim()});
    }
}
