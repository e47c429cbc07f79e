package org.alnetec;

import java.util.Hashtable;

/**
 * Maps tag names to the factories of the classes they build. Tags are found whatever their case,
 * so "Panel" registered is found as "panel".
 */
public abstract class TagLibrary {

    private Hashtable factories = new Hashtable();

    /**
     * registers the tags of this library
     */
    protected abstract void registerTags();

    public void registerTag(String name, Class template) {
        factories.put(name.toLowerCase(), new Factory(template));
    }

    /**
     * Returns null for an unknown tag.
     */
    public Factory getFactory(String name) {
        return (Factory) factories.get(name.toLowerCase());
    }

    /**
     * Answers for any class, registered or not.
     */
    public Factory getFactory(Class template) {
        return new Factory(template);
    }
}
