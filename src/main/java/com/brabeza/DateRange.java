/*
 * Builds filter criteria for record fields and tests values against them. The factory methods each
 * wrap one DateRange in a new list, except parse for a group, which can yield several. The static
 * meets passes a value when any range in the list passes it. A single range is tested for any
 * value first, then against its name, then as a number, and only then as a date span whose end is
 * inclusive or exclusive as its flag says. parse reads back the text RecordEntry.format writes, so
 * the two must change together.
 */
package com.brabeza;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.brabeza.datatable.CalendarUtil;

/**
 * One filter criterion: any value, a field value (a name or a number), or a
 * span of dates with the operator that tests a date against it.
 */
public class DateRange
{
	// the text RecordEntry.format gives a date criterion: operator, first and last day
	private static final Pattern DATES = Pattern.compile("(IS_\\w+) (\\S+)\\.\\.(\\S+)");

	/**
	 * The number an IS_EQUAL_TO range without a name compares as text; every factory here passes
	 * 0.
	 */
	final int value;
	final ValueOperator operator;
	/**
	 * Both bounds are null for any-value and named ranges, and meets returns for those before it
	 * reads them.
	 */
	final Date from;
	final Date to;
	// whether the end date itself is within the span
	final boolean inclusive;
	// a field value to equal, and the group it was chosen through
	String name = null;
	String group = null;

	public DateRange(int value, ValueOperator operator, Date from, Date to, boolean inclusive)
	{
		this.value = value;
		this.operator = operator;
		this.from = from;
		this.to = to;
		this.inclusive = inclusive;
	}

	/**
	 * Includes the end instant, unlike the day-based factories below, which end at an exclusive
	 * next midnight.
	 */
	public static LinkedList<DateRange> between(Date from, Date to)
	{
		return withOperator(ValueOperator.IS_WITHIN.ordinal(), from, to);
	}

	public static LinkedList<DateRange> forSpan(Date from, Date to, boolean withToday)
	{
		return withOperator((withToday ? ValueOperator.IS_WITHIN : ValueOperator.IS_WITHIN_EXCEPT_TODAY).ordinal(), from, to);
	}

	/**
	 * The operator is a ValueOperator ordinal; values()[operator] throws
	 * ArrayIndexOutOfBoundsException outside 0 to 5. The end is inclusive.
	 */
	public static LinkedList<DateRange> withOperator(int operator, Date from, Date to)
	{
		return list(new DateRange(0, ValueOperator.values()[operator], from, to, true));
	}

	public static LinkedList<DateRange> otherThanSpan(Date from, Date to)
	{
		return otherThan(from, to);
	}

	public static LinkedList<DateRange> otherThan(Date from, Date to)
	{
		return withOperator(ValueOperator.IS_OTHER_THAN.ordinal(), from, to);
	}

	/**
	 * Truncating first makes the span run from that day's midnight to the next one, end excluded:
	 * a time of 15:20 gives 00:00 up to the next day's 00:00.
	 */
	public static LinkedList<DateRange> onDate(Date date)
	{
		GregorianCalendar start = new GregorianCalendar();
		start.setTime(date);
		CalendarUtil.truncate(start, false);
		return daysFrom(start);
	}

	public static LinkedList<DateRange> recurring(Date from, Date to)
	{
		return withOperator(ValueOperator.IS_RECURRING.ordinal(), from, to);
	}

	public static LinkedList<DateRange> last7Days()
	{
		return lastPeriod(Calendar.DAY_OF_YEAR, 7);
	}

	public static LinkedList<DateRange> last30Days()
	{
		return lastPeriod(Calendar.DAY_OF_YEAR, 30);
	}

	public static LinkedList<DateRange> last90Days()
	{
		return lastPeriod(Calendar.DAY_OF_YEAR, 90);
	}

	public static LinkedList<DateRange> last365Days()
	{
		return lastPeriod(Calendar.DAY_OF_YEAR, 365);
	}

	public static LinkedList<DateRange> last2Years()
	{
		return lastPeriod(Calendar.YEAR, 2);
	}

	// a custom range starts open: any date
	public static LinkedList<DateRange> customRange()
	{
		return list(new DateRange(0, ValueOperator.IS_ANY_VALUE, null, null, true));
	}

