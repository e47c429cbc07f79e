/*
 * Builds a Swing component tree from a tree of InOutObject elements. parse stores the document,
 * the id map and the visualize flag on the single shared instance, then getSwing walks the
 * elements depth first. For each element, createSwingObject finds the tag's factory, merges in
 * attributes from the element named by "use", has createContainer instantiate the object, attach
 * Listener wrappers and apply the remaining attributes, and then records the object under its id.
 * addChild places each finished child into its parent according to the parent's type. In visualize
 * mode no listeners are attached, ids go to guidmap instead of idmap, and treenode values are
 * recorded per component.
 */
package org.alnetec;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.TextComponent;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.RootPaneContainer;

import org.alnetec.converters.ConstraintsConverter;
import org.alnetec.converters.PrimitiveConverter;
import org.alnetec.converters.Util;
import org.alnetec.io.InOutObject;

/**
 * parse the document
 */
public class Parser {

    public static final String ATTR_CONSTRAINTS = "constraints";
    public static final String ATTR_ID = "id";
    public static final String ATTR_USE = "use";
    public static final String ATTR_TREENODE = "treenode";
    /**
     * The listener attribute names equal the callback names of the listener interfaces. Their
     * values are "Class.method" strings handed unchanged to the Listener wrappers.
     */
    public static final String ATTR_ACTION_LISTENER = "actionPerformed";
    public static final String ATTR_LISTSELECTION_LISTENER = "valueChanged";
    public static final String ATTR_ADJUSTMENT_LISTENER = "adjustmentValueChanged";
    public static final String ATTR_ITEM_LISTENER = "itemStateChanged";
    public static final String ATTR_TABLEMODEL_LISTENER = "tableChanged";
    public static final String ATTR_TEXT_LISTENER = "textValueChanged";
    public static final String ATTR_PROPERTYCHANGE_LISTENER = "propertyChange";
    public static final String ATTR_STATECHANGED_LISTENER = "stateChanged";

    /** parser is singleton */
    private static Parser INSTANCE = new Parser();

    /**
     * taglib supplies factories by tag name and by class; cvtlib supplies converters by target
     * type.
     */
    private TagLibrary taglib = SwingTagLibrary.getInstance();
    private ConverterLibrary cvtlib = ConverterLibrary.getInstance();
    /**
     * Replaced on every getInstance call. It translates String attribute values and supplies the
     * locale and bundle for files pulled in by insert tags.
     */
    private Localizer localizer;

    /**
     * Per-parse state kept on the one shared instance. Every parse call overwrites it; the nested
     * parse that an insert tag starts restores it afterwards.
     */
    private Map idmap;
    /**
     * guidmap and treenodemap are read only in visualize mode. They keep whatever the last
     * visualize parse set, because the other parse methods leave them untouched.
     */
    private Map guidmap;
    private Hashtable treenodemap;
    private boolean visualize;
    /**
     * The document root being parsed. "use" references are resolved against it with getObjectById.
     */
    private InOutObject obj;

    /**
     * singleton getInstance method, a localizer is
     * created anyway
     * @see #getInstance( Localizer localizer )
     */
    public static Parser getInstance() {
        // A fresh Localizer replaces the current one on each call, so a localizer passed earlier
        // to getInstance(Localizer) is dropped.
        INSTANCE.localizer = new Localizer();
        return INSTANCE;
    }

    /**
     * create instance, the variable is static
     */
    public static Parser getInstance(Localizer localizer) {
        INSTANCE.localizer = localizer;
        return INSTANCE;
    }

    private Parser() {
    }

    /**
     * return the tag library
     */
    public TagLibrary getTaglib() {
        return taglib;
    }

    /**
     * parse swix tags and build swing components
     * @param idmap  a Map which maps unique String ids to swing objects
     */
    public void parse(InOutObject obj, Container container, Map idmap) throws Exception {
        // Because a container is passed, the root element is not instantiated. Its children are
        // built and added straight into that container, using the container's layout for their
        // constraints.
        this.obj = obj;
        this.idmap = idmap;
        this.visualize = false;
        getSwing(obj, container);
    }

    public Object parse(InOutObject obj, Map idmap) throws Exception {
        this.obj = obj;
        this.idmap = idmap;
        this.visualize = false;

        // The root element is instantiated here and returned. The result is null when its tag has
        // no factory.
        return getSwing(obj, null);
    }

