/*
 * Keeps one converter for each target class in a hashtable filled once by the private constructor
 * of the single shared instance, keyed by the class each converter reports from convertsTo.
 * getConverter looks a class up exactly, so a subclass such as GridLayout, or a primitive type,
 * finds no converter. Texts become a String unchanged, a Dimension from "w,h", a Color from "#"
 * hex or a constant name, and a LayoutManager built by reflection from a java.awt class name.
 */
package org.alnetec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.Hashtable;

/**
 * The converters by the type they make: String, Dimension, Color and LayoutManager. Other types,
 * primitives among them, have none.
 */
public class ConverterLibrary {

    private static ConverterLibrary INSTANCE = new ConverterLibrary();

    /**
     * A second converter registered for the same class replaces the first.
     */
    private Hashtable converters = new Hashtable();

    public static ConverterLibrary getInstance() {
        return INSTANCE;
    }

    private ConverterLibrary() {
        register(new Converter() {
            public Object convert(Class type, String value) {
                return value;
            }
            public Class convertsTo() {
                return String.class;
            }
        });
        // "800,600"
        register(new Converter() {
            public Object convert(Class type, String value) {
                // "800,600" splits into "800" and "600", which are trimmed and parsed to give
                // Dimension(800, 600). Fewer than two parts throws ArrayIndexOutOfBoundsException,
                // and parts after the second are ignored.
                String[] size = value.split(",");
                return new Dimension(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
            }
            public Class convertsTo() {
                return Dimension.class;
            }
        });
        // a name of a Color constant, e.g. "red", or "#rrggbb"
        register(new Converter() {
            public Object convert(Class type, String value) throws Exception {
                if (value.startsWith("#"))
                    return Color.decode(value);
                // Any other text must name a public static field of Color, or NoSuchFieldException
                // is thrown.
                return Color.class.getField(value.trim()).get(null);
            }
            public Class convertsTo() {
                return Color.class;
            }
        });
        // a java.awt layout, with int arguments where its constructor takes them: "BorderLayout",
        // "CardLayout", "FlowLayout", "GridLayout(rows,cols)"
        register(new Converter() {
            public Object convert(Class type, String value) throws Exception {
                String name = value.trim();
                String[] args = new String[0];
                // "GridLayout(2,3)" gives p = 10, the argument texts "2" and "3", and the name
                // "GridLayout". Without a parenthesis the argument list stays empty, so the
                // no-argument constructor is used.
                int p = name.indexOf('(');
                if (p >= 0) {
                    args = name.substring(p + 1, name.lastIndexOf(')')).split(",");
                    name = name.substring(0, p).trim();
                }
                Class[] types = new Class[args.length];
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    // Every argument is taken as an int, so the constructor chosen is the one with
                    // that many int parameters.
                    types[i] = Integer.TYPE;
                    values[i] = Integer.valueOf(args[i].trim());
                }
                // Only classes in java.awt are found. An unknown name throws
                // ClassNotFoundException, and a constructor with a different signature throws
                // NoSuchMethodException.
                return Class.forName("java.awt." + name).getConstructor(types).newInstance(values);
            }
            public Class convertsTo() {
                return LayoutManager.class;
            }
        });
    }

    private void register(Converter converter) {
        converters.put(converter.convertsTo(), converter);
    }

    /**
     * Returns null where no converter makes that type.
     */
    public Converter getConverter(Class type) {
        return (Converter) converters.get(type);
    }
}
