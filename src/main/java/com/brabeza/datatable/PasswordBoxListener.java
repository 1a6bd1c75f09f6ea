/*
 * Any action asks SettingsDialog to refresh its password row; the constructor's dialog argument is
 * not kept.
 */
package com.brabeza.datatable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows or hides the settings dialog's password row with its check box.
 */
public class PasswordBoxListener implements ActionListener
{
	public PasswordBoxListener(SettingsDialog dialog)
	{
	}

	public void actionPerformed(ActionEvent e)
	{
		SettingsDialog.refreshPasswordRow();
	}
}
