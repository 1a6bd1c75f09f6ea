/*
 * Fills, at class load, a table indexed by DateOrder ordinal; any order but DMY or MDY keeps
 * Java's default 0.
 */
package com.brabeza.datatable;

import com.brabeza.DateOrder;

/**
 * Maps a DateOrder to the case of SettingsDialog's date mode switch: DMY 1, MDY 2, else 0.
 */
public class DateOrderSwitch
{
	public static final int[] ordinalMap = new int[DateOrder.values().length];

	static
	{
		ordinalMap[DateOrder.DMY.ordinal()] = 1;
		ordinalMap[DateOrder.MDY.ordinal()] = 2;
	}
}
