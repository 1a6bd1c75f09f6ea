/*
 * Clears SettingsDialog's shared preview label on any action; the dialog argument is not kept,
 * since the label is reached statically.
 */
package com.brabeza.datatable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The settings dialog's radioOne, the first display style, shows no preview text.
 */
public class FirstStyleListener implements ActionListener
{
	public FirstStyleListener(SettingsDialog dialog)
	{
	}

	public void actionPerformed(ActionEvent e)
	{
		SettingsDialog.getPreviewLabel().setText("");
	}
}
