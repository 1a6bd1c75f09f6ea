package com.brabeza.datatable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The page setup dialog's first button: saves the page setup and prints.
 */
public class OkListener2 implements ActionListener
{
	private final PageSetupDialog dialog;

	public OkListener2(PageSetupDialog dialog)
	{
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		PageSetupDialog.doSubmit(dialog);
	}
}
