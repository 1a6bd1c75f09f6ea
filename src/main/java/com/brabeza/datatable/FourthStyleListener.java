/*
 * On any action, copies SettingsDialog.getValueD(), read at click time, into the dialog's shared
 * preview label; the dialog argument is not kept.
 */
package com.brabeza.datatable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The settings dialog's radioFour, the fourth display style, shows its preview text.
 */
public class FourthStyleListener implements ActionListener
{
	public FourthStyleListener(SettingsDialog dialog)
	{
	}

	public void actionPerformed(ActionEvent e)
	{
		SettingsDialog.getPreviewLabel().setText(SettingsDialog.getValueD());
	}
}
