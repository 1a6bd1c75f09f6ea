/*
 * Passes the dialog captured at construction to PageSetupDialog.doApply on every action; the event
 * itself is not read.
 */
package com.brabeza.datatable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The page setup dialog's third button: saves the page setup and closes the dialog.
 */
public class PageSetupApplyListener implements ActionListener
{
	private final PageSetupDialog dialog;

	public PageSetupApplyListener(PageSetupDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		PageSetupDialog.doApply(dialog);
	}
}
