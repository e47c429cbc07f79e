/*
 * Starts the order manager GUI. main parses command-line arguments, applies proxy settings, builds
 * the Swing windows from XML through init, makes the exit item and server field visible, pre-fills
 * login fields from the arguments and shows the root frame. Closing the window disconnects the
 * Session and exits the JVM.
 */
package unnamed;

import ch.infogrips.util.ArgumentUtil;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.alnetec.SwingEngine;

public class Ordermanager
{

  public static class windowListener implements WindowListener {
    public void windowActivated(WindowEvent e) { }
    public void windowOpened(WindowEvent e) { }
    /**
     * Disconnects first, then exits with status 0 through command_exit.
     */
    public void windowClosing(WindowEvent e) {
      Session.disconnect();
      MenuControler.command_exit(null);
    }
    public void windowClosed(WindowEvent e) { }
    public void windowIconified(WindowEvent e) { }
    public void windowDeiconified(WindowEvent e) { }
    public void windowDeactivated(WindowEvent e) { }
  }


  /**
   *  inits all static classes Util, Controler and root frame
   */

  public static void init()
  {
    SwingEngine root = new SwingEngine("gui/xml/root.xml");
    // MenuUtil must be initialised before the controllers, because LoginControler resolves its
    // components through MenuUtil.find when its class loads.
    MenuUtil.init(root);

    JFrame root_frame = (JFrame)root.getRootComponent();
    root_frame.addWindowListener(new windowListener());

    // Loads the about window definition; the engine object itself is not kept.
    new SwingEngine("gui/xml/about.xml");

    MenuControler.init();

    LoginControler.init();
    OrderControler.init();
    DownloadControler.init();
  }


  /**
   *  entry point from command line
   */

  public static void main(String[] args) {
    try
    {
      Hashtable arguments = ArgumentUtil.getArguments(args);
      ArgumentUtil.setProxy(arguments);
      init();
      
      JMenuItem exiti = (JMenuItem)MenuUtil.find("menu_bar_exit");
      exiti.setVisible(true);
      
      JLabel serverl = (JLabel)MenuUtil.find("login_server_label");
      serverl.setVisible(true);
      
      JTextField serverf = (JTextField)MenuUtil.find("login_server");
      serverf.setVisible(true);
      

      String server = (String)arguments.get("server");
      if (server!=null) {
      ((JTextField)MenuUtil.find("login_server")).setText(server);
      }

      String user = (String)arguments.get("user");
      if (user!=null) {
      ((JTextField)MenuUtil.find("login_user")).setText(user);
      }
      
      String  passwd= (String)arguments.get("passwd");
      if (passwd != null) {
      ((JPasswordField)MenuUtil.find("login_password")).setText(passwd);
      }

      // Both "passwd" and "password" are accepted; when both are given, password is applied last
      // and wins.
      String  password= (String)arguments.get("password");
      if (password != null) {
      ((JPasswordField)MenuUtil.find("login_password")).setText(password);
      }
      
      // The frame is shown only after all fields are filled, so an exception earlier in startup is
      // printed and no window appears.
      MenuUtil.getRootFrame().show();
      
    }
    catch (Exception exc)
    {
    	exc.printStackTrace();
    }

  }

}
