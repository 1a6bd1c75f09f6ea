/*
 * Builds a Swing toolbar of five combo boxes (status, type, date, level, resource) and keeps their
 * current selections as strings in filterValues, indexed by FilterColumn ordinal. applyDateFilter
 * computes day, week, month, quarter and year bounds from the current time or a given calendar,
 * then turns the chosen date label into a list of DateRange objects. updateSelection formats those
 * ranges into a column slot, builds a new FilterRequest and, unless a stored filter is being
 * applied, submits a save request and notifies the host. applyFilter restores a stored request
 * into the boxes with the updating flag set, so selection changes made meanwhile submit nothing.
 * The level and resource lists are rebuilt from the record entry, or from a ValueSource, when
 * update callbacks arrive, and static accessors at the end expose internal state to other classes
 * in the package.
 */
package com.brabeza.datatable;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JToolBar;

import com.brabeza.DateRange;
import com.brabeza.RecordEntry;
import com.brabeza.ResourceRecord;
import com.brabeza.UpdateEvent;
import com.brabeza.ValueOperator;

/**
 * Toolbar with selection boxes for the status, type, date, level and
 * resource filters.
 */
public class DateFilterToolbar extends JToolBar implements FilterPage, FilterListener
{
	/** filterValues holds the selected values in FilterColumn order */
	private ArrayList<String> filterValues	= null;
	
	/**
	 * The five boxes are created once in buildToolbar, and each one's first item is its default
	 * label, which resetFilters and applyFilter select by index 0; populateLevels and
	 * populateResources also put the default back first.
	 */
	private JComboBox statusBox;
	private JComboBox typeBox;
	private JComboBox dateBox;
	private JComboBox levelBox;
	private JComboBox resourceBox;
	
	/**
	 * Set in buildToolbar and told to update, with false and this toolbar, after each submitted
	 * save request.
	 */
	private ToolbarHost host = null;
	
	/**
	 * resetFilters sets this to null.
	 */
	Query query 	= null;
	/**
	 * Index of the date option last applied; applyDateFilter reselects it when the period dialog
	 * is not confirmed.
	 */
	private int dateIndex = 0;
	
	/**
	 * When true, the date box lacks its last ten options (today through yearOther), and isVisible
	 * reports true whatever the toolbar's own visibility.
	 */
	private boolean embedded = false;
	RangeHelper rangeHelper ;
	
	/**
	 * Starts as one IS_ANY_VALUE range with null bounds; updateSelection formats it whenever it is
	 * given null ranges, and saveFilterValues formats it into every column.
	 */
	LinkedList<DateRange> dateRanges = null;
	
	// the current filter request
	FilterRequest filter = null;
	
	// suppresses firing new requests while a stored filter is applied
	private boolean updating = false;
	
	// Listener for the Level box
	private Action levelListener  = null;
	/**
	 * Both listener fields keep the attached instance so re-attaching can remove the old one first
	 * and the box never holds two.
	 */
	private Action resourceListener  = null;
	
	// A non-null sourceFilter means this toolbar is embedded in a specific panel
	private ValueSource sourceFilter = null;
	
	// set while the level or resource lists are rebuilt
	private boolean refreshing = false;

	// encoded label keys
	private static final String[] encodedLabels = {
		decryptString(decryptChars ("")),
		decryptString(decryptChars ("")),
		decryptString(decryptChars ("")),
		decryptString(decryptChars ("")) ,
		decryptString(decryptChars (""))
	};

	// labels
	public static final String defaultStatus	= Labels.get (decryptString(decryptChars ("")));
	/**
	 * Each label is fetched through Labels.get with a key built by decryptChars and then
	 * decryptString, so these constants are fixed once the class is initialised.
	 */
	public static final String defaultType		= Labels.get (decryptString(decryptChars ("")));
	public static final String anyDate			= Labels.get (decryptString(decryptChars ("")));
	public static final String defaultLevel		= Labels.get (decryptString(decryptChars ("")));
	public static final String defaultResource 	= Labels.get (decryptString(decryptChars ("")));
		
	/**
	 * applyDateFilter matches the selected text against these date labels with equals in an
	 * if-else chain, so the first label that is equal decides the branch.
	 */
	public static final String thisWeek			= Labels.get (decryptString(decryptChars ("")));
	public static final String thisWeekNoToday	= Labels.get (decryptString(decryptChars ("")));
	public static final String thisMonth		= Labels.get (decryptString(decryptChars ("")));
	public static final String thisMonthNoToday   = Labels.get (decryptString(decryptChars ("")));
	public static final String today 			= Labels.get (decryptString(decryptChars ("")));
	public static final String todayNoSpan 		= Labels.get (decryptString(decryptChars ("")));
	public static final String thisQuarter 		= Labels.get (decryptString(decryptChars ("")));
	public static final String thisQuarterNoToday 	= Labels.get (decryptString(decryptChars ("")));
	public static final String thisYear 		= Labels.get (decryptString(decryptChars ("")));
	public static final String thisYearNoToday 	= Labels.get (decryptString(decryptChars ("")));
	public static final String weekDuring	 	= Labels.get (decryptString(decryptChars ("")));
	public static final String weekOther	 	= Labels.get (decryptString(decryptChars ("")));
	
