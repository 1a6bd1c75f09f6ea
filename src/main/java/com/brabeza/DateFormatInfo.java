/*
 * Names the twenty display formats. Each one's code is its position in the enum. The day-first or
 * year-first order and the separator it reports are fixed in code rather than looked up.
 */
package com.brabeza;

/**
 * The date formats offered for display; the value of each is its code in DateFormats.
 */
public enum DateFormatInfo
{
	DD_MM_YY_HH_MM,
	DD_MM_YY,
	DD_MMMMM_YYYY_HH_MM,
	DD_MMMMM_YYYY,
	DD_MMM_HH_MM,
	DD_MMM_YY,
	DD_MMMMM,
	DD_MMM,
	EEE_DD_MM_YY_HH_MM,
	EEE_DD_MM_YY,
	EEE_DD_MMM_YY,
	EEE_HH_MM,
	DD_MM,
	DD,
	HH_MM,
	EEE_DD_MMM,
	EEE_DD_MM,
	EEE_DD,
	DD_MM_YYYY,
	YYYY_MM_DD;

	/**
	 * Returns the ordinal, so inserting or reordering constants changes every code that
	 * DateFormats keys its table by.
	 */
	public int getValue()
	{
		return ordinal();
	}

	// the part the format writes first: the year for YYYY_MM_DD, the day for all others
	public DateOrder getFormatFirst()
	{
		return name().startsWith("YYYY") ? DateOrder.YMD : DateOrder.DMY;
	}

	// records files separate the parts of their dates with '-'
	public String getDateSeparator()
	{
		return "-";
	}
}
