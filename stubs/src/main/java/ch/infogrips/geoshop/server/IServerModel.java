// Stand-in for the order server's client library: the getters of a product's model.
package ch.infogrips.geoshop.server;

import java.util.Enumeration;

public interface IServerModel {

    String getModelName();

    /** the names of the ordered topics, as Strings */
    Enumeration getTopicNames();
}
