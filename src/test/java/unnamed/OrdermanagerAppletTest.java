/*
 * Runs the applet inside a JFrame host against a local OrderServer. The stub gives the server's
 * URL as both code base and document base. The test checks the server parameter taken from the
 * code base, where the menu bar and root panel end up, the hidden server field and the default
 * button, and that a login through the form shows the main list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ch.infogrips.geoshop.server.OrderServer;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.Test;

public class OrdermanagerAppletTest {

    @Test
    public void theAppletTakesItsServerFromTheCodeBaseAndLogsIn() throws Exception {
        OrderServer server = new OrderServer(0, "stubs/orders.txt", "shop", "secret");
        // The URL uses whatever port the server reports, so the test needs no fixed port.
        final URL codeBase = new URL("http://localhost:" + server.getPort() + "/geoshop/");
        OrdermanagerApplet applet = new OrdermanagerApplet();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return codeBase; }
            public URL getCodeBase() { return codeBase; }
            // No applet parameters are given, so the server can only come from the code base.
            public String getParameter(String name) { return null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        JFrame host = new JFrame();
        host.add(applet);
        host.setSize(900, 560);
        host.setVisible(true);
        // as the host calls it
        applet.init();
        applet.start();
        // built once: the host's window, root_frame and about_frame
        assertEquals(3, Frame.getFrames().length);

        // The parameter keeps the scheme, host and port of the code base and drops its path.
        assertEquals("http://localhost:" + server.getPort(), Session.getParam("server"));
        assertSame(MenuUtil.find("menu_bar"), applet.getJMenuBar());
        assertSame(applet.getContentPane(), MenuUtil.getRootPanel().getParent());
        assertFalse(MenuUtil.find("login_server").isVisible());
        assertSame(MenuUtil.find("login_button"), applet.getRootPane().getDefaultButton());

        ((JTextField) MenuUtil.find("login_user")).setText("shop");
        ((JPasswordField) MenuUtil.find("login_password")).setText("secret");
        ((JButton) MenuUtil.find("login_button")).doClick();
        assertEquals("connnected to server http://localhost:" + server.getPort() + ".", ((JLabel) MenuUtil.find("status_label")).getText());
        // The order list can only be showing once the login has switched to the main card.
        assertTrue(MenuUtil.find("order_list").isShowing());
        server.stop();
    }
}