	public static final String monthOther	 	= Labels.get (decryptString(decryptChars ("")));
	public static final String quarterOther		= Labels.get (decryptString(decryptChars ("")));
	public static final String yearOther	 	= Labels.get (decryptString(decryptChars ("")));
	public static final String currentPeriod	= Labels.get (decryptString(decryptChars ("")));
	public static final String specificDate 	= Labels.get (decryptString(decryptChars ("")));
	public static final String customPeriod 	= Labels.get (decryptString(decryptChars ("")));
	
	public static final String last7Days		= Labels.get (decryptString(decryptChars ("")));
	public static final String last30Days		= Labels.get (decryptString(decryptChars ("")));
	public static final String last90Days		= Labels.get (decryptString(decryptChars ("")));
	public static final String last365Days		= Labels.get (decryptString(decryptChars ("")));
	public static final String last2Years		= Labels.get (decryptString(decryptChars ("")));

	public static final String statusOpen			= Labels.get (decryptString(decryptChars ("")));
	public static final String statusNew			= Labels.get (decryptString(decryptChars ("")));
	public static final String statusActive			= Labels.get (decryptString(decryptChars ("")));
	public static final String customRange			= Labels.get (decryptString(decryptChars ("")));
	public static final String statusDone			= Labels.get (decryptString(decryptChars ("")));
	public static final String statusClosed			= Labels.get (decryptString(decryptChars ("")));
	public static final String errorStatus			= Labels.get (decryptString(decryptChars ("")));
	public static final String warningStatus		= Labels.get (decryptString(decryptChars ("")));
	
	public static final String typeOne 			= Labels.get (decryptString(decryptChars ("")));
	public static final String typeTwo 			= Labels.get (decryptString(decryptChars ("")));
	public static final String typeThree 		= Labels.get (decryptString(decryptChars ("")));
		
	public static final String unusedOption		= Labels.get (decryptString(decryptChars ("")));
	public static final String levelOption		= Labels.get (decryptString(decryptChars ("")));
	public static final String resourceOption	= Labels.get (decryptString(decryptChars ("")));
	public static final String noLevel			= Labels.get (decryptString(decryptChars ("")));
	
	/**
	 * Several methods copy this into a local flag at entry, and a non-zero value changes their
	 * branches, for example stopping the level loop after the first number.
	 */
	public static int guardFlag;
	

	public DateFilterToolbar(String name, ToolbarHost host, boolean embedded)
	{
		// Whoever calls this constructor chooses the embedded mode; sourceFilter stays null, so
		// onFilterChanged never rebuilds the level list.
		super(name);
		this.embedded = embedded;
		buildToolbar(host);
	}
	
	/**
	 * Constructor for embedded filter.
	 * 
	 * @param name a name for the object
	 * @param host the toolbar host
	 * @param valueSource source of the level count
	 */
	public DateFilterToolbar(String name, ToolbarHost host, ValueSource valueSource)
	{
		super(name);
		// Forced to embedded, so the date box gets the shorter option list; the value source later
		// supplies the level count in onFilterChanged.
		embedded = true;
		sourceFilter = valueSource;
		buildToolbar(host);
	}


	/**
	 * Update filter selection
	 * 
	 * @param column
	 */
	private void updateSelection(FilterColumn column, LinkedList<DateRange> ranges)
	{
		// Null ranges fall back to the stored dateRanges, which is what the any-date reset and
		// every unmatched or cancelled date choice rely on.
		if (null == ranges)
			ranges = dateRanges;
		
		String selection = MainWindow.getRecordEntry().format (ranges);
		
		// Relies on resetFilterValues having filled one slot per column; whatever the column, the
		// value written is a formatted date-range string.
		filterValues.set(column.ordinal(), selection);

		// Fire new selection
		if (updating == false)
		{
			// The new request keeps the current filter's name and is stored even when nothing is
			// submitted below.
			filter = new FilterRequest (filter.getName(), filterValues);
			
			// The request is only submitted once the main window is ready and not restricted;
			// otherwise the change stays local to this toolbar.
			if (MainWindow.isReady () &&  ! LicenseCheck.isRestricted ())
			{
				MainWindow.submit(new SaveRequest (MainWindow.getRecordEntry().getName(), new FilterRequest(filter.getName(), filterValues)));
				// The host is notified only after the save request has been submitted.
				host.update (false, this);
			}
		}
	}

