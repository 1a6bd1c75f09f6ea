/*
 * MainWindow.update reads filter values by each constant's ordinal and record fields by its name.
 */
package com.brabeza.datatable;

/**
 * The columns of the filter toolbar, in the order of its filter values; each
 * filters the records field of the same name.
 */
public enum FilterColumn
{
	STATUS,
	TYPE,
	DATE,
	LEVEL,
	RESOURCE
}
