/*
 * Reuses the status box handling with the RESOURCE column, and with
 * DateFilterToolbar.defaultResource as the label that selects no criterion.
 */
package com.brabeza.datatable;

/**
 * Applies the choice of the resource box to the RESOURCE column: a resource
 * name, or a prefixed group that stands for each of its resources.
 */
public class ResourceChangeListener extends StatusChangeListener
{
	public ResourceChangeListener(DateFilterToolbar toolbar)
	{
		super(toolbar, FilterColumn.RESOURCE, DateFilterToolbar.defaultResource);
	}
}
