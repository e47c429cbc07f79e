package unnamed;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.alnetec.SwingEngine;

/**
 * All members require init to have run. Before that, root, root_frame and status_label are null.
 */
public class MenuUtil {

   private static SwingEngine root;
   private static JFrame      root_frame;
   private static JLabel      status_label;

   public static void init(SwingEngine root) {
      MenuUtil.root         = root;
      MenuUtil.root_frame   = (JFrame)root.getRootComponent();
      MenuUtil.status_label = (JLabel)root.find("status_label");
   }

   /**
    * Looked up by id on each call, while root_frame keeps the root component captured in init.
    */
   public static JFrame getRootFrame()
   {
      return (JFrame)MenuUtil.root.find("root_frame");
   }


   public static JPanel getRootPanel()
   {
      return (JPanel)MenuUtil.root.find("root_panel");
   }


   /* returns the component identified by id */

   public static Component find(String id) {
      return MenuUtil.root.find(id);
   }


   /* sets status line to message */

   public static void setStatus(String message) {
      MenuUtil.status_label.setText(message);
   }

   /* starts "waiting" state with wait cursor */

   public static void startWait() {
      MenuUtil.root_frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
   }

   /* starts "waiting" with message displayed on status line */

   public static void startWait(String message) {
      // E.g. "loading" is shown as "loading, please wait ...".
      MenuUtil.setStatus(message + ", please wait ...");
      startWait();
   }

   /* terminate "waiting" state cursor*/

   public static void stopWait() {
      MenuUtil.root_frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
   }

   /* terminate "waiting" with message displayed on status line */

   public static void stopWait(String message) {
      // Appends a period, so callers pass messages without one.
      MenuUtil.setStatus(message + ".");
      stopWait();
   }
    
}
