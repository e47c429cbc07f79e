/*
 * Handles the login panel. command_login reads the server, user and password fields, connects the
 * Session and on success switches the application card layout to the "main" card; an
 * OrderException leaves the login card showing and reports on the status line.
 */
package unnamed;

import ch.infogrips.service.geoshop.order.OrderException;

import java.awt.CardLayout;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class LoginControler {

   /**
    * Looked up when the class is first loaded, so MenuUtil.init must already have run, as
    * Ordermanager.init ensures.
    */
   private static JPanel     login_panel  = (JPanel) MenuUtil.find("login_panel");
   private static JButton    login_button = (JButton) MenuUtil.find("login_button");

   private static String     server  = null;

    public static void init() {
        setLoginButtonEnabled();

    }
    
    public static void setLoginButtonEnabled() {
        // Makes login_button the root pane's default button, so Enter triggers it; MenuControler
        // calls this again after logout.
        LoginControler.login_panel.getRootPane().setDefaultButton(LoginControler.login_button);
    }
    
    
    /**
    *  Button "login" pressed on panel
    */
    
    public static void command_login(EventObject e) {

      String server   = ((JTextField)MenuUtil.find("login_server")).getText();
      String user     = ((JTextField)MenuUtil.find("login_user")).getText();
      String password = ((JPasswordField)MenuUtil.find("login_password")).getText();

      MenuUtil.startWait("connnecting to server " + server);
      try
      {
    	Session.connect(server, user, password);

        MenuUtil.stopWait("connnected to server " + Session.getServer());

        JPanel appli_panel= (JPanel) MenuUtil.find("appli_panel");
        CardLayout cl = (CardLayout)appli_panel.getLayout();
        cl.show(appli_panel, "main");
        appli_panel.validate();

      }
      catch (OrderException ex)
      {
        // The second stopWait replaces this message, so the status line ends showing the exception
        // text.
        MenuUtil.stopWait("unable to connect to server " + Session.getServer());

        MenuUtil.stopWait(ex.toString());
      }

    }
    
}