    /**
     * idmap keeps its value from the last non-visualize parse. In this mode ids are collected into
     * guidmap, and treenode values into treenodemap.
     */
    public Object parse(InOutObject obj, Map guidmap, boolean visualize, Hashtable treenodemap) throws Exception {
        this.obj = obj;
        this.guidmap = guidmap;
        this.visualize = visualize;
        this.treenodemap = treenodemap;

        return getSwing(obj, null);
    }

    /**
     * Create a swing object from an element
     */
    private Object createSwingObject(InOutObject element) throws Exception {

        // An unknown tag yields null, and getSwing then leaves it out of its parent, together with
        // all its children.
        Factory factory = taglib.getFactory(element.getTag());
        if (factory == null) {
            // ignore the tag if a factory cannot be found
            return null;
        }

        String use = element.getAttributeValue(ATTR_USE);

        // Every attribute of the referenced element except id, use and treenode is copied over,
        // overwriting this element's own value. For example, text="A" here with text="B" on the
        // referenced element becomes "B". An id that matches no element is ignored.
        if (use != null) {
            InOutObject clonee = obj.getObjectById(use);

            if (clonee != null) {
                Vector attrs = clonee.getAttributeNames();

                for (int i = 0; i < attrs.size(); i++)    // for all attributes
                {
                    String name = (String) attrs.elementAt(i);
                    if (!ATTR_ID.equals(name) &&
                            !ATTR_USE.equals(name) && !ATTR_TREENODE.equals(name))
                        element.setAttributeValue(name, clonee.getAttributeValue(name));
                }
            }

        }


        // This local obj shadows the document field obj.
        Object obj = createContainer(factory, element);

        String id = element.getAttributeValue(ATTR_ID);
        // Empty ids are not recorded. With a repeated id the first object stays in the map and the
        // later one is only reported.
        if (id != null && id.length() > 0 && !visualize) {
            if (!idmap.containsKey(id))
                idmap.put(id, obj);
            else
                System.out.println("XML descriptor contains none-unique id: " + id);
        }

        if (id != null && id.length() > 0 && visualize) {
            if (!guidmap.containsKey(id))
                guidmap.put(id, obj);
            else
                System.out.println("XML descriptor contains none-unique guid: " + id);
        }

        // The treenode value is stored as an object, keyed by the new component.
        // findComponentInTreeNodeMap later searches it in reverse.
        Object treenode = element.getAttributeValueObject(ATTR_TREENODE);

        if (treenode != null && visualize) {
            treenodemap.put(obj, treenode);
        }


        return obj;
    }

    /**
     * con is non-null only for the container given to parse, and for a buttongroup, which receives
     * its parent. Every other element gets null and creates its own object.
     */
    private Object getSwing(InOutObject element, Object con) throws Exception {
        Object obj = con;
        Container container;
        LayoutManager layoutMgr = null;
        ButtonGroup bg = null;


        // An insert element's own children are never visited. With a file, the result is the root
        // component of a nested engine built with this parser's locale and bundle. With a class,
        // it is a new instance made by the no-argument constructor, or null if that fails.
        if (element.getTag().equals("insert")) {
            String file = element.getAttributeValue("file");
            String cl = element.getAttributeValue("class");

            if (file != null) {
                // The nested engine parses with this same Parser instance, which resets obj, idmap
                // and visualize; they are put back for the rest of this parse.
                InOutObject doc = this.obj; Map ids = idmap; boolean vis = visualize;
                SwingEngine eng = new SwingEngine(file, localizer.getLocale(), localizer.getResourceBundle());
                this.obj = doc; idmap = ids; visualize = vis;
                obj = eng.getRootComponent();
            }
            else if (cl != null) {
                try {
                    obj = Class.forName(cl).newInstance();
                } catch (Exception e) {
                    System.out.println("class " + cl + " not found.");
                }
            }

            return obj;

        }

        // A buttongroup makes no component. obj stays the parent it was given, so its children
        // land in that parent and are also put into bg. layoutMgr stays null, so constraints on
        // the group's children are ignored.
        if (element.getTag().equals("buttongroup")) {
            bg = new ButtonGroup();
        } else {

            if (con == null) {
                obj = this.createSwingObject(element);

                // Non-container objects leave layoutMgr null, so constraints on their children are
                // not converted.
                if (obj instanceof Container)
                    layoutMgr = ((Container) obj).getLayout();
            }
            else
            {
                container = (Container) con;
                obj = container;
                layoutMgr = container.getLayout();
            }
        }

        Vector children = element.getElements();

        for (int i = 0; i < children.size(); i++) {
            InOutObject child = (InOutObject) children.elementAt(i);

            String constrnAttr = child.getAttributeValue(ATTR_CONSTRAINTS);
            Object constrains = null;

            // The attribute is removed before the child is built, so the attribute loop in
            // createContainer never looks for a setter named after it. The value is converted
            // according to the parent's layout manager class.
            if (constrnAttr != null && layoutMgr != null) {
                child.deleteAttribute(ATTR_CONSTRAINTS);

                constrains = ConstraintsConverter.convert(layoutMgr.getClass(), constrnAttr);
            }

            if (child.getTag().equals("buttongroup")) {
                // The group is processed against the current parent, which receives the group's
                // buttons directly.
                getSwing(child, obj);
            } else {
                // Only a panel child without its own background inherits the parent's. Because the
                // value is written onto the child element, it flows on down through nested panels.
                String backgroundp = element.getAttributeValue("background");
                String backgroundc = child.getAttributeValue("background");

                if (backgroundp != null && backgroundc == null && child.getTag().equals("panel"))
                    child.setAttributeValue("background", backgroundp);

                // Every non-group child must produce a Component, or this cast fails. An ignored
                // tag gives none and is left out.
                Component childcomp = (Component) getSwing(child, null);
                if (childcomp != null)
                    addChild((Container) obj, childcomp, constrains, bg);
            }
        }

        return obj;
    }


