package org.alnetec;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Looks attribute texts up as keys in a resource bundle. Without a bundle, or where the bundle
 * has no such key, the text stays as it is.
 */
public class Localizer {

    private Locale locale = Locale.getDefault();
    private String bundleName;

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    /** a null name means no bundle */
    public void setResourceBundle(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getResourceBundle() {
        return bundleName;
    }

    public String getString(String key) {
        try {
            return ResourceBundle.getBundle(bundleName, locale).getString(key);
        } catch (Exception e) {
            // no bundle, or no such key in it
            return key;
        }
    }
}
