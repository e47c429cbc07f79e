package org.alnetec.component;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import org.alnetec.component.table.SortHeaderRenderer;

/**
 * Sorts by reordering the rows of its DefaultTableModel in place. Every model cast assumes a
 * DefaultTableModel, and the sort casts the non-empty cells of the sorted column to String.
 */
public class JSortTable extends JTable
implements MouseListener{
    
    /**
     * View column index of the sorted column; -1 means none.
     */
    protected int sortedColumnIndex = -1;
    protected boolean sortedColumnAscending = true;
    /**
     * Header text of the sorted column, used to find its index again after columns move.
     */
    private String sortedColumn;
    
    public JSortTable() {
        super();
        initSortHeader();
    }
    
    public JSortTable(final DefaultTableModel dm) {
        super(dm);
        initSortHeader();
    }
    
    public JSortTable(final DefaultTableModel dm, final TableColumnModel cm) {
        super(dm, cm);
        initSortHeader();
    }
    
    public JSortTable(final DefaultTableModel dm, final TableColumnModel cm, final ListSelectionModel sm) {
        super(dm, cm, sm);
        initSortHeader();
    }
    
    
    /**
     * Called by every constructor; the table itself handles clicks on its header.
     */
    protected void initSortHeader() {
        final JTableHeader header = getTableHeader();
        header.setDefaultRenderer(new SortHeaderRenderer());
        header.addMouseListener(this);
    }
    
    protected void initFirstColumnAscending() {
        final TableColumnModel colModel = getColumnModel();
        int vColIndex = 0;
        // A table without columns is left unsorted.
        if (vColIndex >= colModel.getColumnCount()) {
            return;
        }
        final int mColIndex = colModel.getColumn(vColIndex).getModelIndex();
        
        // Only sort sortable columns
        if (!isSortable(mColIndex)) {
            return;
        }
        this.sortedColumnIndex = vColIndex;
        this.sortedColumnAscending = true;
        sortedColumn = colModel.getColumn(vColIndex).getHeaderValue().toString();
        sortColumn(mColIndex, sortedColumnAscending);
        
        getTableHeader().resizeAndRepaint();
    }
    
    /** @return the column index for the column to be sorted */
    public int getSortedColumnIndex() {
        return this.sortedColumnIndex;
    }
    
    /** updates the sorted column index after the columns have changed */
    public void updateSortedColumn() {
        if (sortedColumn != null) {
            try{
                // Lookup is by column identifier, which falls back to the header value. An unknown
                // name throws and clears the sort index.
                sortedColumnIndex = this.columnModel.getColumnIndex(sortedColumn);
                getTableHeader().resizeAndRepaint();
            }catch(IllegalArgumentException ie){
                setSortedColumnIndex(-1);
            }
        }
    }
    
    /** resorts the table data by the sorted column */
    public void updateTableData() {
        TableColumnModel colModel = getColumnModel();
        int vColIndex = getSortedColumnIndex();
        // An out-of-range index falls back to the first view column, sorted ascending.
        if(vColIndex < 0 || vColIndex >= colModel.getColumnCount()){
            vColIndex = 0;
            this.sortedColumnAscending = true;
        }
        final int mColIndex = colModel.getColumn(vColIndex).getModelIndex();
        
        // Only sort sortable columns
        if (!isSortable(mColIndex))   return;
        
        this.sortedColumnIndex = vColIndex;
        this.sortedColumn = colModel.getColumn(vColIndex).getHeaderValue().toString();
        sortColumn(mColIndex, this.sortedColumnAscending);
        getTableHeader().resizeAndRepaint();
    }
    
    /** resorts the model after the underlying data has been changed */
    public void setSortedColumnIndex(int columnIndex) {
        this.sortedColumnIndex = columnIndex;
        // A negative index only repaints the header. The view index is turned into the model's.
        if (this.sortedColumnIndex > -1) {
            sortColumn(convertColumnIndexToModel(this.sortedColumnIndex), this.sortedColumnAscending);
        }
        getTableHeader().resizeAndRepaint();
    }
    
    /** scrolls the view to the requested row */
    public void scrollToRow(final int row, final int col) {
        // Deferred to the event thread, so row bounds are checked when it runs, not when called.
        javax.swing.SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                if (row > -1 && row < getRowCount()){
                    try{
                        setRowSelectionInterval(row, row);
                        scrollRectToVisible(getCellRect(row
                                , col + 1, true));
                    }catch(IllegalArgumentException iae){}
                }
            }
        });
    }
    
    /** scrolls the view to the last row */
    public void scrollToBottom(final int col) {
        javax.swing.SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                // On an empty table row is -1. JTable rejects it with IllegalArgumentException,
                // which is swallowed below.
                int row = getRowCount()-1;
                try{
                    setRowSelectionInterval(row, row);
                    scrollRectToVisible(getCellRect(row
                            , col + 1, true));
                }catch(IllegalArgumentException iae){}
            }
        });
    }
    
    /** @return true iff ascending order is effective
     */
    public boolean isSortedColumnAscending() {
        return (this.sortedColumnAscending);
    }
    
    /** Callback for a <code>MouseListener</code> */
    public void mousePressed(MouseEvent e) {
    }
    
    /** sort the TabelModell on clicks on the Table-Header */
    public void mouseClicked(MouseEvent e) {
        TableColumnModel colModel = getColumnModel();
        int vColIndex = colModel.getColumnIndexAtX(e.getX());
        // click outside of any column
        if (vColIndex < 0) return;
        int mColIndex = colModel.getColumn(vColIndex).getModelIndex();
        
        // Only sort sortable columns
        if (!isSortable(mColIndex)) return;
        
        // A second click on the same column flips the direction; a new column starts ascending.
        if (this.sortedColumnIndex == vColIndex) {
            this.sortedColumnAscending = !(this.sortedColumnAscending);
        } else {
            this.sortedColumnAscending = true;
        }
        this.sortedColumnIndex = vColIndex;
        this.sortedColumn = colModel.getColumn(vColIndex).getHeaderValue().toString();
        
        // sort ascending (descending) order
        sortColumn(mColIndex, this.sortedColumnAscending);
        
        getTableHeader().resizeAndRepaint();
    }
    
    public void mouseReleased(MouseEvent e) {
    }
    
    public void mouseEntered(MouseEvent e) {
    }
    
    public void mouseExited(MouseEvent e) {
    }
    
    
    /** sorts the TableModel
     *  @param modelColumn
     *  @param ascending
     */
    public void sortColumn(final int modelColumn, boolean ascending) {
        final DefaultTableModel model = (DefaultTableModel)getModel();
        
        // An empty model is left as it is.
        if (model.getRowCount() == 0 || model.getColumnCount() == 0) {
            return;
        }
        
        // Copies the cell values so comparisons read a snapshot; an empty cell counts as "". The
        // sort methods then swap the copy and the model rows in step.
        Vector rowData = new Vector(model.getRowCount());
        for (int i = 0; i < model.getRowCount(); i ++) {
            Vector colData = new Vector(model.getColumnCount());
            for (int j = 0; j < model.getColumnCount(); j ++) {
                colData.add(model.getValueAt(i, j) == null ? "" : model.getValueAt(i, j));
            }
            rowData.add(colData);
        }
        if (ascending)
            sortAscending(modelColumn, rowData);
        else
            sortDecending(modelColumn, rowData);
    }
    
    
    
    /**
     * Sorts the List of Rows (ascending) based on the contents of a column.
     *
     * @param col The column to sort by.
     * @param rowData TableModel data
     */
    public void sortAscending(int col, Vector rowData) {
        DefaultTableModel model = (DefaultTableModel)getModel();
        // Bubble sort. Each pass moves the largest remaining value to the end, so the inner range
        // shrinks. Four rows give passes of 3, 2 and 1 comparisons.
        for (int k =0; k < rowData.size() - 1; k++) {
            final int len = rowData.size() - k - 1;
            
            for (int j = 0; j < len; j++) {
                final Vector in_vector_a =
                        (Vector) rowData.elementAt(j);
                final Vector in_vector_b =
                        (Vector) rowData.elementAt(j+1);
                final String a = (String) in_vector_a.elementAt(col);
                final String b = (String) in_vector_b.elementAt(col);
                
                // Case-insensitive comparison. Equal values are never swapped, so their order is
                // kept.
                if (a.toLowerCase().compareTo(b.toLowerCase()) > 0) {
                    rowData.setElementAt(in_vector_a, j+1);
                    rowData.setElementAt(in_vector_b, j);
                    // Mirrors the swap in the model by moving row j down one place.
                    model.moveRow(j, j, j+1);
                    // Swaps the selection state of the two rows so a selected row stays selected
                    // after it moves.
                    if (isRowSelected(j+1) && isRowSelected(j)) {
                        continue;
                    } else if (isRowSelected(j+1)) {
                        removeRowSelectionInterval(j+1, j+1);
                        addRowSelectionInterval(j, j);
                    } else if (isRowSelected(j)) {
                        removeRowSelectionInterval(j, j);
                        addRowSelectionInterval(j+1, j+1);
                    } else {
                        removeRowSelectionInterval(j, j+1);
                    }
                }
            }
        }
    }
    
    /**
     * Sorts the List of Rows (descending) based on the contents of a column.
     *
     * @param col The column to sort by.
     * @param rowData TableModel data
     */
    public void sortDecending(int col, Vector rowData) {
        DefaultTableModel model = (DefaultTableModel)getModel();
        
        for (int k = 0; k < rowData.size() - 1; k++) {
            final int len = rowData.size() - k - 1;
            
            for (int j = 0; j < len; j++) {
                final Vector in_vector_a =
                        (Vector) rowData.elementAt(j);
                final Vector in_vector_b =
                        (Vector) rowData.elementAt(j + 1);
                final String a = (String) in_vector_a.elementAt(col);
                final String b = (String) in_vector_b.elementAt(col);
                
                // Reversed comparison; the largest values rise to the top.
                if (a.toLowerCase().compareTo(b.toLowerCase()) < 0) {
                    rowData.setElementAt(in_vector_a, j+1);
                    rowData.setElementAt(in_vector_b, j);
                    model.moveRow(j, j, j+1);
                    
                    if (isRowSelected(j+1) && isRowSelected(j)) {
                        addRowSelectionInterval(j, j+1);
                    } else if (isRowSelected(j+1)) {
                        removeRowSelectionInterval(j+1, j+1);
                        addRowSelectionInterval(j, j);
                    } else if (isRowSelected(j)) {
                        removeRowSelectionInterval(j, j);
                        addRowSelectionInterval(j+1, j+1);
                    } else {
                        removeRowSelectionInterval(j, j+1);
                    }
                }
            }
        }
    }
    
    
    /**
     * Checks if a column sortable or not.
     *
     * @param column The column which will be checked
     *
     * @return boolean
     */
    public boolean isSortable (int column){
        DefaultTableModel model = (DefaultTableModel)getModel();
        // A column counts as sortable only while the model has rows; its index is compared against
        // the model's column count.
        if( model.getColumnCount() >= column && model.getRowCount() != 0)
            return true;
        else
            return false;
    }
    
    public boolean isSortEnabled (){
        final DefaultTableModel model = (DefaultTableModel)getModel();
        // Sorting is off only for an empty model.
        if(model.getRowCount() == 0)
            return false;
        else
            return true;
    }
    
    
}
