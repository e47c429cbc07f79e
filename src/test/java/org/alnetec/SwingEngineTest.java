package org.alnetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.EventObject;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;

import org.alnetec.io.InOut;
import org.junit.Test;

public class SwingEngineTest {

    /** built once: the engine's id map is shared by every engine */
    static SwingEngine engine = new SwingEngine("test/engine.xml");
    static EventObject clicked;

    public static void clicked(EventObject e) {
        clicked = e;
    }

    /** a tag of a test's own, with a public field and no setter for it */
    public static class Notice extends JLabel {
        public String note;
    }

    @Test
    public void buildsTheViewFromXml() {
        JFrame frame = (JFrame) engine.getRootComponent();
        assertSame(frame, engine.find("e_frame"));
        assertEquals("Engine", frame.getTitle());
        assertEquals(new Dimension(400, 300), frame.getSize());
        assertSame(frame.getJMenuBar(), engine.find("e_menubar"));
        assertTrue(engine.find("e_item") instanceof JMenuItem);

        // constraints by the parent's layout
        JPanel outer = (JPanel) engine.find("e_outer");
        assertSame(outer, frame.getContentPane().getComponent(0));
        BorderLayout border = (BorderLayout) outer.getLayout();
        assertSame(engine.find("e_inner"), border.getLayoutComponent(BorderLayout.NORTH));
        assertSame(engine.find("e_cards"), border.getLayoutComponent(BorderLayout.CENTER));
        JPanel cards = (JPanel) engine.find("e_cards");
        ((CardLayout) cards.getLayout()).show(cards, "two");
        assertTrue(engine.find("e_second").isVisible());
        assertFalse(engine.find("e_first").isVisible());

        // a panel without a background takes its parent's, down the nesting
        assertEquals(Color.red, outer.getBackground());
        assertEquals(Color.red, engine.find("e_innermost").getBackground());

        JPanel south = (JPanel) engine.find("e_south");
        assertEquals(4, ((GridLayout) south.getLayout()).getColumns());
        JButton button = (JButton) engine.find("e_button");
        assertEquals(Color.blue, button.getForeground());
        button.doClick();
        assertSame(button, clicked.getSource());

        // use copies the attributes of the element it names
        assertEquals("Go", ((JButton) engine.find("e_copy")).getText());

        // a button group joins its buttons and adds them to the parent
        JRadioButton yes = (JRadioButton) engine.find("e_yes");
        JRadioButton no = (JRadioButton) engine.find("e_no");
        assertSame(south, no.getParent());
        assertFalse(no.isEnabled());
        yes.setSelected(true);
        no.setSelected(true);
        assertFalse(yes.isSelected());

        // insert builds a file or a class in place
        assertSame(south, engine.find("p_panel").getParent());
        assertSame(engine.find("p_panel"), engine.find("p_label").getParent());
        // and the rest of the document still finds its own elements
        assertEquals("Go", ((JButton) engine.find("e_after")).getText());
        assertTrue(south.getComponent(south.getComponentCount() - 1) instanceof JSeparator);
    }

    @Test
    public void leavesOutUnknownTagsAndRepeatedIds() {
        assertNull(engine.find("e_unknown"));
        // the first component with an id keeps it; the second is built all the same
        assertTrue(engine.find("e_button") instanceof JButton);
        JPanel south = (JPanel) engine.find("e_south");
        assertEquals("repeated", ((JLabel) south.getComponent(4)).getText());
        // three buttons, two radio buttons, the label, the inserted panel and the separator
        assertEquals(8, south.getComponentCount());
    }

    @Test
    public void localizesTextsFromTheBundle() {
        SwingTagLibrary.getInstance().registerTag("Notice", Notice.class);
        new SwingEngine("test/localized.xml", Locale.GERMAN, "test.labels");
        SwingEngine engine = new SwingEngine();
        assertEquals("Hallo", ((JLabel) engine.find("l_label")).getText());
        assertEquals("no.such.key", ((JLabel) engine.find("l_missing")).getText());
        assertEquals("Hallo", ((Notice) engine.find("l_notice")).note);
    }

    @Test
    public void visualizeModeKeepsIdsAndTreeNodesApart() throws Exception {
        SwingEngine engine = new SwingEngine(InOut.readObjectFromResource("test/visual.xml"), true);
        JButton button = (JButton) engine.findInGuidMap("v_button");
        assertNull(engine.find("v_button"));
        assertEquals(0, button.getActionListeners().length);
        assertEquals("leaf", engine.findIdInTreeNodeMap(button));
        assertSame(engine.getRootComponent(), engine.findComponentInTreeNodeMap("root"));

        // the guid map keeps its ids until a new one is asked for
        SwingEngine again = new SwingEngine(InOut.readObjectFromResource("test/visual.xml"), false);
        assertSame(button, again.findInGuidMap("v_button"));
        again = new SwingEngine(InOut.readObjectFromResource("test/visual.xml"), true);
        assertSame(again.findComponentInTreeNodeMap("leaf"), again.findInGuidMap("v_button"));
        assertFalse(button == again.findInGuidMap("v_button"));
    }
}
