// Stand-in for the order server's client library: a session with the order server. Each call is
// an HTTP request to the server's URL, carrying the user and password.
package ch.infogrips.service.geoshop.order;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

public class OrderSession {

    /** the session that OrderAdmin's calls go through; null while none is connected */
    static OrderSession current;

    private String url;
    private String authorization;

    /**
     * Logs in to the server at url, e.g. "http://localhost:3501/GeoShop" or "http://localhost:3501".
     */
    public void connect(String url, String user, String password) throws OrderException {
        disconnect();
        this.url = url;
        authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes());
        call("GET", "/connect");
        current = this;
    }

    public void disconnect() {
        if (current == this)
            current = null;
    }

    /**
     * Sends a request for path below the server's URL and returns the text of its answer. An
     * answer other than 200 throws its text.
     */
    String call(String method, String path) throws OrderException {
        try {
            URL u = new URL(url + path);
            if (u.getHost().length() == 0)
                throw new OrderException("no server given in " + url);
            HttpURLConnection connection = (HttpURLConnection) u.openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("Authorization", authorization);
            int status = connection.getResponseCode();
            InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream();
            String text = new String(in.readAllBytes(), "UTF-8");
            in.close();
            if (status != 200)
                throw new OrderException(text);
            return text;
        } catch (IOException e) {
            throw new OrderException("unable to reach the order server " + url + ": " + e);
        }
    }
}
