/*
 * Passes the dialog captured at construction to PageSetupDialog.doShowPreview on every action; the
 * event itself is not read.
 */
package com.brabeza.datatable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The page setup dialog's fourth button: saves the page setup and shows the print preview.
 */
public class PageSetupPreviewListener implements ActionListener
{
	private final PageSetupDialog dialog;

	public PageSetupPreviewListener(PageSetupDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		PageSetupDialog.doShowPreview(dialog);
	}
}
