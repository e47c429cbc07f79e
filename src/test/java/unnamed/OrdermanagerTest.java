/*
 * Drives the program end to end: start launches an OrderServer and calls main with name=value
 * arguments, and before each test the server is restarted on the same port from the same orders
 * file, so deletions do not carry over. Tests run in name order, job1 to job8 and then the session
 * tests. The window, its fields and the session persist between tests, so job1 must see the window
 * before any login. Helpers find components by id through MenuUtil and read their state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ch.infogrips.geoshop.server.OrderServer;
import ch.infogrips.service.geoshop.order.OrderAdmin;
import ch.infogrips.service.geoshop.order.OrderException;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The program's jobs, through the window that main builds, against the stand-in order server.
 * Each test starts with the server's full orders; job1 sees the window as main left it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OrdermanagerTest {

    static int port;
    static OrderServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new OrderServer(0, "stubs/orders.txt", "shop", "secret");
        // The actual port is kept so that main's arguments and each restart use it.
        port = server.getPort();
        // Both passwd and password are given; job1 checks which one the login field shows.
        Ordermanager.main(new String[]{"server=localhost:" + port, "user=shop", "passwd=wrong", "password=secret"});
    }

    @Before
    public void restartServer() throws Exception {
        // The old server is stopped first so the port is free for the new one, which reads the
        // orders file afresh.
        server.stop();
        server = new OrderServer(port, "stubs/orders.txt", "shop", "secret");
    }

    /**
     * doClick runs the button's listeners on the calling thread, so results can be checked right
     * after.
     */
    private static void click(String id) {
        ((AbstractButton) MenuUtil.find(id)).doClick();
    }

    private static String text(String id) {
        return ((JTextField) MenuUtil.find(id)).getText();
    }

    private static String status() {
        return ((JLabel) MenuUtil.find("status_label")).getText();
    }

    private static JList orderList() {
        return (JList) MenuUtil.find("order_list");
    }

    /**
     * Copies the list model into an array so the test can compare it as a List.
     */
    private static String[] listed() {
        ListModel model = orderList().getModel();
        String[] items = new String[model.getSize()];
        for (int i = 0; i < items.length; i++)
            items[i] = (String) model.getElementAt(i);
        return items;
    }

    /**
     * Only the password is set; the server and user fields keep what main filled in.
     */
    private static void login(String password) {
        ((JPasswordField) MenuUtil.find("login_password")).setText(password);
        click("login_button");
    }

    @Test
    public void job1_startShowsTheLoginCardWithTheArguments() {
        // Holds only while no test has logged in yet, which the name order guarantees.
        assertTrue(MenuUtil.getRootFrame().isShowing());
        assertTrue(MenuUtil.find("login_panel").isShowing());
        assertTrue(MenuUtil.find("login_server").isVisible());
        assertTrue(MenuUtil.find("menu_bar_exit").isVisible());
        assertEquals("localhost:" + port, text("login_server"));
        assertEquals("shop", text("login_user"));
        // password wins over passwd
        assertEquals("secret", text("login_password"));
    }

    @Test
    public void job2_loginShowsTheErrorOrTheMainCard() {
        login("wrong");
        // A failed login shows the exception's toString, its class name and message, and keeps the
        // login card.
        assertEquals("ch.infogrips.service.geoshop.order.OrderException: wrong user or password.", status());
        assertTrue(MenuUtil.find("login_panel").isShowing());

        // Enter presses the login button
        assertSame(MenuUtil.find("login_button"), MenuUtil.getRootFrame().getRootPane().getDefaultButton());
        login("secret");
        assertEquals("connnected to server http://localhost:" + port + "/GeoShop.", status());
        assertTrue(orderList().isShowing());
    }

    @Test
    public void job3_refreshListsTheOrdersByNumber() {
        login("secret");
        click("refresh_button");
        // Each item is "number:name", in ascending order number.
        assertEquals(Arrays.asList("1001:Example", "1002:Dupont", "1004:Smith", "1005:Meier", "1007:Muster", "1010:Rossi"),
                Arrays.asList(listed()));
    }

    @Test
    public void job4_selectingAnOrderShowsItsValues() {
        login("secret");
        click("refresh_button");
        // The fields follow the current selection: index 1 fills them, then index 0 replaces them.
        orderList().setSelectedIndex(1);
        assertEquals("1002", text("order_orderno"));
        assertEquals("20261028", text("order_orderdate"));
        assertEquals("DONE", text("order_orderstate"));
        assertEquals("Dupont", text("order_name1"));
        assertEquals("Case postale 12", text("order_adr2"));
        assertEquals("Orthophoto", text("order_product"));
        assertEquals("45.0", text("order_price"));
        assertEquals("Mail", text("order_shipping"));
        assertEquals("3", text("order_size"));
        orderList().setSelectedIndex(0);
        assertEquals("1001", text("order_orderno"));
        assertEquals("E-Mail", text("order_shipping"));
    }

    @Test
    public void job5_removeDeletesEverySelectedOrder() throws OrderException {
        login("secret");
        click("refresh_button");
        orderList().clearSelection();
        click("remove_button");
        // With nothing selected, the status says so and no order is removed.
        assertEquals("no order is selected", status());

        // Indices 0 and 2 are the first and third orders. The status lists their numbers separated
        // by commas, both the list and the server drop to four orders, and the detail fields are
        // cleared.
        orderList().setSelectedIndices(new int[]{0, 2});
        click("remove_button");
        assertEquals("orders deleted: 1001,1004.", status());
        assertEquals(Arrays.asList("1002:Dupont", "1005:Meier", "1007:Muster", "1010:Rossi"), Arrays.asList(listed()));
        assertEquals(4, OrderAdmin.getOrders().size());
        assertEquals("", text("order_orderno"));
    }

    @Test
    public void job6_downloadWritesAllOrdersToTheFile() throws Exception {
        login("secret");
        File file = File.createTempFile("orders", ".txt");
        // Deleting the new temporary file means the download itself must create it.
        file.delete();
        file.deleteOnExit();
        ((JTextField) MenuUtil.find("download_file")).setText("");
        MenuUtil.setStatus("before");
        click("download_button");
        // An empty file name leaves the status as it was.
        assertEquals("before", status());

        ((JTextField) MenuUtil.find("download_file")).setText(file.getPath());
        click("download_button");
        // Lines end in CRLF; the -1 limit keeps the trailing empty part, so a header and six
        // orders give eight parts with "" last.
        String[] lines = new String(Files.readAllBytes(file.toPath())).split("\r\n", -1);
        assertEquals(8, lines.length);
        assertEquals("", lines[7]);
        assertEquals(25, lines[0].split("\t").length);
        assertTrue(lines[0].startsWith("OrderNo\tOrderDate\tOrderTime\tOrderState\tUser\tFile\tRangeMin\tRangeMax\tTopics\tLanguage"));
        assertEquals("1007\t20261102\t09:15\tNEW\tmmuster\to1007.zip\t600000/200000\t601000/201000\tRoads(main,minor),Buildings(footprint)\tde"
                + "\tMuster\tMax\tBahnhofstrasse 1\t\t8001\tZuerich\tCH\t044 123 45 67\t044 123 45 68\tmax.muster@example.org\tBase map\tEMAIL\t12\turgent\t120.5",
                lines[1]);
        String[] language = new String[7];
        for (int i = 1; i < 7; i++) {
            // The -1 limit keeps empty trailing fields, so every line must still count 25 columns.
            String[] column = lines[i].split("\t", -1);
            assertEquals(25, column.length);
            // Column 9 is Language in the header. Index 0 stays null because the loop skips the
            // header line.
            language[i] = column[9];
        }
        // the language codes 2, 3, 4, 1, 5 and 7 of the sample orders
        assertEquals(Arrays.asList(null, "de", "fr", "it", "en", "ex", "de"), Arrays.asList(language));
        // The empty field before "fr" is the order's empty Topics column.
        assertTrue(lines[2].contains("\t\tfr\t"));
        assertTrue(lines[2].contains("\tMAIL\t"));
        // A missing coordinate is written as the text "null".
        assertTrue(lines[4].contains("\tnull/199000\t602000/200500\tHeights()\t"));
        assertEquals("orders saved to textfile " + file.getPath() + ".", status());
    }

    @Test
    public void job7_logoutEndsTheSession() {
        login("secret");
        click("menu_bar_logout");
        assertTrue(MenuUtil.find("login_panel").isShowing());
        // Logout returns to the login card, and a refresh afterwards fails, showing the session
        // has ended.
        assertEquals("disconnected from server http://localhost:" + port + "/GeoShop.", status());
        click("refresh_button");
        assertEquals("unable to load orderlist.", status());
    }

    @Test
    public void job8_aboutOpensOverTheMainWindow() {
        // About works without a login.
        click("menu_bar_about");
        assertTrue(MenuUtil.find("about_frame").isShowing());
    }

    @Test
    public void sessionConnectsByTheFormsOfServerUrls() throws OrderException {
        Session.connect(" localhost:" + port + " ", "shop", "secret");
        assertEquals("http://localhost:" + port + "/GeoShop", Session.getServer());
        // A full URL is kept as given.
        Session.connect("http://localhost:" + port, "shop", "secret");
        assertEquals("http://localhost:" + port, Session.getServer());
        try {
            Session.connect("localhost", "shop", "secret");
        } catch (OrderException e) {
        }
        // A bare host gets port 3501 and the path. The server is set even though this connect
        // fails and its exception is ignored.
        assertEquals("http://localhost:3501/GeoShop", Session.getServer());
    }

    @Test
    public void sessionTakesNameValueArgumentsInPlaceOfEarlierOnes() {
        Session.setParam("earlier", "set");
        // initParams drops parameters set before it.
        Session.initParams(new String[]{"server=http://localhost:3501", "user=shop"});
        assertEquals(null, Session.getParam("earlier"));
        assertEquals("http://localhost:3501", Session.getParam("server"));
        Session.setParam("user", "other");
        // getParams reflects a later setParam.
        assertEquals("other", Session.getParams().get("user"));
    }
}
