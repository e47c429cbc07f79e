package org.alnetec;

/**
 *  creates a new <code>Swing TagLibrary </code> and registers the<br>
 *  <code>JComponent</code> classes for known tags.<br>
 */
public final class SwingTagLibrary extends TagLibrary {
    /**
     * Built during class initialization, before any caller can reach getInstance(), so this is the
     * only instance and its tags are registered once.
     */
    private static SwingTagLibrary INSTANCE = new SwingTagLibrary();

    /**
     * Package-visible cache of the classes bound to tags. These fields have no initializers, so
     * they keep the values assigned while INSTANCE is being built. Adding one, even "= null",
     * would run after INSTANCE and reset the cache. Each field stays null until registerTags()
     * first loads it.
     */
    static Class 
    appletClass,
    buttonClass,
    checkBoxClass,
    checkBoxMenuItemClass,
    comboBoxClass,
    desktopPaneClass,
    dialogClass, 
    frameClass,
    gridBagConstraintsClass,
    internalFrameClass,
    labelClass,
    layeredPaneClass,
    listClass,
    menuClass,
    menuBarClass,
    menuItemClass,
    panelClass,
    passwordFieldClass, 
    popupMenuClass,
    progressBarClass,
    radioButtonClass,
    radioButtonMenuItemClass,
    optionPaneClass,
    scrollBarClass,
    scrollPaneClass,
    separatorClass,
    spinnerClass,
    tabbedPaneClass,
    sortTableClass,
    tableHeaderClass,
    textAreaClass,
    textFieldClass,
    toggleButtonClass,
    treeClass,
    toolBarClass,
    splitPaneClass,
    windowClass,
    propertyListClass,
    extendedTableClass,
    extendedTreeClass,
    zeroSpinnerClass;

    /**
     * Always returns the instance created at class initialization; nothing is created lazily here.
     */
    public static SwingTagLibrary getInstance(){
        return INSTANCE;
    }
    
    /**
     * Private, so INSTANCE stays the only instance. Because the class is final, the registerTags()
     * call made from here cannot reach a subclass override.
     */
    private SwingTagLibrary(){
        registerTags();
    }
    
