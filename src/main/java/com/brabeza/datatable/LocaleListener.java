/*
 * Reacts only to the SELECTED half of an item change, because deselection fires too. It skips the
 * refill when the new selection equals the separator captured at construction.
 */
package com.brabeza.datatable;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Refills the settings dialog's date formats when a separator other than
 * the stored one is chosen.
 */
public class LocaleListener implements ItemListener
{
	private final String storedSeparator;

	public LocaleListener(SettingsDialog dialog, String storedSeparator)
	{
		this.storedSeparator = storedSeparator;
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.SELECTED && !SettingsDialog.getLocaleCombo().getSelectedItem().equals(storedSeparator))
			SettingsDialog.refreshDateCombo();
	}
}
