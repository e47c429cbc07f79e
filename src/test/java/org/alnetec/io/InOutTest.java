/*
 * Reads a view from a resource, writes it to a temporary file and reads it back, checking that the
 * tag, attributes, child order and lookup by id survive the round trip. It also checks that a
 * missing resource throws.
 */
package org.alnetec.io;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class InOutTest {

    @Test
    public void writesAndReadsBackAView() throws Exception {
        InOutObject read = InOut.readObjectFromResource("test/part.xml");
        // attributes in the order read
        assertEquals(Arrays.asList("layout", "id"), read.getAttributeNames());
        // The temporary file is removed when the JVM exits.
        File file = File.createTempFile("part", ".xml");
        file.deleteOnExit();
        InOut.writeObjectToFile(file.getPath(), read);
        InOutObject again = InOut.readObjectFromFile(file.getPath());

        assertEquals("panel", again.getTag());
        assertEquals("FlowLayout", again.getAttributeValue("layout"));
        assertEquals(2, again.getElements().size());
        assertEquals("label", ((InOutObject) again.getElements().elementAt(0)).getTag());
        assertEquals("button", again.getObjectById("p_button").getTag());
        assertEquals("part", again.getObjectById("p_label").getAttributeValue("text"));
    }

    /**
     * Any Exception subclass satisfies the expectation.
     */
    @Test(expected = Exception.class)
    public void aMissingResourceThrows() throws Exception {
        InOut.readObjectFromResource("test/missing.xml");
    }
}
