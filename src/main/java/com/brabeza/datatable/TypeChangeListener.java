/*
 * The status box handling, reused with TYPE as the column and a default label that the caller
 * gives.
 */
package com.brabeza.datatable;

/**
 * Applies the choice of the type box to the TYPE column.
 */
public class TypeChangeListener extends StatusChangeListener
{
	public TypeChangeListener(DateFilterToolbar toolbar, String defaultLabel)
	{
		super(toolbar, FilterColumn.TYPE, defaultLabel);
	}
}
