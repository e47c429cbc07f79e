/*
 * Draws a header cell with a fresh header's default renderer, then adds the UIManager's ascending
 * or descending sort icon to the column the JSortTable reports as sorted.
 */
package org.alnetec.component.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import org.alnetec.component.JSortTable;

/**
 * Renders the header as usual and marks the column a JSortTable sorts with an arrow of its
 * direction.
 */
public class SortHeaderRenderer implements TableCellRenderer {

    private TableCellRenderer renderer = new JTableHeader().getDefaultRenderer();

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        JLabel label = (JLabel) renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The renderer may only serve a JSortTable; any other table throws ClassCastException
        // here.
        JSortTable sortTable = (JSortTable) table;
        // Compares the sorted index with the view column being drawn.
        if (sortTable.getSortedColumnIndex() == column)
            label.setIcon(UIManager.getIcon(sortTable.isSortedColumnAscending() ? "Table.ascendingSortIcon" : "Table.descendingSortIcon"));
        return label;
    }
}