    /**
     * Create Container from XML element
     */
    private Object createContainer(Factory factory, InOutObject element)
            throws Exception {

        // Steps run in this order: instantiate the object, wire and remove the listener
        // attributes, apply the remaining attributes, and wire the table-model listener last.
        Object obj = factory.newInstance();

        String controler_method = element.getAttributeValue(ATTR_ACTION_LISTENER);

        if (controler_method != null && controler_method.length() > 0) {
            // Each listener attribute is deleted even in visualize mode, so the attribute loop
            // does not try to find a setter for it. A component of a type not listed simply gets
            // no listener.
            element.deleteAttribute(ATTR_ACTION_LISTENER);

            if (!visualize)
            {
                if (obj instanceof JButton)
                    ((JButton) obj).addActionListener(new Listener.actionListener(controler_method));
                else if (obj instanceof JMenuItem)
                    ((JMenuItem) obj).addActionListener(new Listener.actionListener(controler_method));
                else if (obj instanceof JTextField)
                    ((JTextField) obj).addActionListener(new Listener.actionListener(controler_method));
                else if (obj instanceof JComboBox)
                    ((JComboBox) obj).addActionListener(new Listener.actionListener(controler_method));
                else if (obj instanceof JCheckBox)
                    ((JCheckBox) obj).addActionListener(new Listener.actionListener(controler_method));
            }
        }


        controler_method = element.getAttributeValue(ATTR_LISTSELECTION_LISTENER);
        if (controler_method != null && controler_method.length() > 0) {
            element.deleteAttribute(ATTR_LISTSELECTION_LISTENER);
            if (!visualize)
            {
                // For a JTable the listener goes on its selection model and keeps the table for
                // the empty-selection check. A JTree gets a tree selection listener instead.
                if (obj instanceof JList)
                    ((JList) obj).addListSelectionListener(new Listener.listSelectionListener(controler_method));
                else if (obj instanceof JTable)
                    ((JTable) obj).getSelectionModel().addListSelectionListener(new Listener.listSelectionListener((JTable) obj, controler_method));
                else if (obj instanceof JTree)
                    ((JTree) obj).addTreeSelectionListener(new Listener.treeSelectionListener((JTree) obj, controler_method));
            }
        }

        controler_method = element.getAttributeValue(ATTR_ADJUSTMENT_LISTENER);
        if (controler_method != null && controler_method.length() > 0) {
            element.deleteAttribute(ATTR_ADJUSTMENT_LISTENER);

            if (!visualize)
            {
                // Only a JScrollBar receives this listener.
                if ((obj instanceof JScrollBar))
                    ((JScrollBar) obj).addAdjustmentListener(new Listener.adjustmentListener(controler_method));
            }
        }

        controler_method = element.getAttributeValue(ATTR_ITEM_LISTENER);
        if (controler_method != null && controler_method.length() > 0) {
            element.deleteAttribute(ATTR_ITEM_LISTENER);
            if (!visualize)
            {
                // A JCheckBox can have both an action listener and an item listener, each from its
                // own attribute.
                if (obj instanceof JCheckBox)
                    ((JCheckBox) obj).addItemListener(new Listener.itemListener(controler_method));
                else if (obj instanceof JCheckBoxMenuItem)
                    ((JCheckBoxMenuItem) obj).addItemListener(new Listener.itemListener(controler_method));
                else if (obj instanceof Choice)
                    ((Choice) obj).addItemListener(new Listener.itemListener(controler_method));
                else if (obj instanceof JComboBox)
                    ((JComboBox) obj).addItemListener(new Listener.itemListener(controler_method));
            }
        }

        controler_method = element.getAttributeValue(ATTR_TEXT_LISTENER);
        if (controler_method != null && controler_method.length() > 0) {
            element.deleteAttribute(ATTR_TEXT_LISTENER);
            if (!visualize)
            {
                // Only AWT TextComponent is handled. Swing text fields get no text listener from
                // this attribute.
                if (obj instanceof TextComponent)
                    ((TextComponent) obj).addTextListener(new Listener.textListener(controler_method));
            }
        }

        controler_method = element.getAttributeValue(ATTR_STATECHANGED_LISTENER);
        if (controler_method != null && controler_method.length() > 0) {
            element.deleteAttribute(ATTR_STATECHANGED_LISTENER);
            if (!visualize)
            {
                // The listener watches the pane's selection model and keeps the pane for the
                // isShowing check.
                if (obj instanceof JTabbedPane)
                    ((JTabbedPane) obj).getModel().addChangeListener(new Listener.changeListener((JTabbedPane) obj, controler_method));
            }
        }


        // process all attributes
        Vector attributes = element.getAttributeNames();
        // Each remaining attribute is applied through the factory's setter named "set" plus the
        // capitalized attribute name. When no such setter exists, a public field with the
        // attribute's name is tried instead.
        for (int i = 0; i < attributes.size(); i++) {
            String attr = (String) attributes.elementAt(i);
            Method method = factory.getSetter("set" + Util.capitalize(attr));

            Field field;

            if (method != null) {
                // The setter's first parameter type picks the converter that turns the attribute
                // string into the argument.
                Class paraType = method.getParameterTypes()[0];
                Converter converter = cvtlib.getConverter(paraType);
                if (converter != null) {
                    Object para = null;
                    try {
                        para = converter.convert(paraType, element.getAttributeValue(attr));
                        // String arguments pass through localizer.getString before the setter is
                        // called.
                        if (String.class.equals(paraType)) {
                            if (para != null)
                                para = localizer.getString((String) para);
                        }

                        method.invoke(obj, para);

                    } catch (InvocationTargetException e) {
                        // If the setter throws on a root pane container, the same setter is
                        // retried on its content pane. Failures of the retry are reported.
                        if (obj instanceof RootPaneContainer) {

                            Container rootpane = ((RootPaneContainer) obj).getContentPane();

                            Factory f = taglib.getFactory(rootpane.getClass());
                            Method m = f.getSetter("set" + Util.capitalize(attr));

                            try {
                                m.invoke(rootpane, para);
                            } catch (Exception exc) {
                                System.err.println("XML-Parser:" + obj.getClass().getName() + ": attribute not applied: " + attr);
                            }

                        }

                    } catch (Exception ex) {
                        // Conversion errors and reflective failures other than those thrown by the
                        // setter itself end up here and are only printed.
                        System.err.println("XML-Parser: Converter Failiure - " + ex.getLocalizedMessage());
                    }
                }
                else
                if (paraType.isPrimitive()) {
                    try {
                        method.invoke(obj, PrimitiveConverter.conv(paraType, element.getAttributeValue(attr)));
                    } catch (Exception e) {
                        System.err.println("XML-Parser: Converter Failiure - " + e.getLocalizedMessage());
                    }
                }
                else
                    System.err.println("XML-Parser:" + obj.getClass().getName() + ": attribute not applied: " + attr);

            }
            else {

                try {

                    // getField finds only public fields and throws when none matches, so a missing
                    // field lands in the catch below. A field type without a converter is skipped
                    // silently.
                    field = obj.getClass().getField(attr);
                    if (field != null) {
                        Object fieldValue;

                        Converter converter = cvtlib.getConverter(field.getType());

                        if (converter != null) {
                            fieldValue = converter.convert(field.getType(), element.getAttributeValue(attr));
                            // Localization is decided by the converter's target type, not by the
                            // field's declared type.
                            if (String.class.equals(converter.convertsTo()))
                                fieldValue = localizer.getString((String) fieldValue);

                            field.set(obj, fieldValue);
                        }
                    }
                } catch (Exception e) {

                    // id, use, treenode and tableChanged match no setter or field. tableChanged is
                    // still present at this point because it is removed only after this loop, so
                    // these four are skipped without a message.
                    if (attr.equals(ATTR_ID) || attr.equals(ATTR_USE) || attr.equals(ATTR_TREENODE) || attr.equals(ATTR_TABLEMODEL_LISTENER))
                        ;
                    else
                        System.err.println("XML-Parser:" + obj.getClass().getName() + ": attribute not applied: " + attr);
                }
            }
        }


        // everything must be set up before the tableChanged should be applied ...
        controler_method = element.getAttributeValue(ATTR_TABLEMODEL_LISTENER);
        // getModel is read only after the attribute loop, so the listener attaches to whatever
        // model the attributes installed rather than the table's initial one.
        if (controler_method != null && controler_method.length() > 0) {
            element.deleteAttribute(ATTR_TABLEMODEL_LISTENER);

            if (!visualize)
            {
                if (obj instanceof JTable)
                {
                    ((JTable) obj).getModel().addTableModelListener(new Listener.tableModelListener((JTable) obj, controler_method));
                }
            }
        }


        return obj;
    }

