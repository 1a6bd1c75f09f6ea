/*
 * Action listener that, on any event, has SettingsDialog refill its date format box; the dialog
 * argument is not kept.
 */
package com.brabeza.datatable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refills the settings dialog's date formats for the chosen date order.
 */
public class DateModeListener implements ActionListener
{
	public DateModeListener(SettingsDialog dialog)
	{
	}

	public void actionPerformed(ActionEvent e)
	{
		SettingsDialog.refreshDateCombo();
	}
}