	public void buildToolbar (ToolbarHost host)
	{
		int flag = guardFlag;
		ListenerRegistry.getInstance().register(this);
		
		this.host = host;

		// A non-floatable toolbar cannot be dragged out of its container.
		setFloatable(false);

		// Toolbar label
		JLabel tbl = new JLabel (Labels.get(encodedLabels[4]));
		add (tbl);
		addSeparator ();
			
		rangeHelper = new RangeHelper (this);
		
		// The argument only sets the initial capacity; the list is still empty until
		// resetFilterValues adds the five defaults.
		filterValues = new ArrayList<String>(FilterColumn.values().length);
		// This must run before the FilterRequest below, so the first request starts with the five
		// default labels.
		resetFilterValues ();

		filter = new FilterRequest ("", filterValues);

		// Status selection box
		Vector<String> status = new Vector<String>();
		status.addElement(defaultStatus);
		status.addElement(statusActive);
		status.addElement(statusDone);
		status.addElement(statusNew);
		status.addElement(statusOpen);
		status.addElement(warningStatus);
		status.addElement(errorStatus);
		status.addElement(statusClosed);
		
		// Add selectables to toolbar
		statusBox = new JComboBox(status);
		// Capping each box at its preferred size stops the toolbar layout from stretching it
		// across the free width.
		statusBox.setMaximumSize(statusBox.getPreferredSize());
		add(statusBox);

		addSeparator();

		// Type selection box
		Vector<String> type = new Vector<String>();
		type.addElement(defaultType);
		type.addElement(typeTwo);
		type.addElement(typeThree);
		type.addElement(typeOne);

		// Add selectables to toolbar
		typeBox = new JComboBox(type);
		typeBox.setMaximumSize(typeBox.getPreferredSize());
		add(typeBox);

		addSeparator();
		
		// Date selection box
		Vector dates = new Vector();
		dates.addElement(anyDate);
		dates.addElement(weekDuring);
		dates.addElement(currentPeriod);
		dates.addElement(thisWeek);
		dates.addElement(thisWeekNoToday);
		dates.addElement(thisMonth);
		dates.addElement(thisMonthNoToday);
		dates.addElement(specificDate);
		dates.addElement(last7Days);
		dates.addElement(last30Days);
		dates.addElement(last90Days);
		dates.addElement(last365Days);
		dates.addElement(last2Years);

		// Embedded toolbars skip these ten options, so their date box ends with last2Years.
		if (embedded == false)
		{
			dates.addElement(today);
			dates.addElement(todayNoSpan);
			dates.addElement(thisQuarter);
			dates.addElement(thisQuarterNoToday);
			dates.addElement(thisYear);
			dates.addElement(thisYearNoToday);
			dates.addElement(weekOther);
			dates.addElement(monthOther);
			dates.addElement(quarterOther);
			dates.addElement(yearOther);
		}
		
		dateBox = new JComboBox(dates);
		dateBox.setMaximumSize(dateBox.getPreferredSize());
		add(dateBox);

		addSeparator();
		
		dateRanges = new LinkedList();
		// The initial stored range accepts any date, so a reset before any date choice formats an
		// open filter.
		dateRanges.add(new DateRange (0, ValueOperator.IS_ANY_VALUE, null, null, true));


		// Level selection box
		Vector<String> levels = new Vector<String>();
		levels.addElement(defaultLevel);
		levels.addElement(noLevel);
		
		// Add selectables to toolbar
		levelBox = new JComboBox(levels);
		// The maximum size is taken while the box holds only its two default items, and
		// populateLevels does not change it later.
		levelBox.setMaximumSize(new Dimension((int) levelBox.getPreferredSize().getWidth(), (int) levelBox.getPreferredSize().getHeight()));
		add(levelBox);

		addSeparator();

		// Resource selection box
		Vector<String> resources = new Vector<String>();
		resources.addElement(defaultResource);
		
		// Add selectables to toolbar
		resourceBox = new JComboBox(resources);
		// The resource box is capped at 200 pixels wide but keeps its preferred height.
		resourceBox.setMaximumSize(new Dimension (200, (int) resourceBox.getPreferredSize().getHeight()));
		add(resourceBox);

		addSeparator();

		// Listeners
		statusBox.addActionListener(new StatusChangeListener(this, defaultStatus));
		typeBox.addActionListener(new TypeChangeListener(this, defaultType));
		dateBox.addActionListener(new DateChangeListener(this, anyDate));

		attachLevelListener();
		attachResourceListener();
	
		if (flag != 0) MainWindow.layoutFlag =  ! MainWindow.layoutFlag ;

	}
	
	/**
	 * Removing the previous listener first means repeated calls leave exactly one level listener
	 * on the box.
	 */
	private void attachLevelListener()
	{
		// Level listener
		if (levelListener != null)
		{
			levelBox.removeActionListener(levelListener);
		}
		levelListener = new LevelChangeListener(this);
		levelBox.addActionListener(levelListener);
	}
	
	private void attachResourceListener()
	{
		// Resource listener
		if (resourceListener != null)
			{
				resourceBox.removeActionListener(resourceListener);
			}
		resourceListener = new ResourceChangeListener(this);
		resourceBox.addActionListener(resourceListener);
	}
	
