/*
 * Checks the custom Swing components built from a view document: header-click sorting of
 * JSortTable with its header icon, the children of a split pane, toggling list selections, a
 * spinner floor at zero, and a tree that keeps one selection. The engine is built once in a static
 * field, so every test works on the same components, and a model set by one test stays in place
 * afterwards.
 */
package org.alnetec.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.alnetec.SwingEngine;
import org.junit.Test;

public class ComponentsTest {

    static SwingEngine engine = new SwingEngine("test/components.xml");

    /**
     * Dispatches one MOUSE_CLICKED at x = 5 on the header. With the default column width of 75
     * this point lies in view column 0, so every click sorts the first shown column.
     */
    private static void clickHeader(JSortTable table) {
        JTableHeader header = table.getTableHeader();
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
    }

    @Test
    public void aHeaderClickSortsAndASecondReverses() {
        JSortTable table = (JSortTable) engine.find("c_table");
        // The rows b, C, a with "C" upper-case: a plain String comparison would put "C" first, so
        // the expected a, b, C order shows the sort ignores case.
        table.setModel(new DefaultTableModel(new Object[][]{{"b", "1"}, {"C", "2"}, {"a", "3"}}, new Object[]{"Name", "No"}));
        // Selects the row holding "a", which after sorting must be row 0.
        table.setRowSelectionInterval(2, 2);

        clickHeader(table);
        assertEquals("a", table.getValueAt(0, 0));
        assertEquals("b", table.getValueAt(1, 0));
        assertEquals("C", table.getValueAt(2, 0));
        // "3" belonged to the "a" row, so whole rows move together.
        assertEquals("3", table.getValueAt(0, 1));
        // the selected row moves with its data
        assertEquals(0, table.getSelectedRow());
        // Asks the header renderer for column 0 with row -1, as for a header cell.
        JLabel sorted = (JLabel) table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, "Name", false, false, -1, 0);
        assertSame(UIManager.getIcon("Table.ascendingSortIcon"), sorted.getIcon());

        // A second click on the same column reverses the order to C, b, a, so the selected "a"
        // ends up in row 2.
        clickHeader(table);
        assertEquals("C", table.getValueAt(0, 0));
        assertEquals("a", table.getValueAt(2, 0));
        assertEquals(2, table.getSelectedRow());
        sorted = (JLabel) table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, "Name", false, false, -1, 0);
        assertSame(UIManager.getIcon("Table.descendingSortIcon"), sorted.getIcon());
        // Column 1 is not sorted and gets no icon.
        JLabel other = (JLabel) table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, "No", false, false, -1, 1);
        assertNull(other.getIcon());

        // an empty cell sorts first
        table.setModel(new DefaultTableModel(new Object[][]{{"b", "1"}, {null, "2"}}, new Object[]{"Name", "No"}));
        clickHeader(table);
        // The null row, holding "2", comes before "b".
        assertEquals("2", table.getValueAt(0, 1));

        // after the columns move, the shown column is the one sorted
        table.setModel(new DefaultTableModel(new Object[][]{{"a", "2"}, {"b", "1"}}, new Object[]{"Name", "No"}));
        // Moving model column 1 ("No") to view 0 and sorting view index 0 sorts by "No", so "1"
        // comes first.
        table.getColumnModel().moveColumn(1, 0);
        table.setSortedColumnIndex(0);
        assertEquals("1", table.getValueAt(0, 0));
    }

    @Test
    public void aSplitPaneTakesItsChildrenInOrder() {
        JSplitPane split = (JSplitPane) engine.find("c_split");
        // The left side is a scroll pane that wraps c_table; the right side is the extended table
        // itself.
        assertSame(engine.find("c_table"), ((JScrollPane) split.getLeftComponent()).getViewport().getView());
        assertSame(engine.find("c_extended"), split.getRightComponent());
        assertTrue(split.getRightComponent() instanceof JSortTable);
    }

    @Test
    public void aPropertyListClickTogglesAndAToggleListClickSelects() {
        PropertyList property = (PropertyList) engine.find("c_property");
        property.setListData(new Object[]{"a", "b", "c"});
        // On a PropertyList, selecting 0 and then 2 keeps both selected, and selecting 2 again
        // clears it.
        property.setSelectedIndex(0);
        property.setSelectedIndex(2);
        assertEquals(2, property.getSelectedIndices().length);
        property.setSelectedIndex(2);
        assertFalse(property.isSelectedIndex(2));
        assertTrue(property.isSelectedIndex(0));
        // a range follows its first index, upwards too
        property.setSelectionInterval(2, 0);
        assertEquals(3, property.getSelectedIndices().length);
        // Starting at 0, now selected, the same interval clears all three.
        property.setSelectionInterval(0, 2);
        assertTrue(property.isSelectionEmpty());

        JPanel panel = (JPanel) engine.find("c_panel");
        ToggleList toggle = (ToggleList) ((BorderLayout) panel.getLayout()).getLayoutComponent(BorderLayout.EAST);
        toggle.setListData(new Object[]{"a", "b"});
        toggle.setSelectedIndex(1);
        // On a ToggleList, choosing the selected index again leaves it selected.
        toggle.setSelectedIndex(1);
        assertTrue(toggle.isSelectedIndex(1));
    }

    @Test
    public void aZeroSpinnerStopsAtZero() {
        ZeroSpinner spinner = (ZeroSpinner) engine.find("c_spinner");
        spinner.setValue(Integer.valueOf(1));
        // From 1 the previous value is 0; at 0 getPreviousValue gives null, so the spinner cannot
        // go lower.
        spinner.setValue(spinner.getPreviousValue());
        assertEquals(Integer.valueOf(0), spinner.getValue());
        assertNull(spinner.getPreviousValue());
    }

    @Test
    public void anExtendedTreeKeepsItsSingleSelection() {
        ExtendedTree tree = (ExtendedTree) engine.find("c_tree");
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        DefaultMutableTreeNode a = new DefaultMutableTreeNode("a");
        DefaultMutableTreeNode b = new DefaultMutableTreeNode("b");
        root.add(a);
        root.add(b);
        tree.setModel(new DefaultTreeModel(root));
        TreePath pathA = new TreePath(a.getPath());
        TreePath pathB = new TreePath(b.getPath());
        tree.setSelectionPath(pathA);
        // Removing the only selected path leaves it selected.
        tree.getSelectionModel().removeSelectionPath(pathA);
        assertSame(pathA, tree.getSelectionPath());
        // Adding a second path replaces the first, so the count stays 1.
        tree.addSelectionPath(pathB);
        assertEquals(1, tree.getSelectionCount());
        assertSame(pathB, tree.getSelectionPath());
    }
}
