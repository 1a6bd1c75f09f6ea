/*
 * Pairs a day-first and a month-first pattern with an int code that is returned unchanged.
 * getPattern first turns its order string into a DateOrder through DateFormats.getDateOrder, then
 * chooses a pattern.
 */
package com.brabeza.datatable;

import com.brabeza.DateOrder;

/**
 * A date format in its day-first and month-first patterns, with its code.
 */
public class FormatInfo
{
	private final String dmyPattern;
	private final String mdyPattern;
	private final int calendarCode;

	public FormatInfo(String dmyPattern, String mdyPattern, int calendarCode)
	{
		this.dmyPattern = dmyPattern;
		this.mdyPattern = mdyPattern;
		this.calendarCode = calendarCode;
	}

	// the month-first pattern for an MDY order, else the day-first one
	public String getPattern(String order)
	{
		return DateFormats.getDateOrder(order) == DateOrder.MDY ? mdyPattern : dmyPattern;
	}

	public int getCalendarCode()
	{
		return calendarCode;
	}
}