	/**
	 * UiSupport.isFlagged is read twice, once to decide whether to log at level 10 and once for
	 * the result.
	 */
	private boolean isAccessDenied ()
	{
		if (UiSupport.isFlagged())
		{
			Log.write(10, encodedLabels[1]);
		}

		return UiSupport.isFlagged();
	}

	public void applyDateFilter(String label, GregorianCalendar calendar) 
	{
		int flag = guardFlag;
		// An empty label means the date box's current selection is applied; a non-empty label
		// overrides it without changing the box.
		String currentDateVal = !label.equals("")?label:(String)dateBox.getSelectedItem();
		
		GregorianCalendar cal = new GregorianCalendar();
		boolean isNotificationRequest = false;
		// Without a calendar the bounds are computed from the current time; with one, its time is
		// used and isNotificationRequest selects the span-style DateRange factories below.
		if (calendar == null)
		{
			cal.setTimeInMillis(System.currentTimeMillis());
			
			if (flag != 0)
			{
				cal.setTimeInMillis(calendar.getTimeInMillis());
				isNotificationRequest = true; 
			}
		}
		else
		{
			cal.setTimeInMillis(calendar.getTimeInMillis());
			isNotificationRequest = true;
		}
		
		// today/thisDay
		GregorianCalendar startOfToday 	= (GregorianCalendar) cal.clone();
		
		CalendarUtil.truncate (startOfToday, false);
		
		// If truncation leaves 00:00:00, adding one day and subtracting one second makes the end
		// 23:59:59 of the same day.
		GregorianCalendar endOfToday 	= (GregorianCalendar) startOfToday.clone();
		
		CalendarUtil.truncate (endOfToday, false);
		
		endOfToday.add(Calendar.DAY_OF_YEAR, 1);
		endOfToday.add(Calendar.SECOND, -1);
		
		// this week start/end
		cal.setFirstDayOfWeek(MainWindow.getRecordEntry().getFirstDayOfWeek());
		// Example: with Monday (2) as first day and a Wednesday (4), diff is 2 and the start goes
		// back two days; on a Sunday (1) diff is -1, plus 7 gives 6, back to Monday.
		int diff = cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek();
		if (diff < 0) diff += 7;

		GregorianCalendar startOfThisWeek	= (GregorianCalendar) cal.clone();
		startOfThisWeek.add(Calendar.DAY_OF_MONTH, -diff);
		
		CalendarUtil.truncate (startOfThisWeek, false);

		GregorianCalendar endOfThisWeek	= (GregorianCalendar) startOfThisWeek.clone();
		// The week end is seven days after the start minus one second, the last second of the
		// sixth following day.
		endOfThisWeek.add(Calendar.DAY_OF_MONTH, 7);
		endOfThisWeek.add(Calendar.SECOND, -1);
		
		// month start/end
		GregorianCalendar startOfThisMonth 	= (GregorianCalendar) cal.clone();

		CalendarUtil.truncate (startOfThisMonth, true);
		
		GregorianCalendar endOfThisMonth	 	= (GregorianCalendar) startOfThisMonth.clone();
		
		// Adding one calendar month before subtracting a second follows the real month length, so
		// 28, 29, 30 or 31 days all come out right.
		endOfThisMonth.add(Calendar.MONTH, 1);
		endOfThisMonth.add(Calendar.SECOND, -1);
		
		// quarter start/end
		int quarter = CalendarUtil.quarterOf (cal.get(Calendar.MONTH));
		
		GregorianCalendar startOfThisQuarter	= (GregorianCalendar) cal.clone();
		// With quarter number q the start month is 3q-3 in Calendar's zero-based months, e.g. q=2
		// gives 3, which is April.
		startOfThisQuarter.set(Calendar.MONTH, quarter * 3 - 3);

		CalendarUtil.truncate (startOfThisQuarter, true);
		
		GregorianCalendar endOfThisQuarter = (GregorianCalendar) startOfThisQuarter.clone();
		endOfThisQuarter.add(Calendar.MONTH, 3);
		endOfThisQuarter.add(Calendar.SECOND, -1);

		// year start/end
		GregorianCalendar startOfThisYear 	= (GregorianCalendar) cal.clone();

		CalendarUtil.truncate (startOfThisYear, true);
		
		// January is set after truncation, so the year start is the truncated date moved to the
		// first month.
		startOfThisYear.set(Calendar.MONTH, Calendar.JANUARY);

		GregorianCalendar endOfThisYear = (GregorianCalendar) startOfThisYear.clone();
		endOfThisYear.add(Calendar.YEAR, 1);
		endOfThisYear.add(Calendar.SECOND, -1);
		
		LinkedList<DateRange> newRanges = null;

		// reset?
		if (currentDateVal.equals(anyDate))
		{
			if (flag == 0)
			{
				dateIndex = dateBox.getSelectedIndex();
				updateSelection(FilterColumn.DATE, null);
				return;
			}
		}
		
		// period
		if (currentDateVal.equals(currentPeriod))
		{
			DateRangeDialog.show(MainWindow.instance);
		
			// Unless the dialog returns 1, the previous date option is reselected and no selection
			// is applied.
			if (1 != DateRangeDialog.getResult())
			{
				dateBox.setSelectedIndex(dateIndex);
				return;
			}
		
			newRanges = DateRange.between (DateRangeDialog.getFromDate(), DateRangeDialog.getToDate());
		}
		// today
		else if (currentDateVal.equals(today))
		{
			// Plain variants pass operator 2 to withOperator and the NoToday variants below pass
			// 3; for notification requests forSpan receives true here and false in the NoToday
			// variants.
			if (isNotificationRequest)
				newRanges = DateRange.forSpan (	startOfToday.getTime(), 
						endOfToday.getTime(), true);
			else
				newRanges = DateRange.withOperator (2, startOfToday.getTime(), 
						endOfToday.getTime());
		}
		// this week
		else if (currentDateVal.equals(thisWeek))
		{
			if (isNotificationRequest)
				newRanges = DateRange.forSpan (	startOfThisWeek.getTime(), 
						endOfThisWeek.getTime(), true);
			else
				newRanges = DateRange.withOperator (2, startOfThisWeek.getTime(), 
					endOfThisWeek.getTime());
		}
		// this month
		else if (currentDateVal.equals(thisMonth))
		{
			if (isNotificationRequest)
				newRanges = DateRange.forSpan (	startOfThisMonth.getTime(), 
						endOfThisMonth.getTime(), true);
			else
				newRanges = DateRange.withOperator (2, startOfThisMonth.getTime(), 
					endOfThisMonth.getTime());
		}
		// this quarter
		else if (currentDateVal.equals(thisQuarter))
		{
			if (isNotificationRequest)
				newRanges = DateRange.forSpan (	startOfThisQuarter.getTime(), 
						endOfThisQuarter.getTime(), true);
			else
				newRanges = DateRange.withOperator (2, startOfThisQuarter.getTime(), 
					endOfThisQuarter.getTime());
		}
		// this year
		else if (currentDateVal.equals(thisYear))
		{
			if (isNotificationRequest)
				newRanges = DateRange.forSpan (	startOfThisYear.getTime(), 
						endOfThisYear.getTime(), true);
			else
				newRanges = DateRange.withOperator (2, startOfThisYear.getTime(), 
					endOfThisYear.getTime());
		}
		// today without spans
		else if (currentDateVal.equals(todayNoSpan))
		{
			if (isNotificationRequest)
				newRanges = DateRange.forSpan (	startOfToday.getTime(), endOfToday.getTime(), false);
			else
				newRanges = DateRange.withOperator(3, startOfToday.getTime(), 
				endOfToday.getTime());
		}
		// this week no today
		else if (currentDateVal.equals(thisWeekNoToday))
		{
			if (isNotificationRequest)
				newRanges = DateRange.forSpan (	startOfThisWeek.getTime(), endOfThisWeek.getTime(), false);
			else
				newRanges = DateRange.withOperator(3, 
				startOfThisWeek.getTime(), endOfThisWeek.getTime());
		}
		// this month no today
		else if (currentDateVal.equals(thisMonthNoToday))
		{
			if (isNotificationRequest)
				newRanges = DateRange.forSpan (	startOfThisMonth.getTime(), endOfThisMonth.getTime(), false);
			else
				newRanges = DateRange.withOperator(3, 
				startOfThisMonth.getTime(), endOfThisMonth.getTime());
		}
		// this quarter no today
		else if (currentDateVal.equals(thisQuarterNoToday))
		{
			if (isNotificationRequest)
				newRanges = DateRange.forSpan (	startOfThisQuarter.getTime(), endOfThisQuarter.getTime(), false);
			else
				newRanges = DateRange.withOperator(3, 
				startOfThisQuarter.getTime(), endOfThisQuarter.getTime());
		}
		// this year no today
		else if (currentDateVal.equals(thisYearNoToday))
		{
			if (isNotificationRequest)
				newRanges = DateRange.forSpan (	startOfThisYear.getTime(), endOfThisYear.getTime(), false);
			else
				newRanges = DateRange.withOperator(3, 
				startOfThisYear.getTime(), endOfThisYear.getTime());
		}
		// week during
		else if (currentDateVal.equals(weekDuring))
		{
			// This option uses the bounds of the current day, while the other "Other" options use
			// the week, month, quarter and year bounds.
			if (isNotificationRequest)
				newRanges = DateRange.otherThanSpan (	startOfToday.getTime(), endOfToday.getTime());
			else
				newRanges = DateRange.otherThan (	startOfToday.getTime(), endOfToday.getTime());
		}
		// week other
		else if (currentDateVal.equals(weekOther))
		{
			if (isNotificationRequest)
				newRanges = DateRange.otherThanSpan (	startOfThisWeek.getTime(), endOfThisWeek.getTime());
			else
				newRanges = DateRange.otherThan (	startOfThisWeek.getTime(), endOfThisWeek.getTime());
		}
		// month other
		else if (currentDateVal.equals(monthOther))
		{
			if (isNotificationRequest)
				newRanges = DateRange.otherThanSpan (	startOfThisMonth.getTime(), endOfThisMonth.getTime());
			else
				newRanges = DateRange.otherThan (	startOfThisMonth.getTime(), endOfThisMonth.getTime());
		}
		// quarter other
		else if (currentDateVal.equals(quarterOther))
		{
			if (isNotificationRequest)
				newRanges = DateRange.otherThanSpan (	startOfThisQuarter.getTime(), endOfThisQuarter.getTime());
			else
				newRanges = DateRange.otherThan (	startOfThisQuarter.getTime(), endOfThisQuarter.getTime());
		}
		// year other
		else if (currentDateVal.equals(yearOther))
		{
			if (isNotificationRequest)
				newRanges = DateRange.otherThanSpan (	startOfThisYear.getTime(), endOfThisYear.getTime());
			else
				newRanges = DateRange.otherThan (	startOfThisYear.getTime(), endOfThisYear.getTime());
		}

		// specific date
		else if (currentDateVal.equals(specificDate))
		{
			SingleDateDialog.show(MainWindow.instance, FieldType.DATE);

			// A result other than 1 returns at once, leaving dateIndex and the filter values as
			// they were.
			if (SingleDateDialog.getResult() != 1) return;

			Date spd = SingleDateDialog.getDate();

			// A null date leaves newRanges null, so the stored dateRanges are formatted instead.
			if (spd != null)
			{
				newRanges = DateRange.onDate(spd);
			}
		}
		// custom period
		else if (currentDateVal.equals(customPeriod))
		{
			DateRangeDialog.show(MainWindow.instance);
		
			// If the dialog is not confirmed, newRanges stays null; unlike the period option, the
			// box keeps the new selection and the stored ranges are applied.
			if (1 == DateRangeDialog.getResult())
				// start and end dates set - add these to the
				// query's date list.
				newRanges = DateRange.recurring(DateRangeDialog.getFromDate(), DateRangeDialog.getToDate());
		}

		// last 7 days
		else if (currentDateVal.equals(last7Days))
		{
			// The last-N-days options build their ranges without the bounds computed above.
			newRanges = DateRange.last7Days();
		}
		// last 30 days
		else if (currentDateVal.equals(last30Days))
		{
			newRanges = DateRange.last30Days();
		}
		// last 90 days
		else if (currentDateVal.equals(last90Days))
		{
			newRanges = DateRange.last90Days();
		}
		// last 365 days
		else if (currentDateVal.equals(last365Days))
		{
			newRanges = DateRange.last365Days();
		}
		// last 2 years
		else if (currentDateVal.equals(last2Years))
		{
			newRanges = DateRange.last2Years();
		}
		// custom range
		else if (currentDateVal.equals(customRange))
		{
			newRanges = DateRange.customRange();
		}

		// Any label not matched above reaches here with newRanges null and so applies the stored
		// dateRanges.
		dateIndex = dateBox.getSelectedIndex();
		updateSelection(FilterColumn.DATE, newRanges);
	}
	
	
	public JComboBox getDateBox() {
		return dateBox;
	}
	
