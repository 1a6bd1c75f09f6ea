package com.brabeza.datatable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The settings dialog's radioFour, the fourth display style, shows its preview text.
 */
public class HelpListener implements ActionListener
{
	public HelpListener(SettingsDialog dialog)
	{
	}

	public void actionPerformed(ActionEvent e)
	{
		SettingsDialog.getPreviewLabel().setText(SettingsDialog.getValueD());
	}
}