    /**
     * add the component to its parent, depending on the kind of parent
     */
    private static void addChild(Container parent, Component component, Object constrains, ButtonGroup bg) {

        // A menu bar child of a window-like root pane container becomes its menu bar instead of
        // content. A child that is also a LayoutManager becomes the content pane's layout.
        if (parent instanceof RootPaneContainer && component instanceof JMenuBar) {
            ((RootPaneContainer) parent).getRootPane().setJMenuBar((JMenuBar) component);
        }
        // RootPaneContainer
        else if (parent instanceof RootPaneContainer) {
            RootPaneContainer rpc = (RootPaneContainer) parent;
            if (component instanceof LayoutManager)
                rpc.getContentPane().setLayout((LayoutManager) component);
            else
                // add to content pane
                rpc.getContentPane().add(component, constrains);
        }
        // JScrollPane
        else if (parent instanceof JScrollPane) {
            JScrollPane scrollPane = (JScrollPane) parent;
            // Each child replaces the viewport view, so only the last child of a scroll pane stays
            // visible.
            scrollPane.setViewportView(component);
        }
        // JSplitPane
        else if (parent instanceof JSplitPane) {
            JSplitPane splitPane = (JSplitPane) parent;
            // JSplitPane treats top and left as the same slot, and bottom and right likewise. The
            // first child fills the first slot, and each later child replaces whatever sits in the
            // second.
            if (splitPane.getOrientation() == JSplitPane.HORIZONTAL_SPLIT) {
                if (splitPane.getTopComponent() == null)
                    splitPane.setTopComponent(component);
                else
                    splitPane.setBottomComponent(component);
            } else {
                if (splitPane.getLeftComponent() == null)
                    splitPane.setLeftComponent(component);
                else
                    splitPane.setRightComponent(component);
            }
        }
        // JMenuBar
        else if (parent instanceof JMenuBar && component instanceof JMenu) {
            // Only JMenu children are added to a menu bar here. Any other child falls through to
            // the generic Container branch.
            JMenuBar menuBar = (JMenuBar) parent;
            menuBar.add(component, constrains);
        }
        // JComboBox
        else if (parent instanceof JComboBox && component instanceof JLabel) {
            // A label inside a combo box adds only its text as an item. The label itself is not
            // placed anywhere.
            JComboBox comboBox = (JComboBox) parent;
            JLabel lab = (JLabel) component;
            comboBox.addItem(lab.getText());
        }
        // Container (finally)
        else if (parent instanceof Container) {
            // Inside a buttongroup each child must be an AbstractButton, or this cast throws. A
            // button is still added to the parent as well as to the group.
            if (bg != null) {
                AbstractButton b = (AbstractButton) component;
                bg.add(b);
            }

            // Without converted constraints the parent's layout places the child by default.
            if (constrains == null)
                parent.add(component);
            else
                parent.add(component, constrains);
        }
    }
}
