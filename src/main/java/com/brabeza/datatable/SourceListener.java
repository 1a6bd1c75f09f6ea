/*
 * Puts a count into the settings dialog's count field when a unit is chosen in a combo box: index
 * 0 shows getCountValue(), any other index shows getSecondCount(). All values are reached through
 * SettingsDialog's statics, so the dialog argument is not kept.
 */
package com.brabeza.datatable;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * Shows the count of the unit chosen in the settings dialog: the count for
 * the first unit, the second count for the other.
 */
public class SourceListener implements ItemListener
{
	public SourceListener(SettingsDialog dialog)
	{
	}

	public void itemStateChanged(ItemEvent e)
	{
		// Each change fires DESELECTED for the old item and SELECTED for the new one; acting only
		// on the second writes the field once.
		if (e.getStateChange() != ItemEvent.SELECTED)
			return;

		boolean firstUnit = ((JComboBox) e.getSource()).getSelectedIndex() == 0;
		SettingsDialog.getCountSpinner().setText(Integer.toString(firstUnit ? SettingsDialog.getCountValue() : SettingsDialog.getSecondCount()));
	}
}
