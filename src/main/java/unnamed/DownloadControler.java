/*
 * Exports all orders returned by OrderAdmin to a tab-separated text file named in the
 * download_file field. command_download opens the shared static stream, writes a header row of 25
 * column names and then one row per order, each row ending in CRLF. Every cell goes through write,
 * and the helper methods format ranges and topics into single cells. Progress and outcome are
 * shown on the status line through MenuUtil.
 */
package unnamed;

import ch.infogrips.geoshop.server.IServerModel;
import ch.infogrips.geoshop.server.IServerOrder;
import ch.infogrips.geoshop.server.IServerProduct;
import ch.infogrips.service.geoshop.order.OrderAdmin;

import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JTextField;

public class DownloadControler {

    
    /**
     * Opened by command_download before any write call and closed at the end of each export; write
     * always uses the stream opened most recently.
     */
    private static FileOutputStream out;
    public static void init() {
    }
    
    
    /**
     * The NullPointerException from a null buffer is swallowed. A null field therefore leaves an
     * empty column, while the surrounding tabs are still written. A failed write throws. Bytes
     * use the platform default charset.
     */
    private static void write(String buffer) throws java.io.IOException {
        try {
           out.write(buffer.getBytes());
        } catch (NullPointerException e) {}
    }
    
    /**
     * Formats the product's minimum corner as "X/Y" with both coordinates truncated, e.g. 600000.9
     * and 200000.2 give "600000/200000".
     */
    private static String getMinRange(IServerOrder o) {
        IServerProduct p = o.getProduct();
        return "" + DownloadControler.roundToLong(p.getMinXDouble()) + "/"+ DownloadControler.roundToLong(p.getMinYDouble());
    }
    
    /**
     * Joins the model's topic names with commas inside parentheses after the model name, e.g.
     * model M with topics A and B gives "M(A,B)"; a model without topics gives "M()".
     */
    private static String modelToString(IServerModel m) {
            String result = "";
            Enumeration e = m.getTopicNames();
            while (e.hasMoreElements()) {
              String s = (String)e.nextElement();
              if (result.compareTo("")==0)
                result = s;
              else
                result += "," + s;
            }
            return m.getModelName() + "(" + result + ")";
    }

    /**
     * Joins the strings of the product's models with commas, e.g. "M(A,B),N(C)", while no models
     * give an empty cell; all these commas stay inside one tab-separated cell.
     */
    private static String getTopics(IServerOrder o) {
        IServerProduct product = o.getProduct();
        Vector models = product.getModels();
        String result = "";
        Enumeration e = models.elements();
        while (e.hasMoreElements()) {
          IServerModel m = (IServerModel)e.nextElement();
          String s = DownloadControler.modelToString(m);
          if (result.compareTo("")==0)
            result = s;
          else
            result += "," + s;   
        }
        return result;
    }      
    
    /**
     * longValue truncates toward zero, so 12.9 becomes "12" and -12.9 becomes "-12"; a missing
     * coordinate is written as the text "null" instead of failing.
     */
    private static String roundToLong(Double d)
    {
      if (d==null) return "null";
      return "" + d.longValue();
    }
    
    private static String getMaxRange(IServerOrder o) {
        IServerProduct p = o.getProduct();
        return "" + DownloadControler.roundToLong(p.getMaxXDouble()) + "/"+ DownloadControler.roundToLong(p.getMaxYDouble());
    }

