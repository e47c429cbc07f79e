package org.alnetec.io;

import java.util.Hashtable;
import java.util.Vector;

/**
 * An element of a document: its tag, its attributes in the order read and its child elements in
 * order.
 */
public class InOutObject {

    private String tag;
    private Vector attributeNames = new Vector();
    private Hashtable attributes = new Hashtable();
    private Vector elements = new Vector();

    public InOutObject(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /** null where the attribute is not set */
    public String getAttributeValue(String name) {
        Object value = attributes.get(name);
        return value == null ? null : value.toString();
    }

    public Object getAttributeValueObject(String name) {
        return attributes.get(name);
    }

    /** a new attribute goes last; a known one keeps its place */
    public void setAttributeValue(String name, Object value) {
        if (!attributes.containsKey(name))
            attributeNames.addElement(name);
        attributes.put(name, value);
    }

    public void deleteAttribute(String name) {
        attributeNames.removeElement(name);
        attributes.remove(name);
    }

    /** a copy, so attributes may be changed while it is read */
    public Vector getAttributeNames() {
        return (Vector) attributeNames.clone();
    }

    public Vector getElements() {
        return elements;
    }

    public void addElement(InOutObject element) {
        elements.addElement(element);
    }

    /**
     * Returns the element with that id attribute, this one or any below it, or null.
     */
    public InOutObject getObjectById(String id) {
        if (id.equals(getAttributeValue("id")))
            return this;
        for (int i = 0; i < elements.size(); i++) {
            InOutObject found = ((InOutObject) elements.elementAt(i)).getObjectById(id);
            if (found != null)
                return found;
        }
        return null;
    }
}
