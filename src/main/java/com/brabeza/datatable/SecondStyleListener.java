/*
 * On click, copies SettingsDialog.getValueB() into the preview label; both are reached statically.
 * The dialog passed to the constructor is not kept.
 */
package com.brabeza.datatable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The settings dialog's radioTwo, the second display style, shows its preview text.
 */
public class SecondStyleListener implements ActionListener
{
	public SecondStyleListener(SettingsDialog dialog)
	{
	}

	public void actionPerformed(ActionEvent e)
	{
		SettingsDialog.getPreviewLabel().setText(SettingsDialog.getValueB());
	}
}
