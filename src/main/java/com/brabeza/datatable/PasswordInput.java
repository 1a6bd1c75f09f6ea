/*
 * Pins preferred and maximum size to SettingsDialog.getFieldSize(), as InputField does; the dialog
 * argument is unused.
 */
package com.brabeza.datatable;

import javax.swing.JPasswordField;

/**
 * A password field of the settings dialog, of the dialog's field size.
 */
public class PasswordInput extends JPasswordField
{
	public PasswordInput(SettingsDialog dialog, String text)
	{
		super(text);
		setPreferredSize(SettingsDialog.getFieldSize());
		setMaximumSize(SettingsDialog.getFieldSize());
	}
}
