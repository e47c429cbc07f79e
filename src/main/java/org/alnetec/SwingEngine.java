package org.alnetec;

import java.awt.Component;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import org.alnetec.io.InOut;
import org.alnetec.io.InOutObject;

/**
 * Generates the Swing UI for the document by using
 * the XML document. Provides methods to create or
 * update swing components by calling runtime methods.
 */
 
public class SwingEngine 
{
    
    private Component root;
    /**
     * Static maps shared by every engine. Ids from all documents land in one map, so a later
     * document cannot take an id already used.
     */
    private static Map idmap = new HashMap();
    private static Map guidmap = new HashMap();

    private static Hashtable treenodemap = new Hashtable();

    protected final TagLibrary taglib = SwingTagLibrary.getInstance( );

    /** creates an engine without a gui */
    public SwingEngine( ) { }

    /**
     * loads a gui from a document object
     */
    public SwingEngine( InOutObject obj ) throws Exception{
        try {
            // A failure is rethrown to the caller.
            root = ( Component ) Parser.getInstance( ).parse( obj, idmap );
        }
        catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * loads a gui from a document object for visualisation
     */
    public SwingEngine(InOutObject obj, boolean newGuIdMap) throws Exception
    {
        // Each visualize load gets a new tree-node map. guidmap keeps earlier ids unless
        // newGuIdMap is set, and duplicates are rejected.
        treenodemap = new Hashtable();

        if (newGuIdMap)
            guidmap = new HashMap();

        try {
            root = (Component) Parser.getInstance().parse(obj, guidmap, true, treenodemap);
        } catch (Exception ex) {
            // Like the other document constructor, the visualize constructor propagates parse failures.
            throw ex;
        }
    }

    /**
     * loads a gui from a resource
     */
    public SwingEngine( String docpath ) {
        try {
            System.out.println( "loading " + docpath + " ..." );
            // Parser.getInstance() resets the shared parser to a default localizer.
            root = (Component) Parser.getInstance( ).parse(InOut.readObjectFromResource( docpath ), idmap );
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
}

    /**
     * loads a gui from a resource
     */
    public SwingEngine( String docpath, Locale locale )
    {
        try {
            Localizer localizer = new Localizer();
            localizer.setLocale(locale);
            System.out.println( "loading " + docpath + " ..." );
            root = (Component) Parser.getInstance( localizer ).parse (InOut.readObjectFromResource( docpath ), idmap );
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * loads a gui from a resource, localized with the given bundle
     */
    public SwingEngine(String docpath, Locale locale, String bundleName) {
        try {
            // This localizer stays on the shared parser for later parses until another one
            // replaces it.
            Localizer localizer = new Localizer();

            localizer.setLocale(locale);
            localizer.setResourceBundle(bundleName);

            System.out.println("loading " + docpath + " ...");
            root = (Component) Parser.getInstance(localizer).parse(InOut.readObjectFromResource(docpath), idmap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public static URL getResourceURL( String path )
    {
        try
        {
            if( path.startsWith( "http://" ) )
                return new URL( path );
            else
                return SwingEngine.class.getClassLoader().getResource( path );

        }
        catch (Exception ex)
        {
            return null;
        }
    }


    /**
     * Returns the root Component object of the document
     */
    public Component getRootComponent( )
    {
        return root;
    }


    /**
     * Retrieves a Swing component by its id
     */
    public Component find(String id) {
        // Searches the shared map, so it can return components from documents loaded by other
        // engines. Returns null when the id is absent.
        return (Component) idmap.get(id);
    }

    /**
     * look for swing ui in guidmap
     * */

    public Component findInGuidMap(String id) {
        return (Component) guidmap.get(id);
    }

    public Object findIdInTreeNodeMap(Component comp) {
        return treenodemap.get(comp);
    }

    /**
     * Linear scan that returns the first component, in hashtable order, whose tree node equals id.
     * Returns null if none matches.
     */
    public Component findComponentInTreeNodeMap(Object id) {
        Enumeration enu;
        Component comp;

        enu = treenodemap.keys();
        while (enu.hasMoreElements()) {
            comp = (Component) enu.nextElement();
            if (treenodemap.get(comp).equals(id))
                return comp;
        }

        return null;
    }
}