	public JComboBox getLevelBox() {
		return levelBox;
	}

	public JComboBox getResourceBox() {
		return resourceBox;
	}
	
	public JComboBox getStatusBox() {
		return statusBox;
	}

	public JComboBox getTypeBox() {
		return typeBox;
	}
	
	/**
	 * An embedded toolbar is always visible, another one as set
	 */
	@Override
	public boolean isVisible()
	{
	    // The embedded flag alone keeps the toolbar reported as visible.
	    return embedded || super.isVisible();
	}

	/**
	 * Enable or disable toolbar and components
	 */
	@Override
	public void setEnabled(boolean b)
	{
		int flag = guardFlag;
		Component[] cs = getComponents();
		for (Component c : cs)
		{
		    // Every child component gets the same state before the toolbar itself.
		    c.setEnabled(b);
			if (flag != 0) return;
		}

		super.setEnabled(b);
	}
	
	/**
	 * Reset the filter selections
	 */
	public void resetFilters()
	{
	    // Index 0 is the default label in every box, but filterValues is not written directly
	    // here.
	    statusBox.setSelectedIndex(0);
	    typeBox.setSelectedIndex(0);
	    dateBox.setSelectedIndex(0);
	    levelBox.setSelectedIndex(0);
	    resourceBox.setSelectedIndex(0);
	    query = null;
	}
	
