/*
 * Filters and value choosers read cells by row and column index, bounded by rowCount.
 */
package com.brabeza.datatable;

/**
 * The rows a filter or a value chooser reads.
 */
public interface ValueSource
{
	int rowCount();

	Object valueAt(int row, int column);

	int getLevelCount();
}
