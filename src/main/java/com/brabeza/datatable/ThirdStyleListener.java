/*
 * On click, copies SettingsDialog.getValueC() into the preview label; both are reached statically.
 * The dialog passed to the constructor is not kept.
 */
package com.brabeza.datatable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The settings dialog's radioThree, the third display style, shows its preview text.
 */
public class ThirdStyleListener implements ActionListener
{
	public ThirdStyleListener(SettingsDialog dialog)
	{
	}

	public void actionPerformed(ActionEvent e)
	{
		SettingsDialog.getPreviewLabel().setText(SettingsDialog.getValueC());
	}
}
