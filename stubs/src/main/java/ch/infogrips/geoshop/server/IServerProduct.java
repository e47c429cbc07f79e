// Stand-in for the order server's client library: the getters of an ordered product.
package ch.infogrips.geoshop.server;

import java.util.Vector;

public interface IServerProduct {

    String getName();

    /** the coordinates of the range; null where one is missing */
    Double getMinXDouble();

    Double getMinYDouble();

    Double getMaxXDouble();

    Double getMaxYDouble();

    /** the IServerModels of the product */
    Vector getModels();
}
