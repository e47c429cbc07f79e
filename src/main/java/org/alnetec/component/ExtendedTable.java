package org.alnetec.component;

/**
 * The table of the ExtendedTable tag.
 */
public class ExtendedTable extends JSortTable {
}