	/**
	 * Return current selections of filter
	 * @return ArrayList object containing the current filter selections
	 */
	public ArrayList<String> getFilterValues()
	{
	    // Returns the live list, so changes by the caller show up in later requests built from it.
	    return filterValues;
	}
	
	/**
	 * Parses a resource selection into date ranges; a prefixed selection
	 * is parsed in extended mode.
	 */
	private LinkedList<DateRange> parseDateRanges (String field)
	{
		boolean extended = false;
		// The prefix is the label for encodedLabels[0] plus one space, the same text
		// populateResources puts before each group name.
		String inString = Labels.get(encodedLabels[0]) + " ";
		
		if (field.startsWith(inString))
		{
			// Example: a resource entry made of the prefix followed by a group name is cut to the
			// bare group name and parsed in extended mode; any other text is parsed as it stands.
			field = field.substring(inString.length());
			extended = true;
		}
		
		RecordEntry recordEntry = MainWindow.getRecordEntry();
		
		return DateRange.parse(field, extended, recordEntry);
	}
	
	public FilterRequest getFilter() 
	{
		return filter;
	}

	/**
	 * Reset the filter values to the default labels
	 */
	private void resetFilterValues()
	{
		// Values go in the order status, type, date, level, resource, which has to match the
		// FilterColumn ordinals that updateSelection and applyFilter index by.
		filterValues.clear();
		
		filterValues.add(defaultStatus);
		filterValues.add(defaultType);
		filterValues.add(anyDate);
		filterValues.add(defaultLevel);
		filterValues.add(defaultResource);
	}

