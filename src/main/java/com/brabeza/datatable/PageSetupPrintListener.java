/*
 * Passes the dialog captured at construction to PageSetupDialog.doSubmit on every action; the
 * event's source and command are not read.
 */
package com.brabeza.datatable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The page setup dialog's first button: saves the page setup and prints.
 */
public class PageSetupPrintListener implements ActionListener
{
	private final PageSetupDialog dialog;

	public PageSetupPrintListener(PageSetupDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		PageSetupDialog.doSubmit(dialog);
	}
}
