/*
 * Passes the captured dialog to PageSetupDialog.doRestore on any action; PageWindowListener makes
 * the same call when the window is closed.
 */
package com.brabeza.datatable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The page setup dialog's second button: puts the previous page setup back and closes the dialog.
 */
public class PageSetupCancelListener implements ActionListener
{
	private final PageSetupDialog dialog;

	public PageSetupCancelListener(PageSetupDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		PageSetupDialog.doRestore(dialog);
	}
}
