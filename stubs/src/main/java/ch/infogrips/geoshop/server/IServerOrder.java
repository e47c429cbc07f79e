// Stand-in for the order server's client library: the getters of an order that the program reads.
package ch.infogrips.geoshop.server;

public interface IServerOrder {

    long getOrderNo();

    long getDate();

    String getTime();

    String getStatus();

    String getUser();

    String getFile();

    /** 1 en, 2 de, 3 fr, 4 it, 5 ex */
    int getLanguage();

    String getName1();

    String getName2();

    String getAdr1();

    String getAdr2();

    String getZIP();

    String getCity();

    String getCountry();

    String getTel();

    String getFax();

    String getEMail();

    IServerProduct getProduct();

    /** 1 e-mail, 2 mail */
    int getShipping();

    int getSize();

    String getRemark();

    double getPrice();
}