	/**
	 * Reads the text of a selection back: empty for any value, the resources of
	 * a group when extended, a date criterion, else one field value.
	 */
	public static LinkedList<DateRange> parse(String field, boolean extended, RecordEntry entry)
	{
		LinkedList<DateRange> ranges = new LinkedList<DateRange>();
		Matcher dates = DATES.matcher(field);

		// Empty text means any value even in extended mode, because this check comes first.
		if (field.length() == 0)
			return customRange();

		// Collects one named range for each resource whose group equals the text. An unknown group
		// gives an empty list, which the static meets never passes.
		if (extended) {
			for (ResourceRecord resource : entry.getResources())
				if (field.equals(resource.getGroup()))
					ranges.add(named(resource.getName(), field));
			return ranges;
		}

		if (dates.matches()) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(RecordEntry.DATE_PATTERN);
				GregorianCalendar end = new GregorianCalendar();
				// The last day is stored as the following midnight with inclusive false. format
				// subtracts one millisecond and so prints that last day again, keeping the span
				// over a round trip.
				end.setTime(format.parse(dates.group(3)));
				end.add(Calendar.DAY_OF_YEAR, 1);
				return list(new DateRange(0, ValueOperator.valueOf(dates.group(1)), format.parse(dates.group(2)), end.getTime(), false));
			}
			catch (Exception ex) {
				// not a date criterion after all: a field value
			}
		}

		ranges.add(named(field, null));
		return ranges;
	}

	// true when any of the ranges lets the field value through
	public static boolean meets(List<DateRange> ranges, Object fieldValue)
	{
		// An empty list passes nothing.
		for (DateRange range : ranges)
			if (range.meets(fieldValue))
				return true;

		return false;
	}

	boolean meets(Object fieldValue)
	{
		if (operator == ValueOperator.IS_ANY_VALUE)
			return true;

		// Compared with equals, so a Date or other non-String field value never matches a name.
		if (name != null)
			return name.equals(fieldValue);

		// Compares decimal text: value 3 matches the field text "3" but not "03".
		if (operator == ValueOperator.IS_EQUAL_TO)
			return String.valueOf(value).equals(fieldValue);

		// Date operators reject text, including dates that RecordEntry.read could not parse and
		// kept as strings.
		if (!(fieldValue instanceof Date))
			return false;

		Date date = (Date) fieldValue;
		// The start always counts; the end counts only when inclusive.
		boolean within = !date.before(from) && (inclusive ? !date.after(to) : date.before(to));

		switch (operator) {
			case IS_WITHIN_EXCEPT_TODAY:
				return within && !isToday(date);
			case IS_OTHER_THAN:
				return !within;
			// Ignores the span computed above and the years of both bounds.
			case IS_RECURRING:
				return recurs(date);
			default:
				return within;
		}
	}

	// the day of the year between those of the first and last date, in any year
	private boolean recurs(Date date)
	{
		int day = monthDay(date);
		int start = monthDay(from);
		int end = monthDay(to);

		// With month counted from 0, a start code of 1120 and an end code of 10 wrap the year end,
		// so a day passes when it is at least 1120 or at most 10.
		return start <= end ? day >= start && day <= end : day >= start || day <= end;
	}

	private static int monthDay(Date date)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// A day of month is below 100, so these codes sort in calendar order.
		return cal.get(Calendar.MONTH) * 100 + cal.get(Calendar.DAY_OF_MONTH);
	}

	private static boolean isToday(Date date)
	{
		GregorianCalendar today = new GregorianCalendar();
		CalendarUtil.truncate(today, false);
		// Tests against today's one-day span, in the default time zone.
		return daysFrom(today).getFirst().meets(date);
	}

	// the days from the given period before today up to the end of today
	private static LinkedList<DateRange> lastPeriod(int field, int amount)
	{
		// Start is today's midnight moved back by the amount; end is tomorrow's midnight,
		// excluded. last7Days therefore covers the seven previous days plus today.
		GregorianCalendar start = new GregorianCalendar();
		CalendarUtil.truncate(start, false);
		// Cloned before start moves, so the end stays at tomorrow's midnight.
		GregorianCalendar end = (GregorianCalendar) start.clone();
		end.add(Calendar.DAY_OF_YEAR, 1);
		start.add(field, -amount);
		return list(new DateRange(0, ValueOperator.IS_WITHIN, start.getTime(), end.getTime(), false));
	}

	// the one day that starts at the given midnight
	private static LinkedList<DateRange> daysFrom(GregorianCalendar start)
	{
		GregorianCalendar end = (GregorianCalendar) start.clone();
		end.add(Calendar.DAY_OF_YEAR, 1);
		return list(new DateRange(0, ValueOperator.IS_WITHIN, start.getTime(), end.getTime(), false));
	}

	private static DateRange named(String name, String group)
	{
		// IS_EQUAL_TO with a name set, so meets compares the name and format writes the group or
		// the name.
		DateRange range = new DateRange(0, ValueOperator.IS_EQUAL_TO, null, null, true);
		range.name = name;
		range.group = group;
		return range;
	}

	private static LinkedList<DateRange> list(DateRange range)
	{
		LinkedList<DateRange> ranges = new LinkedList<DateRange>();
		ranges.add(range);
		return ranges;
	}
}
