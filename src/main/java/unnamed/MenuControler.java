/*
 * Handles menu actions: showing the about window positioned relative to the root frame, exiting
 * the JVM, and logging out, which disconnects the Session and returns the card layout to the
 * "login" card.
 */
package unnamed;

import java.awt.CardLayout;
import java.util.EventObject;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class MenuControler {

    public static void init() {
    }


  /**
   *  Menupoint "about"
   */

  public static void command_show_about(EventObject e)
  {
    JFrame about_frame = (JFrame)MenuUtil.find("about_frame");
    about_frame.setLocationRelativeTo(MenuUtil.find("root_frame"));
    about_frame.show();
  }


  /**
   *  Menupoint "exit"
   */

  public static void command_exit(EventObject e)
  {
    System.exit(0);
  }

  /**
   *  Menupoint "logout"
   */

  public static void command_logout(EventObject e) {

      MenuUtil.startWait("disconnecting from server " + Session.getServer());

      Session.disconnect();

      // Session.getServer is read after disconnect, so the message shows whatever value it holds
      // by then.
      MenuUtil.stopWait("disconnected from server " + Session.getServer());

      JPanel appli_panel= (JPanel) MenuUtil.find("appli_panel");

      CardLayout cl = (CardLayout)appli_panel.getLayout();

      cl.show(appli_panel, "login");

      LoginControler.setLoginButtonEnabled();

      appli_panel.validate();

  }
    
}
