/*
 * On each action from the date box, applies the date filter through the toolbar with empty text
 * and null, unless checkAccessDenied returns true.
 */
package com.brabeza.datatable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the choice of the date box, now, through the toolbar's date filter.
 */
public class DateChangeListener implements ActionListener
{
	private final DateFilterToolbar toolbar;

	public DateChangeListener(DateFilterToolbar toolbar, String anyDate)
	{
		this.toolbar = toolbar;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (!DateFilterToolbar.checkAccessDenied(toolbar))
			toolbar.applyDateFilter("", null);
	}
}
