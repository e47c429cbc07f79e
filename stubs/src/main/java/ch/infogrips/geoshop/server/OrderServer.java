// Stand-in for the order server: holds the orders read from a data file and answers the client
// library of stubs/ over HTTP on 127.0.0.1. Every call carries the one user and password it was
// started with. Its calls are found below "/GeoShop" (the desktop program's URL) or below the
// bare "http://host:port" (the applet's):
//   GET /connect            checks the user and password
//   GET /orders             the held orders, a line of tab-separated fields each
//   DELETE /orders/<no>     deletes that order
// GET /geoshop/ordermanager.jar serves the jar this server runs from, as the applet's code base,
// and GET /geoshop/ordermanager.jnlp the applet's descriptor, src/main/jnlp/ordermanager.jnlp.
// Start: java -cp target/ordermanager.jar ch.infogrips.geoshop.server.OrderServer
//          [port=3501] [orders=stubs/orders.txt] user=<user> password=<password>
package ch.infogrips.geoshop.server;

import ch.infogrips.util.ArgumentUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Hashtable;
import java.util.Vector;

public class OrderServer implements HttpHandler {

    private Vector orders = new Vector();
    private String authorization;
    private HttpServer server;

    /**
     * Reads the orders, less the file's header line, and listens on the port; port 0 takes a free
     * one.
     */
    public OrderServer(int port, String ordersFile, String user, String password) throws IOException {
        orders.addAll(Files.readAllLines(new File(ordersFile).toPath()));
        orders.removeElementAt(0);
        authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/GeoShop/"))
            path = path.substring("/GeoShop".length());
        if (path.equals("/geoshop/ordermanager.jar"))
            answer(exchange, 200, Files.readAllBytes(new File(OrderServer.class.getProtectionDomain().getCodeSource().getLocation().getPath()).toPath()));
        else if (path.equals("/geoshop/ordermanager.jnlp"))
            answer(exchange, 200, Files.readAllBytes(new File("src/main/jnlp/ordermanager.jnlp").toPath()));
        else if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization")))
            answer(exchange, 401, "wrong user or password".getBytes());
        else if (path.equals("/connect"))
            answer(exchange, 200, "connected".getBytes());
        else if (path.equals("/orders"))
            answer(exchange, 200, String.join("\n", orders).getBytes("UTF-8"));
        else if (path.startsWith("/orders/") && exchange.getRequestMethod().equals("DELETE") && delete(path.substring("/orders/".length())))
            answer(exchange, 200, "deleted".getBytes());
        else
            answer(exchange, 404, ("no such order or call: " + path).getBytes());
    }

    /** removes the order whose first field is orderNo */
    private boolean delete(String orderNo) {
        for (int i = 0; i < orders.size(); i++) {
            if (((String) orders.elementAt(i)).startsWith(orderNo + "\t")) {
                orders.removeElementAt(i);
                return true;
            }
        }
        return false;
    }

    /** a HEAD request gets the length of the body, not the body */
    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        boolean head = exchange.getRequestMethod().equals("HEAD");
        if (head)
            exchange.getResponseHeaders().set("Content-length", "" + body.length);
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        if (!head)
            out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        Hashtable arguments = ArgumentUtil.getArguments(args);
        if (arguments.get("user") == null || arguments.get("password") == null) {
            System.err.println("usage: OrderServer [port=3501] [orders=stubs/orders.txt] user=<user> password=<password>");
            System.exit(2);
        }
        String port = (String) arguments.get("port");
        String ordersFile = (String) arguments.get("orders");
        OrderServer server = new OrderServer(port == null ? 3501 : Integer.parseInt(port),
                ordersFile == null ? "stubs/orders.txt" : ordersFile,
                (String) arguments.get("user"), (String) arguments.get("password"));
        System.out.println("order server listening on http://127.0.0.1:" + server.getPort() + "/GeoShop");
    }
}
