/*
 * Lists the server's orders in the order_list JList and shows the selected one in the order_* text
 * fields. command_refresh_orders loads orders from OrderAdmin, sorts them by order number and
 * builds a parallel Vector of display strings. Selection and deletion map list indices straight
 * back into orders, so both Vectors must keep the list's length and order.
 */
package unnamed;

import ch.infogrips.geoshop.server.IServerOrder;
import ch.infogrips.service.geoshop.order.OrderAdmin;
import ch.infogrips.service.geoshop.order.OrderException;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JTextField;

public class OrderControler {

    /**
     * Null until the first refresh; selectedOrder and command_remove_orders index into it by list
     * position.
     */
    private static Vector     orders;              // list of orders, selected in OrdersJList
    private static Vector     orders_display;      // list of Strings to display in OrdersJList


    public static void init() {

    }
    
    
    
    /**
     * Returns the order at the list's lowest selected index, or null when nothing is selected.
     */
    private static IServerOrder selectedOrder()
    {

    JList order_list = (JList)MenuUtil.find("order_list");
    int index = order_list.getSelectedIndex();
    if (index < 0)
    {
      return null;
    }
    else
    {
      return (IServerOrder) orders.elementAt(index);
    }
  }

     private static void clearOrderDisplay()
    {
    ((JTextField)MenuUtil.find("order_orderno")).setText("");
    ((JTextField)MenuUtil.find("order_orderdate")).setText("");
    ((JTextField)MenuUtil.find("order_orderstate")).setText("");
    ((JTextField)MenuUtil.find("order_user")).setText("");
    ((JTextField)MenuUtil.find("order_name1")).setText("");
    ((JTextField)MenuUtil.find("order_name2")).setText("");
    ((JTextField)MenuUtil.find("order_adr1")).setText("");
    ((JTextField)MenuUtil.find("order_adr2")).setText("");
    ((JTextField)MenuUtil.find("order_zip")).setText("");
    ((JTextField)MenuUtil.find("order_city")).setText("");
    ((JTextField)MenuUtil.find("order_country")).setText("");
    ((JTextField)MenuUtil.find("order_tel")).setText("");
    ((JTextField)MenuUtil.find("order_price")).setText("");
    ((JTextField)MenuUtil.find("order_email")).setText("");
    ((JTextField)MenuUtil.find("order_product")).setText("");
    ((JTextField)MenuUtil.find("order_shipping")).setText("");
    ((JTextField)MenuUtil.find("order_size")).setText("");
  }
    
    /**
   * Button clicked, that starts refresh of orderlist
   */

  public static void command_refresh_orders(EventObject e) {

    try {
      MenuUtil.startWait("getting orders from server " + Session.getServer());

      clearOrderDisplay();

      JList order_list = (JList)MenuUtil.find("order_list");

      // Replaces the whole list; the display Vector is rebuilt from it below, so earlier
      // selections no longer apply.
      orders = OrderAdmin.getOrders();

      // sort by orderNo
      boolean sort = true;
      IServerOrder lower = null;
      IServerOrder other = null;
      // Bubble sort in place: lower carries the larger number forward, and a smaller successor is
      // swapped in front of it. For 5,3,4 the first pass swaps twice to give 3,4,5 and sets sort;
      // the second pass swaps nothing and ends the loop. An empty Vector runs no loop body.
      while (sort) {
        sort = false;
        for (int i = 0; i < orders.size(); i++) {
          if (i == 0) {
            lower = (IServerOrder) orders.elementAt(i);
          } else {
            other = (IServerOrder) orders.elementAt(i);
            long lowerNo = lower.getOrderNo();
            long otherNo = other.getOrderNo();
            if (otherNo < lowerNo) {
              sort = true;
              orders.setElementAt(other, i-1);
              orders.setElementAt(lower, i);
            } else {
              lower = other;
            }
          }
        }
      }

      orders_display = new Vector();
      Enumeration en = orders.elements();
      while (en.hasMoreElements()) {
        // Order number 1042 with Name1 X displays as "1042:X"; a null Name1 shows as "null".
        IServerOrder o = (IServerOrder)en.nextElement();
        // displayed as OrderNo:Name1
        orders_display.addElement( o.getOrderNo() + ":" + o.getName1());
      }

      order_list.setListData(orders_display);

      MenuUtil.stopWait("orderlist refreshed");
    }
    catch (OrderException ex)
    {
      // Only OrderException is caught; the detail fields were already cleared before the failing
      // call.
      MenuUtil.stopWait("unable to load orderlist");
      System.out.println(ex.toString());
    }

  }


