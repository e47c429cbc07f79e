/*
 * Holds one shared tag library that maps tag names to the classes they stand for. The static
 * INSTANCE is built when the class is initialized, and its private constructor runs registerTags,
 * which passes each name and class pair to the inherited registerTag. Callers reach the table only
 * through getInstance, so the mappings are filled in before any outside caller can see the object.
 */
package org.alnetec;

import java.awt.GridBagConstraints;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.JWindow;
import javax.swing.table.JTableHeader;

import org.alnetec.component.ExtendedTable;
import org.alnetec.component.ExtendedTree;
import org.alnetec.component.JSortTable;
import org.alnetec.component.PropertyList;
import org.alnetec.component.ZeroSpinner;

/**
 *  creates a new <code>Swing TagLibrary </code> and registers the<br>
 *  <code>JComponent</code> classes for known tags.<br>
 */
public final class SwingTagLibrary extends TagLibrary {
    /**
     * Created during class initialization, before getInstance can be called from outside the
     * class.
     */
    private static SwingTagLibrary INSTANCE = new SwingTagLibrary();

    /**
     * Returns the same object on every call.
     */
    public static SwingTagLibrary getInstance(){
        return INSTANCE;
    }
    
    /**
     * Private, so INSTANCE is the only instance this class creates, and its tags are registered
     * once, while it is being built.
     */
    private SwingTagLibrary(){
        registerTags();
    }
    
    /**
     *  @see org.alnetec.TagLibrary#registerTags()
     */
    protected void registerTags() {
        // Most tags map to the Swing class of similar name. Table, SplitPane, PropertyList,
        // ExtendedTable, ExtendedTree and ZeroSpinner map to this library's own classes.
        registerTag("Applet",           JApplet.class);
        registerTag("Button",           JButton.class);
        // Tag strings are passed exactly as written; here, and for Menubar, Menuitem and Toolbar,
        // the capitalization differs from the Swing class name.
        registerTag("Checkbox",         JCheckBox.class);
        registerTag("CheckBoxMenuItem", JCheckBoxMenuItem.class);
        registerTag("ComboBox",         JComboBox.class);
        registerTag("DesktopPane",      JDesktopPane.class);
        registerTag("Dialog",           JDialog.class);
        registerTag("Frame",            JFrame.class);
        // Maps to an AWT layout constraints class rather than to a component.
        registerTag("GridBagConstraints",GridBagConstraints.class);
        registerTag("InternalFrame",    JInternalFrame.class);
        registerTag("Label",            JLabel.class);
        registerTag("LayeredPane",      JLayeredPane.class);
        registerTag("List",             JList.class);
        registerTag("Menu",             JMenu.class);
        registerTag("Menubar",          JMenuBar.class);
        registerTag("Menuitem",         JMenuItem.class);
        registerTag("Panel",            JPanel.class);
        registerTag("PasswordField",    JPasswordField.class);
        registerTag("PopupMenu",        JPopupMenu.class);
        registerTag("ProgressBar",      JProgressBar.class);
        registerTag("RadioButton",      JRadioButton.class);
        registerTag("RadioButtonMenuItem",JRadioButtonMenuItem.class);
        registerTag("OptionPane",       JOptionPane.class);
        registerTag("ScrollBar",        JScrollBar.class);
        registerTag("ScrollPane",       JScrollPane.class);
        registerTag("Separator",        JSeparator.class);
        registerTag("Spinner",          JSpinner.class);
        registerTag("TabbedPane",       JTabbedPane.class);
        // Table maps to JSortTable, so a Table tag sorts when its header is clicked, and its model
        // must be a DefaultTableModel because JSortTable casts it to one.
        registerTag("Table",            JSortTable.class);
        registerTag("TableHeader",      JTableHeader.class);
        registerTag("TextArea",         JTextArea.class);
        registerTag("TextField",        JTextField.class);
        registerTag("ToggleButton",     JToggleButton.class);
        registerTag("Tree",             JTree.class);
        registerTag("Toolbar",          JToolBar.class);
        registerTag("SplitPane",        XSplitPane.class);
        registerTag("Window",           JWindow.class);
        // PropertyList toggles each clicked index on or off instead of replacing the selection.
        registerTag("PropertyList",     PropertyList.class);
        registerTag("ExtendedTable",    ExtendedTable.class);
        // ExtendedTree starts with an empty model and a single selection that removeSelectionPath
        // never clears.
        registerTag("ExtendedTree",     ExtendedTree.class);
        // ZeroSpinner keeps a lower bound of zero on its number model.
        registerTag("ZeroSpinner",      ZeroSpinner.class);
    }
}
