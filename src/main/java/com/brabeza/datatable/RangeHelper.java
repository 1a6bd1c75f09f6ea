/*
 * Its constructor keeps nothing of the toolbar, and the class has no other members.
 */
package com.brabeza.datatable;

/**
 * Kept by the filter toolbar beside its date ranges.
 */
public class RangeHelper
{
	public RangeHelper(DateFilterToolbar toolbar)
	{
	}
}
