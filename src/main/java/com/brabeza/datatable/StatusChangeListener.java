/*
 * Turns a combo box choice into a criterion for one filter column of a DateFilterToolbar.
 * Subclasses change only the column and the default label. A choice is ignored while the toolbar
 * refreshes or denies access. Otherwise the chosen item goes to DateFilterToolbar.applySelection,
 * either as null or as the ranges parsed from its text.
 */
package com.brabeza.datatable;

import java.awt.event.ActionEvent;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

/**
 * Applies the choice of the status box to the STATUS column: its default
 * label means any value, any other item is parsed as the selection.
 */
public class StatusChangeListener extends AbstractAction
{
	private final DateFilterToolbar toolbar;
	private final FilterColumn column;
	private final String defaultLabel;

	public StatusChangeListener(DateFilterToolbar toolbar, String defaultLabel)
	{
		this(toolbar, FilterColumn.STATUS, defaultLabel);
	}

	/**
	 * Package-private, so only subclasses in this package can choose a column other than STATUS.
	 */
	StatusChangeListener(DateFilterToolbar toolbar, FilterColumn column, String defaultLabel)
	{
		this.toolbar = toolbar;
		this.column = column;
		this.defaultLabel = defaultLabel;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Returning here leaves the filter values untouched. A box change during the toolbar's own
		// refresh, or while access is denied, therefore applies nothing.
		if (DateFilterToolbar.isRefreshing(toolbar) || DateFilterToolbar.checkAccessDenied(toolbar))
			return;

		Object item = ((JComboBox) e.getSource()).getSelectedItem();
		// A null item or the default label passes null, meaning no criterion for the column. Any
		// other item's text is parsed into ranges.
		DateFilterToolbar.applySelection(toolbar, column, item == null || item.equals(defaultLabel) ? null : ranges(item.toString()));
	}

	/**
	 * Subclasses can override this to read their items differently; here the toolbar parses the
	 * text.
	 */
	LinkedList ranges(String item)
	{
		return DateFilterToolbar.parseRanges(toolbar, item);
	}
}
