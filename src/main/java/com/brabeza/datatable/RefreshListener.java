/*
 * Forwards a button press to refresh on the ResultsPanel it was built with, and keeps no other
 * state.
 */
package com.brabeza.datatable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The results panel's first button: lists the main window's entry again.
 */
public class RefreshListener implements ActionListener
{
	private final ResultsPanel panel;

	public RefreshListener(ResultsPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e)
	{
		panel.refresh();
	}
}
