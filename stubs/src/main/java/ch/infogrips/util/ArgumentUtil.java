// Stand-in for the order server's client library: program arguments and proxy settings.
package ch.infogrips.util;

import java.util.Hashtable;

public class ArgumentUtil {

    /**
     * Turns "name=value" arguments into a table of names and values; other arguments are left out.
     */
    public static Hashtable getArguments(String[] args) {
        Hashtable arguments = new Hashtable();
        for (int i = 0; i < args.length; i++) {
            int p = args[i].indexOf('=');
            if (p > 0)
                arguments.put(args[i].substring(0, p), args[i].substring(p + 1));
        }
        return arguments;
    }

    /**
     * Sets the HTTP proxy from "proxyHost" and "proxyPort" where they are given.
     */
    public static void setProxy(Hashtable arguments) {
        if (arguments.get("proxyHost") != null)
            System.setProperty("http.proxyHost", (String) arguments.get("proxyHost"));
        if (arguments.get("proxyPort") != null)
            System.setProperty("http.proxyPort", (String) arguments.get("proxyPort"));
    }
}
