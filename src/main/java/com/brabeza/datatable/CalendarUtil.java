/*
 * Static helpers that set Calendar fields in place or map a month to its quarter.
 */
package com.brabeza.datatable;

import java.util.Calendar;

/**
 * Calendar arithmetic for the date filter.
 */
public class CalendarUtil
{
	// sets the time to the start of the day, and the day to the first of the month when asked
	public static void truncate(Calendar cal, boolean toFirstOfMonth)
	{
		// Clearing all four fields gives local midnight; lower fields left set would shift the
		// instant.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		if (toFirstOfMonth)
			cal.set(Calendar.DAY_OF_MONTH, 1);
	}

	// the quarter (1 to 4) of a month (0 to 11)
	public static int quarterOf(int month)
	{
		// Months 0 to 2 give 1, and month 11 gives 4.
		return month / 3 + 1;
	}
}
