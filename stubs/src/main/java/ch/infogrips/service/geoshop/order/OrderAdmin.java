// Stand-in for the order server's client library: the orders of the connected session's server.
// An order travels as one line of tab-separated fields, in the columns of stubs/orders.txt.
package ch.infogrips.service.geoshop.order;

import ch.infogrips.geoshop.server.IServerModel;
import ch.infogrips.geoshop.server.IServerOrder;
import ch.infogrips.geoshop.server.IServerProduct;

import java.util.Enumeration;
import java.util.Vector;

public class OrderAdmin {

    /**
     * Returns the server's orders as IServerOrders, in the server's order.
     */
    public static Vector getOrders() throws OrderException {
        Vector orders = new Vector();
        String[] lines = session().call("GET", "/orders").split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].length() > 0)
                orders.addElement(new Order(lines[i].split("\t", -1)));
        }
        return orders;
    }

    /**
     * Deletes the order on the server; an unknown number throws.
     */
    public static void deleteOrder(int orderNo) throws OrderException {
        session().call("DELETE", "/orders/" + orderNo);
    }

    private static OrderSession session() throws OrderException {
        if (OrderSession.current == null)
            throw new OrderException("not connected to an order server");
        return OrderSession.current;
    }

    static class Order implements IServerOrder {
        private String[] f;
        private Product product;

        Order(String[] fields) {
            f = fields;
            product = new Product(fields);
        }

        public long getOrderNo() { return Long.parseLong(f[0]); }
        public long getDate() { return Long.parseLong(f[1]); }
        public String getTime() { return f[2]; }
        public String getStatus() { return f[3]; }
        public String getUser() { return f[4]; }
        public String getFile() { return f[5]; }
        public int getLanguage() { return Integer.parseInt(f[6]); }
        public String getName1() { return f[7]; }
        public String getName2() { return f[8]; }
        public String getAdr1() { return f[9]; }
        public String getAdr2() { return f[10]; }
        public String getZIP() { return f[11]; }
        public String getCity() { return f[12]; }
        public String getCountry() { return f[13]; }
        public String getTel() { return f[14]; }
        public String getFax() { return f[15]; }
        public String getEMail() { return f[16]; }
        public int getShipping() { return Integer.parseInt(f[17]); }
        public int getSize() { return Integer.parseInt(f[18]); }
        public String getRemark() { return f[19]; }
        public double getPrice() { return Double.parseDouble(f[20]); }
        public IServerProduct getProduct() { return product; }
    }

    static class Product implements IServerProduct {
        private String[] f;
        private Vector models = new Vector();

        /** models as "Model:topic,topic;Model:topic" in the last column */
        Product(String[] fields) {
            f = fields;
            String[] list = fields[26].split(";");
            for (int i = 0; i < list.length; i++) {
                if (list[i].length() > 0)
                    models.addElement(new Model(list[i]));
            }
        }

        public String getName() { return f[21]; }
        public Double getMinXDouble() { return coordinate(f[22]); }
        public Double getMinYDouble() { return coordinate(f[23]); }
        public Double getMaxXDouble() { return coordinate(f[24]); }
        public Double getMaxYDouble() { return coordinate(f[25]); }
        public Vector getModels() { return models; }

        private static Double coordinate(String value) {
            return value.length() == 0 ? null : Double.valueOf(value);
        }
    }

    static class Model implements IServerModel {
        private String name;
        private Vector topics = new Vector();

        /** "Model:topic,topic" */
        Model(String model) {
            int p = model.indexOf(':');
            name = model.substring(0, p);
            String[] list = model.substring(p + 1).split(",");
            for (int i = 0; i < list.length; i++) {
                if (list[i].length() > 0)
                    topics.addElement(list[i]);
            }
        }

        public String getModelName() { return name; }
        public Enumeration getTopicNames() { return topics.elements(); }
    }
}
