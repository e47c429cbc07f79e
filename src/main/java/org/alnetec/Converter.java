package org.alnetec;

/**
 * Turns an attribute's text into a value of the type a setter or field takes.
 */
public interface Converter {

    Object convert(Class type, String value) throws Exception;

    /** the type this converter makes */
    Class convertsTo();
}
