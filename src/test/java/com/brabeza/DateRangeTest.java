/*
 * Checks CalendarUtil's quarter and truncation helpers, and DateRange's criteria: fixed spans and
 * their negations, spans around today, whole days, ranges that ignore the year, the last-N-days
 * periods, and the text round trip through RecordEntry.format and DateRange.parse. Each criterion
 * is a LinkedList of DateRange, which DateRange.meets tests against one value. Fixed dates are
 * built in the local time zone. Periods relative to today keep a margin of a few days from each
 * boundary, so the time of day when the test runs cannot change a result.
 */
package com.brabeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;

import org.junit.Test;

import com.brabeza.datatable.CalendarUtil;

public class DateRangeTest
{
	/**
	 * Minute precision in the default time zone, so every expected instant is local wall-clock
	 * time.
	 */
	private static Date date(String text) throws Exception
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text);
	}

	/**
	 * Counts back from the current moment and keeps the time of day. A negative argument gives a
	 * future date, e.g. daysAgo(-3) is three days ahead.
	 */
	private static Date daysAgo(int days)
	{
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_YEAR, -days);
		return cal.getTime();
	}

	@Test
	public void quarterAndMonthStartsTruncateToTheirFirstDay() throws Exception
	{
		// quarterOf takes a zero-based Calendar month constant and returns 1 to 4; March is still
		// quarter 1 and April starts quarter 2.
		assertEquals(1, CalendarUtil.quarterOf(Calendar.JANUARY));
		assertEquals(1, CalendarUtil.quarterOf(Calendar.MARCH));
		assertEquals(2, CalendarUtil.quarterOf(Calendar.APRIL));
		assertEquals(4, CalendarUtil.quarterOf(Calendar.DECEMBER));

		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date("2026-11-17 15:42"));
		// Quarter 4 times 3, minus 3, is month 9, Calendar.OCTOBER. The calendar therefore moves
		// to 2026-10-17 15:42, and truncate with true then drops both the day and the time.
		cal.set(Calendar.MONTH, CalendarUtil.quarterOf(cal.get(Calendar.MONTH)) * 3 - 3);
		CalendarUtil.truncate(cal, true);
		assertEquals(date("2026-10-01 00:00"), cal.getTime());

		// Three months on is 2027-01-01 00:00, and one second back is the last second of the
		// quarter.
		cal.add(Calendar.MONTH, 3);
		cal.add(Calendar.SECOND, -1);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-31 23:59:59"), cal.getTime());

		// Truncating with false keeps the day of the month and clears only the time.
		CalendarUtil.truncate(cal, false);
		assertEquals(date("2026-12-31 00:00"), cal.getTime());
	}

	@Test
	public void spansAndOperatorsTestADate() throws Exception
	{
		Date from = date("2026-12-01 00:00");
		Date to = date("2026-12-31 23:59");
		// between keeps its end time, so noon on the 31st matches. otherThan matches outside the
		// span, and otherThanSpan rejects a day inside it.
		assertTrue(DateRange.meets(DateRange.between(from, to), date("2026-12-31 12:00")));
		assertFalse(DateRange.meets(DateRange.between(from, to), date("2027-01-01 00:00")));
		assertTrue(DateRange.meets(DateRange.otherThan(from, to), date("2027-01-01 00:00")));
		assertFalse(DateRange.meets(DateRange.otherThanSpan(from, to), date("2026-12-05 00:00")));

		Date now = new Date();
		// With true, the span from three days ago to three days ahead accepts now; with false, the
		// same bounds reject it.
		assertTrue(DateRange.meets(DateRange.forSpan(daysAgo(3), daysAgo(-3), true), now));
		assertFalse(DateRange.meets(DateRange.forSpan(daysAgo(3), daysAgo(-3), false), now));
		assertFalse(DateRange.meets(DateRange.withOperator(3, daysAgo(3), daysAgo(-3)), now));
		assertTrue(DateRange.meets(DateRange.withOperator(3, daysAgo(3), daysAgo(-3)), daysAgo(2)));

		// onDate covers the whole calendar day of its argument, whatever the time: 18:30 on the
		// 15th accepts the 15th at 00:00 but not the 16th.
		LinkedList<DateRange> day = DateRange.onDate(date("2026-12-15 18:30"));
		assertTrue(DateRange.meets(day, date("2026-12-15 00:00")));
		assertFalse(DateRange.meets(day, date("2026-12-16 00:00")));
	}

	@Test
	public void aRecurringRangeCrossesTheYearBoundary() throws Exception
	{
		// recurring keeps only month and day, and this span wraps past the year's end: late
		// December and early January of any year match, June does not.
		LinkedList<DateRange> holidays = DateRange.recurring(date("2025-12-20 00:00"), date("2026-01-10 00:00"));
		assertTrue(DateRange.meets(holidays, date("2030-12-25 00:00")));
		assertTrue(DateRange.meets(holidays, date("2031-01-05 00:00")));
		assertFalse(DateRange.meets(holidays, date("2031-06-01 00:00")));
	}

	@Test
	public void theLastPeriodsCountBackFromToday()
	{
		// Each period includes now and reaches back one day short of its length. Each check sits
		// two or three days inside or outside that edge, and a date two days ahead fails.
		assertTrue(DateRange.meets(DateRange.last7Days(), new Date()));
		assertTrue(DateRange.meets(DateRange.last7Days(), daysAgo(6)));
		assertFalse(DateRange.meets(DateRange.last7Days(), daysAgo(9)));
		assertTrue(DateRange.meets(DateRange.last30Days(), daysAgo(29)));
		assertFalse(DateRange.meets(DateRange.last30Days(), daysAgo(32)));
		assertTrue(DateRange.meets(DateRange.last90Days(), daysAgo(89)));
		assertFalse(DateRange.meets(DateRange.last90Days(), daysAgo(92)));
		assertTrue(DateRange.meets(DateRange.last365Days(), daysAgo(364)));
		assertFalse(DateRange.meets(DateRange.last365Days(), daysAgo(367)));
		assertTrue(DateRange.meets(DateRange.last2Years(), daysAgo(700)));
		assertFalse(DateRange.meets(DateRange.last2Years(), daysAgo(740)));
		assertFalse(DateRange.meets(DateRange.last7Days(), daysAgo(-2)));
	}

	@Test
	public void aSelectionsTextReadsBackAsTheSameCriterion() throws Exception
	{
		// format writes a criterion as text and parse reads it back. The span prints with days
		// only, e.g. "IS_WITHIN 2026-12-01..2026-12-31", yet 20:00 on the 31st is still accepted,
		// so the end day counts whole.
		RecordEntry entry = new RecordEntry("empty");
		LinkedList<DateRange> december = DateRange.between(date("2026-12-01 00:00"), date("2026-12-31 23:59"));
		String text = entry.format(december);
		assertEquals("IS_WITHIN 2026-12-01..2026-12-31", text);
		assertTrue(DateRange.meets(DateRange.parse(text, false, entry), date("2026-12-31 20:00")));
		assertFalse(DateRange.meets(DateRange.parse(text, false, entry), date("2027-01-01 00:00")));

		// customRange formats to empty text, and parsing empty text gives a criterion that accepts
		// any value, even a String.
		assertEquals("", entry.format(DateRange.customRange()));
		assertTrue(DateRange.meets(DateRange.parse("", false, entry), "anything"));
		// Text that is not a date criterion, such as "bob", formats back unchanged and rejects a
		// different value like "alice".
		assertEquals("bob", entry.format(DateRange.parse("bob", false, entry)));
		assertFalse(DateRange.meets(DateRange.parse("bob", false, entry), "alice"));
	}
}