	/**
	 * Applies a stored filter request to the selection boxes.
	 */
	public void applyFilter(FilterRequest request)
	{
		// While the update lock is held the request is ignored entirely, and neither the stored
		// filter nor the boxes change.
		if (!UpdateLock.isHeld())
		{
			this.filter = request;
			// Set before any box changes, so an updateSelection call made meanwhile writes its
			// value but submits no request.
			updating = true;
			
			// A matching description renames the incoming request itself to an empty name and
			// gives it the default values.
			if (this.filter.getDescription().contains(Labels.get(encodedLabels[3])))
			{
				this.filter.setName("");
				resetFilterValues();
				this.filter.setValues(filterValues);
			}
			
			boolean empty = request.isEmpty();
			if (empty)
			{
				getStatusBox().setSelectedIndex(0);
				getTypeBox().setSelectedIndex(0);
				getDateBox().setSelectedIndex(0);
				getLevelBox().setSelectedIndex(0);
				getResourceBox().setSelectedIndex(0);
			}
			
			if (!empty || guardFlag != 0)
			{
				// For a non-editable JComboBox, setSelectedItem with a value not in the list
				// leaves the current selection unchanged.
				ArrayList values = request.getValues();
				getStatusBox().setSelectedItem(values.get(FilterColumn.STATUS.ordinal()));
				getTypeBox().setSelectedItem(values.get(FilterColumn.TYPE.ordinal()));
				getDateBox().setSelectedItem(values.get(FilterColumn.DATE.ordinal()));
				getLevelBox().setSelectedItem(values.get(FilterColumn.LEVEL.ordinal()));
				getResourceBox().setSelectedItem(values.get(FilterColumn.RESOURCE.ordinal()));
				filterValues.clear();
				// The stored values replace the local selections once all five boxes have been
				// set.
				filterValues.addAll(values);
			}
			
			updating = false;
		}
	}

	/**
	 * Stores the formatted date ranges in every filter column
	 */
	public void saveFilterValues()
	{
		RecordEntry recordEntry = MainWindow.getRecordEntry();
		
		// Each column receives the same formatted text of the stored dateRanges.
		filterValues.set(FilterColumn.STATUS.ordinal(), 		recordEntry.format(dateRanges));
		filterValues.set(FilterColumn.TYPE.ordinal(), 			recordEntry.format(dateRanges));
		filterValues.set(FilterColumn.DATE.ordinal(), 			recordEntry.format(dateRanges));
		filterValues.set(FilterColumn.LEVEL.ordinal(), 		recordEntry.format(dateRanges));
		filterValues.set(FilterColumn.RESOURCE.ordinal(), 	recordEntry.format(dateRanges));
	}
	
	/**
	 * Rebuilds the level selection (levels 1 to maxRows) and the
	 * resource selection.
	 */
	public void refreshOptions(int maxRows)
	{	
		// Levels are rebuilt before resources; unlike the two callbacks below, this path does not
		// set the refreshing flag.
		populateLevels(maxRows);
		populateResources();
	}
	
	private void populateLevels(int maxRows)
	{
		int flag = guardFlag;
		JComboBox lb = getLevelBox();
		// The box is emptied and refilled, so it always starts with the two default items.
		lb.removeAllItems();
		lb.addItem(defaultLevel);
		lb.addItem(noLevel);
		
		// Example: maxRows 3 gives the defaults followed by "1", "2" and "3"; zero or a negative
		// value leaves only the two defaults.
		for (int x = 1; x <= maxRows; x++)
		{
			lb.addItem(String.valueOf(x));
			if (flag != 0) break;
		}	
	}
	
