/*
 * Runs the order manager as an applet: init builds the Swing interface from XML descriptions,
 * installs the menu bar and root panel, and puts a server address derived from the code base into
 * the session parameters. start copies any server, user and password parameters into the login
 * fields and shows the root panel, and destroy closes the session connection before running the
 * exit command.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JApplet;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.alnetec.SwingEngine;

/**
 * Hauptapplet
 */
public class OrdermanagerApplet extends JApplet { 

   public String getAppletInfo () {
      return "Name: Sampleware GeoShop Ordermanager\r\n" +
             "Author: Jane Doe, John Roe";  
   }

   public void start () {
     try {
        // Builds the UI first unless the host's init has, because the lookups below need the
        // components from root.xml.
        if (getJMenuBar() == null) init();
        String server = Session.getParam("server");
        if (server != null) ((JTextField) MenuUtil.find("login_server")).setText(server);
        String user = Session.getParam("user");
        if (user != null) ((JTextField) MenuUtil.find("login_user")).setText(user);
        String passwd = Session.getParam("passwd");
        if (passwd != null) ((JPasswordField) MenuUtil.find("login_password")).setText(passwd);
        // Checked after passwd, so when both parameters are given, the value of password is the
        // one left in the field.
        String password = Session.getParam("password");
        if (password != null) ((JPasswordField) MenuUtil.find("login_password")).setText(password);
        MenuUtil.getRootPanel().show();
     } catch (Exception exc) {
        exc.printStackTrace();
     }
   }

   public void stop () {

   }

   public void destroy () {
     Session.disconnect();
     MenuControler.command_exit(null);
   }

   public void init () {

      setLayout(new BorderLayout());

      SwingEngine root = new SwingEngine ("gui/xml/root.xml");
      MenuUtil.init(root);
      JPanel root_panel = MenuUtil.getRootPanel();

      SwingEngine about = new SwingEngine ("gui/xml/about.xml");

      JMenuBar menu_bar = (JMenuBar) MenuUtil.find("menu_bar");
      setJMenuBar(menu_bar);

      try {
         String codeBase = getCodeBase().toString();
         Session.setParam("server", codeBase.substring(0, codeBase.lastIndexOf("/geoshop")));
      } catch (Exception ignore) {}

      MenuControler.init();

      this.add("Center", root_panel);
      // Set once the panel is in place: moving a shown login button clears the default button.
      LoginControler.init();
   }
}
