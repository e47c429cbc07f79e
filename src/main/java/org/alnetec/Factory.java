package org.alnetec;

import java.lang.reflect.Method;

/**
 * Builds the objects of one class and finds their setters.
 */
public class Factory {

    private Class template;

    public Factory(Class template) {
        this.template = template;
    }

    public Object newInstance() throws Exception {
        return template.newInstance();
    }

    /**
     * Returns the public method of that name taking one argument, or null.
     */
    public Method getSetter(String name) {
        Method[] methods = template.getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == 1)
                return methods[i];
        }
        return null;
    }
}
