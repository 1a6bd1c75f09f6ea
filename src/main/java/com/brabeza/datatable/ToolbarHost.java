/*
 * Implemented by MainWindow, which the tests call as update(false, toolbar).
 */
package com.brabeza.datatable;

/**
 * The window that applies the filter toolbar's selections to its table.
 */
public interface ToolbarHost
{
	void update(boolean refresh, FilterPage page);
}