    /**
     * An empty or null file name returns before anything is opened or shown on the status line.
     * The header names and the per-order cells below are written in the same order, so each row
     * lines up with the header column by column.
     */
    public static void command_download(EventObject event)
    {
        String fname;

        try
        {
          fname = ((JTextField)MenuUtil.find("download_file")).getText();
          if ( fname==null || fname.equals("")) return;
          MenuUtil.startWait("getting orders from server " + Session.getServer());
          // If an earlier step such as the lookup of download_file throws, out is still null or
          // the previous export's stream when the catch closes it, and the inner catch there
          // swallows any failure from that close.
          out = new FileOutputStream(fname);
          
          DownloadControler.write("OrderNo\t");
          DownloadControler.write("OrderDate\t");
          DownloadControler.write("OrderTime\t");
          DownloadControler.write("OrderState\t");
          DownloadControler.write("User\t");
          DownloadControler.write("File\t");
          DownloadControler.write("RangeMin\t");
          DownloadControler.write("RangeMax\t");
          DownloadControler.write("Topics\t");
          DownloadControler.write("Language\t");
          DownloadControler.write("Name1\t");
          DownloadControler.write("Name2\t");
          DownloadControler.write("Adr1\t");
          DownloadControler.write("Adr2\t");
          DownloadControler.write("ZIP\t");
          DownloadControler.write("City\t");
          DownloadControler.write("Country\t");
          DownloadControler.write("Tel\t");
          DownloadControler.write("Fax\t");
          DownloadControler.write("E-Mail\t");
          DownloadControler.write("Product\t");
          DownloadControler.write("Shipping\t");
          DownloadControler.write("Size\t");
          DownloadControler.write("Remark\t");
          DownloadControler.write("Price");
          DownloadControler.write("\r\n");
          
          // Orders are written in the order getOrders returns them; unlike OrderControler, no
          // sorting by number happens here.
          Vector orders = OrderAdmin.getOrders();
          Enumeration e = orders.elements();
          while (e.hasMoreElements())
          {
            IServerOrder o = (IServerOrder) e.nextElement();
            DownloadControler.write( new Long(o.getOrderNo()).toString() ); DownloadControler.write("\t");
            DownloadControler.write( new Long(o.getDate()).toString() ); DownloadControler.write("\t");
            DownloadControler.write( o.getTime() ); DownloadControler.write("\t");
            DownloadControler.write( o.getStatus() ); DownloadControler.write("\t");
            DownloadControler.write( o.getUser() ); DownloadControler.write("\t");
            DownloadControler.write( o.getFile() ); DownloadControler.write("\t");
            DownloadControler.write( DownloadControler.getMinRange(o) ); DownloadControler.write("\t");
            DownloadControler.write( DownloadControler.getMaxRange(o) ); DownloadControler.write("\t");
            // From here on each cell is written with its tab in front, so rows end at Price
            // without a trailing tab, just like the header.
            DownloadControler.write( DownloadControler.getTopics(o) ); 
            
            // Language codes map as 1 en, 2 de, 3 fr, 4 it, 5 ex; any other code falls back to
            // "de".
            if (o.getLanguage()==2){
                DownloadControler.write( "\t" ); DownloadControler.write("de");
            }
            else
            if (o.getLanguage()==3) {
                DownloadControler.write( "\t" ); DownloadControler.write("fr");
            }
            else
            if (o.getLanguage()==4) {
                DownloadControler.write( "\t" ); DownloadControler.write("it");
            }
            else
            if (o.getLanguage()==1) {
                    DownloadControler.write( "\t" ); DownloadControler.write("en");
            }
            else
            if (o.getLanguage()==5) {
                    DownloadControler.write( "\t" ); DownloadControler.write("ex");
            }
            else {
                    DownloadControler.write( "\t" ); DownloadControler.write("de");
           } 
            
            DownloadControler.write( "\t" ); DownloadControler.write( o.getName1() ); 
            DownloadControler.write( "\t" ); DownloadControler.write( o.getName2() );
            
            DownloadControler.write( "\t" ); DownloadControler.write( o.getAdr1() );
            DownloadControler.write( "\t" ); DownloadControler.write( o.getAdr2() );
            DownloadControler.write( "\t" ); DownloadControler.write( o.getZIP() );
            DownloadControler.write( "\t" ); DownloadControler.write( o.getCity());
            DownloadControler.write( "\t" ); DownloadControler.write( o.getCountry());
            DownloadControler.write("\t"); DownloadControler.write( o.getTel() );
            DownloadControler.write("\t"); DownloadControler.write( o.getFax() );
            DownloadControler.write("\t"); DownloadControler.write( o.getEMail() );
            DownloadControler.write("\t"); DownloadControler.write( o.getProduct().getName() );
        
            // Only shipping code 1 is written as EMAIL; every other value is written as MAIL.
            if (o.getShipping()==1){
              DownloadControler.write("\t"); DownloadControler.write("EMAIL");
            }
            else {
              DownloadControler.write("\t"); DownloadControler.write("MAIL");
            }
            DownloadControler.write("\t"); DownloadControler.write("" + o.getSize());    
            DownloadControler.write("\t"); DownloadControler.write(o.getRemark());
            DownloadControler.write("\t"); DownloadControler.write(o.getPrice() + "");
             
            DownloadControler.write("\r\n");
          }
          out.close();
          MenuUtil.stopWait("orders saved to textfile " + fname);
        }
        catch (Exception e)
        {
          // Closes the file, resets the cursor and reports the exception text on the status line.
          try { out.close(); } catch (Exception ignore) {}
          MenuUtil.stopWait("unable to save orders " + e.toString());
          e.printStackTrace();
        }

    }

    
}
