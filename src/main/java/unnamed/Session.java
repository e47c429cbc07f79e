/*
 * Holds the single order session connection and the session-wide settings in static fields, so
 * every caller shares them. connect normalises the server address and stores the credentials
 * before opening the connection, and the parameter table can be filled from command-line arguments
 * or set key by key.
 */
package unnamed;

import ch.infogrips.service.geoshop.order.OrderException;
import ch.infogrips.service.geoshop.order.OrderSession;
import ch.infogrips.util.ArgumentUtil;

import java.util.Hashtable;

/**
 * Datencontainer für Session-Daten
 */
public class Session {

   private static OrderSession con = new OrderSession();
   private static String server;
   private static String user;
   private static String password;
   private static Hashtable params = new Hashtable(10);


   public static void connect (String server, String user, String password) throws OrderException {
         server = server.trim();
            if (!server.startsWith("http://") && !server.startsWith("https://")) {
            int index = server.indexOf(":");
            if (index == -1) {
               server = "http://" + server + ":3501/GeoShop";
            } else if (index > 0) {
               server = "http://" + server + "/GeoShop";
            }
         }
         Session.server = server;
         Session.user = user;
         Session.password = password;
         con.connect(server, user, password);
   }

   public static void disconnect () {
      if (con != null) {
         con.disconnect();
      }
   }

   public static String getServer () {
      return server;
   }

   public static void initParams (String[] args) {
      // Replaces the whole table, so values stored earlier with setParam are lost.
      params = ArgumentUtil.getArguments(args);
      ArgumentUtil.setProxy(params);
   }

   public static String getParam (String param) {
      return (String) params.get(param);
   }

   public static  Hashtable getParams () {
      return params;
   }

   public static void setParam (String param, String value) {
      params.put(param, value);
   }
}