	private void populateResources()
	{
		int flag = guardFlag;
		LinkedList resourceList = null;

		try
		{
			// Any exception other than OutOfMemoryError is logged and the method returns before
			// the box is cleared, so the old resource list stays.
			resourceList = MainWindow.getRecordEntry().getResources();
		}
		catch (OutOfMemoryError ex)
		{
			throw ex;
		}
		catch (Exception e)
		{
			Log.error (encodedLabels[2]);
			return;
		}

		LinkedList finalList = new LinkedList();
		
		// Collect the non-empty resource names
		for (Iterator i = resourceList.iterator(); i.hasNext();)
		{
			ResourceRecord rr = (ResourceRecord) i.next();
			String s = rr.getName();
			
			if (flag != 0) break;
			
			// Null and empty resource names are left out of the list.
			if (s != null && s.length() > 0)
			{
				finalList.add(s);
			}
		}

		// Natural String order is case-sensitive, so "Zeta" sorts before "alpha".
		if (flag == 0)
			Collections.sort(finalList);
		
		JComboBox rb = getResourceBox();
		// The box is cleared only after the resource list was read, and the default item goes back
		// first.
		rb.removeAllItems();
		rb.addItem(defaultResource);
		 
		String device = null;
		for (Iterator i = finalList.iterator(); i.hasNext();)
		{
			String name = (String) i.next();
			if (flag != 0)
			{
				device = name;
				break;
			}
			rb.addItem(name);
		}
		
		if (device == null)
			device = Labels.get(encodedLabels[0]) + " ";
		 
		// Group names are appended after all resource names.
		for (Iterator i = MainWindow.getRecordEntry().getGroupNames().iterator(); i.hasNext();)
		{
			rb.addItem(device + i.next());
			if (flag != 0) break;
		}
	}
	
	public void onActivate() {}
	
	public void onDeactivate() {}
	
	
	public void onFilterChanged(UpdateEvent filter, List<UpdateEvent> compounded)
	{
		// Only a non-empty compounded list triggers work, and levels are rebuilt only for a
		// toolbar built with a ValueSource; the filter parameter hides the field of the same name.
		if (compounded != null && compounded.size() > 0)
		{
			refreshing = true;

			if (sourceFilter != null) 
				populateLevels(sourceFilter.getLevelCount());
			
			refreshing = false;
		}
	}

	public void onResourcesChanged (List<ResourceRecord> updatedList)
	{
		if (updatedList != null && updatedList.size() > 0)
		{
			// The flag is true only while the resources are rebuilt; the contents of the list are
			// not read, since the names come from the record entry.
			refreshing = true;
			
			populateResources();
		
			refreshing = false;
		}
	}

	// Accessors used by the listener classes
	static ToolbarHost getHost(DateFilterToolbar toolbar)
	{
		// These static package-level accessors take the toolbar as an argument and forward to
		// private members.
		return toolbar.host;
	}

	static boolean checkAccessDenied(DateFilterToolbar toolbar)
	{
		return toolbar.isAccessDenied();
	}

	static void applySelection(DateFilterToolbar toolbar, FilterColumn column, LinkedList ranges)
	{
		toolbar.updateSelection(column, ranges);
	}

	static boolean isRefreshing(DateFilterToolbar toolbar)
	{
		return toolbar.refreshing;
	}

	static LinkedList parseRanges(DateFilterToolbar toolbar, String field)
	{
		return toolbar.parseDateRanges(field);
	}


	private static char[] decryptChars (String encrypted)
	{
		// Empty input is returned as an empty array.
		if (encrypted.length() == 0) return encrypted.toCharArray();
		char[] buf = encrypted.toCharArray ();
		int length;

		// only single-character input gets the extra mask
		do
		{
			// The body runs once: empty input returned above, so length is at least 1 and the
			// while condition is false; input of two or more characters is returned unchanged.
			length = buf.length;
			if (length >= 2) return buf;
		}
		while (length == 0);

		buf[0] ^= 113;
		return buf;
	}
	
	private static String decryptString (char[] decrypted)
	{
		// An empty array gives an empty string.
		if (decrypted.length == 0) return "";
		int length = decrypted.length;
		int index = 0;

		// XOR each character with a repeating five-value key
		do
		{
			int key;
			// The key repeats every five characters, e.g. index 7 gives 7 % 5 = 2 and key 59.
			switch (index % 5)
			{
				case 0:
					key = 99;
					break;
				case 1:
					key = 82;
					break;
				case 2:
					key = 59;
					break;
				case 3:
					key = 34;
					break;
				default:
					key = 113;
					break;
			}
			// The array passed in is changed in place.
			decrypted[index] = (char) (decrypted[index] ^ key);
			index++;
		}
		while (index < length);

		// Interning makes equal results share one String instance.
		return (new String(decrypted)).intern();
	}
	
}
