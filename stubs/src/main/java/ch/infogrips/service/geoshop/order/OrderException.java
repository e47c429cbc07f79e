// Stand-in for the order server's client library: a failed call to the order server.
package ch.infogrips.service.geoshop.order;

public class OrderException extends Exception {

    public OrderException(String message) {
        super(message);
    }
}