    /**
     *  @see org.alnetec.TagLibrary#registerTags()
     */
    protected void registerTags() {
        // Each entry loads its class only while the cached field is null, then stores it, so a
        // repeated call reuses the same Class objects. Most tags map to the Swing class of similar
        // name. Table, SplitPane, PropertyList, ExtendedTable, ExtendedTree and ZeroSpinner map to
        // this library's own classes.
        registerTag("Applet",           appletClass==null?          (appletClass          = classForName("javax.swing.JApplet")): appletClass);
        registerTag("Button",           buttonClass==null?          (buttonClass          = classForName("javax.swing.JButton")): buttonClass);
        registerTag("Checkbox",         checkBoxClass==null?        (checkBoxClass       = classForName("javax.swing.JCheckBox")): checkBoxClass);
        registerTag("CheckBoxMenuItem", checkBoxMenuItemClass==null?(checkBoxMenuItemClass =classForName("javax.swing.JCheckBoxMenuItem")): checkBoxMenuItemClass);
        registerTag("ComboBox",         comboBoxClass==null?        (comboBoxClass       = classForName("javax.swing.JComboBox")): comboBoxClass);
        registerTag("DesktopPane",      desktopPaneClass==null?     (desktopPaneClass    = classForName("javax.swing.JDesktopPane")):desktopPaneClass);
        registerTag("Dialog",           dialogClass==null?          (dialogClass         = classForName("javax.swing.JDialog")):dialogClass);
        registerTag("Frame",            frameClass==null?           (frameClass          = classForName("javax.swing.JFrame")): frameClass);
        registerTag("GridBagConstraints",gridBagConstraintsClass==null? (gridBagConstraintsClass= classForName("java.awt.GridBagConstraints")): gridBagConstraintsClass);
        registerTag("InternalFrame",    internalFrameClass==null?   (internalFrameClass  = classForName("javax.swing.JInternalFrame")): internalFrameClass);
        registerTag("Label",            labelClass==null?           (labelClass          = classForName("javax.swing.JLabel")): labelClass);
        registerTag("LayeredPane",      layeredPaneClass==null?     (layeredPaneClass    = classForName("javax.swing.JLayeredPane")): layeredPaneClass);
        registerTag("List",             listClass==null?            (listClass           = classForName("javax.swing.JList")): listClass);
        registerTag("Menu",             menuClass==null?            (menuClass           = classForName("javax.swing.JMenu")): menuClass);
        registerTag("Menubar",          menuBarClass==null?         (menuBarClass        = classForName("javax.swing.JMenuBar")): menuBarClass);
        registerTag("Menuitem",         menuItemClass==null?        (menuItemClass       = classForName("javax.swing.JMenuItem")): menuItemClass);
        registerTag("Panel",            panelClass==null?           (panelClass          = classForName("javax.swing.JPanel")): panelClass);
        registerTag("PasswordField",    passwordFieldClass==null?   (passwordFieldClass  = classForName("javax.swing.JPasswordField")): passwordFieldClass);
        registerTag("PopupMenu",        popupMenuClass==null?       (popupMenuClass      = classForName("javax.swing.JPopupMenu")): popupMenuClass);
        registerTag("ProgressBar",      progressBarClass==null?     (progressBarClass    = classForName("javax.swing.JProgressBar")): progressBarClass);
        registerTag("RadioButton",      radioButtonClass==null?     (radioButtonClass    = classForName("javax.swing.JRadioButton")): radioButtonClass);
        registerTag("RadioButtonMenuItem",radioButtonMenuItemClass==null?(radioButtonMenuItemClass= classForName("javax.swing.JRadioButtonMenuItem")): radioButtonMenuItemClass);
        registerTag("OptionPane",       optionPaneClass==null?      (optionPaneClass     = classForName("javax.swing.JOptionPane")): optionPaneClass);
        registerTag("ScrollBar",        scrollBarClass==null?       (scrollBarClass      = classForName("javax.swing.JScrollBar")): scrollBarClass);
        registerTag("ScrollPane",       scrollPaneClass==null?      (scrollPaneClass     = classForName("javax.swing.JScrollPane")): scrollPaneClass);
        registerTag("Separator",        separatorClass==null?       (separatorClass      = classForName("javax.swing.JSeparator")): separatorClass);
        registerTag("Spinner",          spinnerClass==null?         (spinnerClass        = classForName("javax.swing.JSpinner")): spinnerClass);
        registerTag("TabbedPane",       tabbedPaneClass==null?      (tabbedPaneClass     = classForName("javax.swing.JTabbedPane")): tabbedPaneClass);
        // Table yields the sortable JSortTable rather than a plain JTable.
        registerTag("Table",            sortTableClass==null?       (sortTableClass      = classForName("org.alnetec.component.JSortTable")): sortTableClass);
        registerTag("TableHeader",      tableHeaderClass==null?     (tableHeaderClass    = classForName("javax.swing.table.JTableHeader")): tableHeaderClass);
        registerTag("TextArea",         textAreaClass==null?        (textAreaClass       = classForName("javax.swing.JTextArea")): textAreaClass);
        registerTag("TextField",        textFieldClass==null?       (textFieldClass      = classForName("javax.swing.JTextField")): textFieldClass);
        registerTag("ToggleButton",     toggleButtonClass==null?    (toggleButtonClass   = classForName("javax.swing.JToggleButton")): toggleButtonClass);
        registerTag("Tree",             treeClass==null?            (treeClass           = classForName("javax.swing.JTree")): treeClass);
        registerTag("Toolbar",          toolBarClass==null?         (toolBarClass        = classForName("javax.swing.JToolBar")): toolBarClass);
        registerTag("SplitPane",        splitPaneClass==null?       (splitPaneClass      = classForName("org.alnetec.XSplitPane")): splitPaneClass);
        registerTag("Window",           windowClass==null?          (windowClass         = classForName("javax.swing.JWindow")): windowClass);
        registerTag("PropertyList",     propertyListClass==null?    (propertyListClass   = classForName("org.alnetec.component.PropertyList")): propertyListClass);
        registerTag("ExtendedTable",    extendedTableClass==null?   (extendedTableClass  = classForName("org.alnetec.component.ExtendedTable")): extendedTableClass);
        registerTag("ExtendedTree",     extendedTreeClass==null?    (extendedTreeClass   = classForName("org.alnetec.component.ExtendedTree")): extendedTreeClass);
        registerTag("ZeroSpinner",      zeroSpinnerClass==null?     (zeroSpinnerClass    = classForName("org.alnetec.component.ZeroSpinner")): zeroSpinnerClass);
    }
    
    /**
     * Turns the checked ClassNotFoundException into an Error, so registerTags() needs no try
     * block. Thrown while INSTANCE is built, the Error leaves class initialization unchanged in
     * type, and later uses of SwingTagLibrary then fail as well.
     */
    static Class classForName(String className){
        try{
            return Class.forName(className);		
        }catch(ClassNotFoundException e){
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
