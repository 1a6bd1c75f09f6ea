/*
 * MainWindow implements it, giving DataTable its context and its table.
 */
package com.brabeza.datatable;

import javax.swing.JTable;

/**
 * The window that holds a DataTable.
 */
public interface ParentWindow
{
	TableContext getContext();

	JTable getTable();
}
