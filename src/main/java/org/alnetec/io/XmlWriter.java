/*
 * Serializes an InOutObject tree to an output stream as indented XML. The tree is first copied
 * into a fresh DOM document, then written in WINDOWS-1252 by a Transformer created without a
 * stylesheet.
 */
package org.alnetec.io;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XmlWriter implements Writer {

    private static int INDENT_AMOUNT = 3;
    /**
     * Set anew by each writeObject call, and buildElementFromObject creates its nodes from it, so
     * that method only works after writeObject has set it.
     */
    private Document doc; 


    /**
     * Builds depth-first: the element takes the object's tag and every attribute name/value pair,
     * then gets one child element per nested object in Vector order, so the XML keeps the tree's
     * shape and order.
     */
    private Element buildElementFromObject(InOutObject obj) {
            Element e = doc.createElement(obj.getTag());
            Vector attributes = obj.getAttributeNames();
        
            for (int i=0; i<attributes.size(); i++) {
              String attribute = (String)attributes.elementAt(i);
              e.setAttribute(attribute, obj.getAttributeValue(attribute));
            }
            Vector elements = obj.getElements();
            for (int i=0; i<elements.size(); i++) {
              InOutObject o = (InOutObject)elements.elementAt(i);
              e.appendChild(buildElementFromObject(o));
            }
        return e;
    }

    public void writeObject(OutputStream out, InOutObject obj) throws Exception {

        try {
           doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
           doc.appendChild(buildElementFromObject(obj));

           TransformerFactory tf = TransformerFactory.newInstance();
           try {
               // Not every transformer factory accepts this attribute; the exception is ignored,
               // and the indent-amount output property below asks for the same width of 3.
               tf.setAttribute("indent-number", new Integer(INDENT_AMOUNT));
           } catch (Exception e) {}

           Transformer transformer = tf.newTransformer();
           transformer.setOutputProperty(OutputKeys.METHOD, "xml");
           transformer.setOutputProperty(OutputKeys.ENCODING, "WINDOWS-1252");
           transformer.setOutputProperty(OutputKeys.INDENT, "yes");
           transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", ""+INDENT_AMOUNT);
           Source src = new DOMSource(doc);
           // The writer uses the same charset as the ENCODING property, so the declared encoding
           // matches the bytes written.
           Result result = new StreamResult(new OutputStreamWriter(out, "WINDOWS-1252"));
           transformer.transform(src, result);
        } catch (Exception e) {
		System.out.println("XMLWriter.writeObject(): " + e);
          throw(e);
        }

    }
}
