/*
 * Fixes preferred and maximum size to SettingsDialog.getFieldSize(), so a BoxLayout cannot stretch
 * the field; the dialog argument is unused.
 */
package com.brabeza.datatable;

import javax.swing.JTextField;

/**
 * A text field of the settings dialog, of the dialog's field size.
 */
public class InputField extends JTextField
{
	public InputField(SettingsDialog dialog, String text)
	{
		super(text);
		setPreferredSize(SettingsDialog.getFieldSize());
		setMaximumSize(SettingsDialog.getFieldSize());
	}
}
