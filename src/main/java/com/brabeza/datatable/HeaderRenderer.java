/*
 * Overrides only setValue: Date values go through DateFormats.formatDMY, null becomes an empty
 * cell, and other values use toString. The model argument is not kept.
 */
package com.brabeza.datatable;

import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the cells of every column: dates through DateFormats, the rest as text.
 */
public class HeaderRenderer extends DefaultTableCellRenderer
{
	public HeaderRenderer(DataTableModel model)
	{
	}

	@Override
	protected void setValue(Object value)
	{
		setText(value instanceof Date ? DateFormats.formatDMY((Date) value) : value == null ? "" : value.toString());
	}
}