    /**
   * User has selected a different order in list:
   * display the values in Widget
   */

  public static void command_select_order(EventObject e)
  {
    IServerOrder o = selectedOrder();
    if (o==null) return;

    ((JTextField)MenuUtil.find("order_orderno")).setText(new Long(o.getOrderNo()).toString());
    ((JTextField)MenuUtil.find("order_orderdate")).setText(new Long(o.getDate()).toString());
    ((JTextField)MenuUtil.find("order_orderstate")).setText(o.getStatus());
    ((JTextField)MenuUtil.find("order_user")).setText(o.getUser());
    ((JTextField)MenuUtil.find("order_name1")).setText(o.getName1());
    ((JTextField)MenuUtil.find("order_name2")).setText(o.getName2());
    ((JTextField)MenuUtil.find("order_adr1")).setText(o.getAdr1());
    ((JTextField)MenuUtil.find("order_adr2")).setText(o.getAdr2());
    ((JTextField)MenuUtil.find("order_zip")).setText(o.getZIP());
    ((JTextField)MenuUtil.find("order_city")).setText(o.getCity());
    ((JTextField)MenuUtil.find("order_country")).setText(o.getCountry());
    ((JTextField)MenuUtil.find("order_tel")).setText(o.getTel());
    ((JTextField)MenuUtil.find("order_price")).setText("" + o.getPrice());
    ((JTextField)MenuUtil.find("order_email")).setText(o.getEMail());
    ((JTextField)MenuUtil.find("order_product")).setText(o.getProduct().getName());

    if (o.getShipping()==2)
    {
      ((JTextField)MenuUtil.find("order_shipping")).setText("Mail");
    }
    else
    {
      ((JTextField)MenuUtil.find("order_shipping")).setText("E-Mail");
    }
    ((JTextField)MenuUtil.find("order_size")).setText("" + o.getSize());
    
    

  }

    
    
    /**
   * Button clicked, to delete selected orders
   */

  public static void command_remove_orders(EventObject event)
  {
    // Only checks that something is selected; the loop below deletes every selected index, not
    // just this one.
    IServerOrder o = selectedOrder();

    try
    {
      if (o==null)
      {
        MenuUtil.setStatus("no order is selected");
        return;
      }

      String orders_deleted = "";

      MenuUtil.startWait("order deleted: ");

      JList orderList = (JList)MenuUtil.find("order_list");

      // JList returns the selected indices in ascending order, which the reverse removal loop
      // relies on.
      int[] selectedIndices = orderList.getSelectedIndices();

      // remove orders from database
      for (int i=0; i<selectedIndices.length; i++)
      {
        o = (IServerOrder)orders.elementAt(selectedIndices[i]);
        // All server deletions happen before any local removal; if one throws, the earlier ones
        // stay deleted on the server while the list still shows them.
        OrderAdmin.deleteOrder( (int) o.getOrderNo() );

        if (orders_deleted!="")
          orders_deleted += ",";
        orders_deleted += "" + o.getOrderNo();

        MenuUtil.setStatus("order deleted: " + o.getOrderNo());
      }

      // remove deleted orders from display vector
      // note: must be done from down to top
      for (int i=selectedIndices.length-1; i>=0; i--)
      {
        // With indices 1 and 3, removing 3 first keeps index 1 on the same order, whereas removing
        // 1 first would shift the order at 3 to 2. Both Vectors drop the same index so they stay
        // parallel.
        o = (IServerOrder) orders.elementAt(selectedIndices[i]);
        orders.removeElementAt(selectedIndices[i]);
        orders_display.removeElementAt(selectedIndices[i]);
      }
      orderList.setListData(orders_display);

      // clear display

      clearOrderDisplay();
      
      MenuUtil.stopWait("orders deleted: " + orders_deleted);
    }
    catch (Exception e)
    {
      // o holds the last order the loops reached, or the first selected one if the failure came
      // before the loops.
      MenuUtil.stopWait("unable to delete order " + o.getOrderNo());
      System.out.println("e="+e.toString());

    }
  }



    
}
