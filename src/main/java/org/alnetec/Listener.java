/*
 * Turns Swing and AWT event callbacks into calls of static methods named by strings of the form
 * "package.Class.method". Each nested listener stores that string and, when its event arrives,
 * hands it with the event to invokeMethod, which loads the class by reflection and invokes the
 * method with a null receiver. The list, tree, table-model and tab listeners can also keep the
 * component they watch and then skip the call when its selection is empty, it is not editing, or
 * it is not showing. Failures are printed or swallowed and reported only through a boolean result
 * that no listener here reads.
 */
package org.alnetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.lang.reflect.Method;
import java.util.EventObject;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * wrapper class for the EventListener interface
 * this is needed to link from a tag to an action
 * in the xml definition.
 */
class Listener {

    /**
     * Returns true without calling anything when cmd is null or empty, and false when it has no
     * dot. Otherwise it splits at the last dot, so "app.Ctl.onSave" gives the class "app.Ctl" and
     * the method "onSave".
     */
    private static boolean invokeMethod(String cmd, EventObject event) {
        try {
            if (cmd == null)
                return true;
            if (cmd.equals(""))
                return true;
            // getDeclaredMethod matches parameter types exactly and skips inherited methods, so
            // the handler must be declared in that class with a parameter of exactly EventObject.
            // A handler taking ActionEvent, for example, is not found.
            Class[] cls = new Class[]{EventObject.class};
            int p = cmd.lastIndexOf(".");
            if (p < 0)
                return false;
            String className = cmd.substring(0, p);
            String methodName = cmd.substring(p + 1);
            Class c = Class.forName(className);
            Method m = c.getDeclaredMethod(methodName, cls);
            Object[] args = new Object[]{
                    event
            };
            // The receiver is null, so only a static method can succeed. An instance method throws
            // NullPointerException, which the generic catch prints before returning false.
            m.invoke(null, args);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        } catch (Exception e) {
            // This catches class-loading and access errors, and also exceptions thrown by the
            // handler itself, which arrive wrapped in InvocationTargetException.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Inner class which wraps the actionListener
     */
    public static class actionListener implements ActionListener {
        /**
         * The "Class.method" string passed to invokeMethod. It may be null or empty, and then each
         * event is ignored.
         */
        String controler_method;

        public actionListener(String controler_method) {
            this.controler_method = controler_method;
        }

        public void actionPerformed(ActionEvent e) {
            invokeMethod(controler_method, e);
        }
    }

    /**
     * Inner class which wraps the listSelectionListener
     */
    public static class listSelectionListener implements ListSelectionListener {
        /**
         * Stays null with the one-argument constructor. With a table, an event that leaves the
         * table's selection empty, such as one from clearing it, is not forwarded.
         */
        JTable table;
        String controler_method;

        public listSelectionListener(String controler_method) {
            this.controler_method = controler_method;
        }

        public listSelectionListener(JTable table, String controler_method) {
            this.table = table;
            this.controler_method = controler_method;
        }

        public void valueChanged(ListSelectionEvent e) {
            if (table != null) {
                if (!table.getSelectionModel().isSelectionEmpty())
                    invokeMethod(controler_method, e);
            }
            else
                invokeMethod(controler_method, e);
        }
    }

    /**
     * Inner class which wraps the treeSelectionListener
     */
    public static class treeSelectionListener implements TreeSelectionListener {
        /**
         * Stays null with the one-argument constructor. With a tree, selection events are
         * forwarded only while the tree's selection model holds at least one path.
         */
        JTree tree;
        String controler_method;

        public treeSelectionListener(String controler_method) {
            this.controler_method = controler_method;
        }

        public treeSelectionListener(JTree tree, String controler_method) {
            this.tree = tree;
            this.controler_method = controler_method;
        }

        public void valueChanged(TreeSelectionEvent e) {
            if (tree != null) {
                if (!tree.getSelectionModel().isSelectionEmpty())
                    invokeMethod(controler_method, e);
            }
            else
                invokeMethod(controler_method, e);
        }
    }

    /**
     * Inner class which wraps the tableModelListener
     */
    public static class tableModelListener implements TableModelListener {
        JTable table;
        String controler_method;

        public tableModelListener(String controler_method) {
            this.controler_method = controler_method;
        }

        public tableModelListener(JTable table, String controler_method) {
            this.table = table;
            this.controler_method = controler_method;
        }

        /**
         * Forwards only while the table is editing, so model changes made while not editing are
         * dropped. With the one-argument constructor the table stays null and every change is
         * forwarded.
         */
        public void tableChanged(TableModelEvent e) {
            if (table != null) {
                if (table.isEditing())
                    invokeMethod(controler_method, e);
            }
            else
                invokeMethod(controler_method, e);
        }
    }

    /**
     * Inner class which wraps the adjustmentListener
     */
    public static class adjustmentListener implements AdjustmentListener {
        String controler_method;

        public adjustmentListener(String controler_method) {
            this.controler_method = controler_method;
        }

        public void adjustmentValueChanged(AdjustmentEvent e) {
            invokeMethod(controler_method, e);
        }
    }

    /**
     * Inner class which wraps the ItemListener
     */
    public static class itemListener implements ItemListener {
        String controler_method;

        public itemListener(String controler_method) {
            this.controler_method = controler_method;
        }

        public void itemStateChanged(ItemEvent e) {
            invokeMethod(controler_method, e);
        }
    }

    /**
     * Inner class which wraps the TextListener
     */
    public static class textListener implements TextListener {
        String controler_method;

        public textListener(String controler_method) {
            this.controler_method = controler_method;
        }

        public void textValueChanged(TextEvent e) {
            invokeMethod(controler_method, e);
        }
    }

    /**
     * Inner class which wraps the stateChanged
     * used for the JTabbedPane-Tag
     */
    public static class changeListener implements ChangeListener {
        /**
         * Set only by the two-argument constructor. The parser passes the pane and registers this
         * listener on the pane's selection model.
         */
        JTabbedPane tabbedPane = null;
        String controler_method;

        public changeListener(String controler_method) {
            this.controler_method = controler_method;
        }

        public changeListener(JTabbedPane tabbedPane, String controler_method) {
            this.controler_method = controler_method;
            this.tabbedPane = tabbedPane;
        }

        public void stateChanged(ChangeEvent e) {
            if (tabbedPane != null)
            {
                // isShowing is false until the pane is in a displayed window. Selection changes
                // made while the UI is being built, such as those from adding tabs, therefore
                // never reach the handler.
                if (tabbedPane.isShowing())
                    invokeMethod(controler_method, e);
            }
            else
                invokeMethod(controler_method, e);
        }
    }

}
