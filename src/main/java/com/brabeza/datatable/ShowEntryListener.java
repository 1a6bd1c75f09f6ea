/*
 * On click, reads the main window's entry through the static MainWindow.getRecordEntry and hands
 * it to the panel's showEntry. The list then shows that entry as it stands at click time.
 */
package com.brabeza.datatable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The results panel's second button: shows the main window's current entry.
 */
public class ShowEntryListener implements ActionListener
{
	private final ResultsPanel panel;

	public ShowEntryListener(ResultsPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e)
	{
		panel.showEntry(MainWindow.getRecordEntry());
	}
}
