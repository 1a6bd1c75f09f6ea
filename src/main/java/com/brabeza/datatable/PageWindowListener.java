/*
 * Overrides only windowClosing, calling PageSetupDialog.doRestore with the captured dialog, the
 * same call PageSetupCancelListener makes.
 */
package com.brabeza.datatable;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the page setup window puts the previous page setup back, as its cancel button does.
 */
public class PageWindowListener extends WindowAdapter
{
	private final PageSetupDialog dialog;

	public PageWindowListener(PageSetupDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void windowClosing(WindowEvent e)
	{
		PageSetupDialog.doRestore(dialog);
	}
}
