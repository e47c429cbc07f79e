/*
 * Parses XML with SAX, acting as its own handler. Each start tag builds an InOutObject with its
 * attributes in document order, attaches it to the innermost open element, and pushes it; each end
 * tag pops it. The first element becomes the root that readObject returns.
 */
package org.alnetec.io;

import java.io.InputStream;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an XML document into InOutObjects, keeping the order of attributes and elements.
 */
public class XmlReader extends DefaultHandler {

    /**
     * Stack of open elements; the last entry is the innermost.
     */
    private Vector open = new Vector();
    private InOutObject root;

    public InOutObject readObject(InputStream in) throws Exception {
        SAXParserFactory.newInstance().newSAXParser().parse(in, this);
        return root;
    }

    public void startElement(String uri, String localName, String qName, Attributes attrs) {
        InOutObject obj = new InOutObject(qName);
        for (int i = 0; i < attrs.getLength(); i++)
            obj.setAttributeValue(attrs.getQName(i), attrs.getValue(i));
        // An empty stack means this is the document element.
        if (open.isEmpty())
            root = obj;
        else
            ((InOutObject) open.lastElement()).addElement(obj);
        open.addElement(obj);
    }

    public void endElement(String uri, String localName, String qName) {
        open.removeElementAt(open.size() - 1);
    }
}
