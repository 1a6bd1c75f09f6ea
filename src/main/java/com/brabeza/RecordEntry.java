/*
 * Loads a records file into field names, record arrays and two header settings, then answers
 * questions about the fields. read gives each line its role by its prefix and by whether the field
 * names are known yet, so the first line that is neither setting becomes the header. getResources
 * and getGroupNames derive lists from the RESOURCE and GROUP columns. format writes a selection as
 * the text DateRange.parse reads back.
 */
package com.brabeza;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import com.brabeza.datatable.Labels;

/**
 * The records of one records file: tab-separated text whose first line names
 * the fields, after optional lines "# hidden: field numbers" and "# flagged".
 */
public class RecordEntry
{
	/**
	 * Shared by read, format, DateRange.parse and DataTableModel.exportTo; changing it stops saved
	 * criteria from reading back.
	 */
	public static final String DATE_PATTERN = "yyyy-MM-dd";
	// the toolbar's prefix of a group entry, built as in DateFilterToolbar: its label key is hidden (empty)
	private static final String GROUP_PREFIX = Labels.get("") + " ";
	private static String fontName = null;

	private final String name;
	/**
	 * Empty until the header line is read; read uses length 0 to mean no header yet.
	 */
	private String[] fields = new String[0];
	private final ArrayList<Object[]> records = new ArrayList<Object[]>();
	private final ArrayList<Integer> hiddenFieldIds = new ArrayList<Integer>();
	private boolean flagged = false;

	public RecordEntry(String name)
	{
		this.name = name;
	}

	/**
	 * Reads a records file; a DATE field becomes a Date where it parses.
	 */
	public static RecordEntry read(File file) throws IOException
	{
		String fileName = file.getName();
		int dot = fileName.lastIndexOf('.');
		// dot > 0 keeps a name that starts with its only dot whole: ".data" stays ".data", while
		// "log.txt" becomes "log".
		RecordEntry entry = new RecordEntry(dot > 0 ? fileName.substring(0, dot) : fileName);
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
		int date = -1;

		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			if (line.startsWith("# hidden:")) {
				// "# hidden: 2, 5" gives 2 and 5. A piece that is not a number throws
				// NumberFormatException out of read.
				for (String id : line.substring(9).trim().split("[ ,]+"))
					if (id.length() > 0)
						entry.hiddenFieldIds.add(Integer.valueOf(id));
			}
			else if (line.trim().equals("# flagged")) {
				entry.flagged = true;
			}
			else if (entry.fields.length == 0) {
				// An empty line before the header becomes a one-field header, since splitting ""
				// gives one empty string.
				entry.fields = line.split("\t");
				date = entry.fieldIndex("DATE");
			}
			else if (line.length() > 0) {
				// The limit -1 keeps trailing empty fields. copyOf pads short lines with null and
				// cuts long ones to the header's width: with three fields, "a\tb" gives a, b and
				// null.
				Object[] record = Arrays.copyOf(line.split("\t", -1), entry.fields.length, Object[].class);

				// The null check skips a date cell that padding left missing.
				if (date >= 0 && record[date] != null) {
					try {
						record[date] = dateFormat.parse((String) record[date]);
					}
					catch (ParseException ex) {
						// an unreadable date stays as its text
					}
				}
				entry.records.add(record);
			}
		}
		return entry;
	}

	public static void setFontName(String name)
	{
		fontName = name;
	}

	public String getName()
	{
		return name;
	}

	public String[] getFields()
	{
		return fields;
	}

	public List<Object[]> getRecords()
	{
		return records;
	}

	// the position of the named field (any case), or -1
	public int fieldIndex(String fieldName)
	{
		// The first match wins when names repeat.
		for (int i = 0; i < fields.length; i++)
			if (fields[i].equalsIgnoreCase(fieldName))
				return i;

		return -1;
	}

	public ArrayList<Integer> getHiddenFieldIds()
	{
		return hiddenFieldIds;
	}

	public boolean isFlagged()
	{
		return flagged;
	}

	public int getFirstDayOfWeek()
	{
		// Comes from the default locale, not from the file.
		return Calendar.getInstance().getFirstDayOfWeek();
	}

	public DateFormatInfo getDateFormatInfo()
	{
		return DateFormatInfo.YYYY_MM_DD;
	}

	// one resource for each distinct RESOURCE value, with the GROUP of its first record
	public LinkedList<ResourceRecord> getResources()
	{
		// Insertion order keeps resources in order of first appearance, and containsKey keeps the
		// group of each resource's first record.
		Map<String, String> groups = new LinkedHashMap<String, String>();
		int resource = fieldIndex("RESOURCE");
		int group = fieldIndex("GROUP");

		for (Object[] record : records)
			if (resource >= 0 && record[resource] != null && !groups.containsKey(record[resource]))
				groups.put((String) record[resource], group >= 0 ? (String) record[group] : null);

		LinkedList<ResourceRecord> resources = new LinkedList<ResourceRecord>();
		for (Map.Entry<String, String> e : groups.entrySet())
			resources.add(new ResourceRecord(e.getKey(), e.getValue()));

		return resources;
	}

	public Set<String> getGroupNames()
	{
		// Sorted and without duplicates; blank groups are skipped.
		Set<String> names = new TreeSet<String>();
		int group = fieldIndex("GROUP");

		for (Object[] record : records)
			if (group >= 0 && record[group] != null && ((String) record[group]).length() > 0)
				names.add((String) record[group]);

		return names;
	}

	/**
	 * The text of a selection: "" for any value, the field value or level
	 * number, the prefixed group name, or a date criterion.
	 */
	public String format(List<DateRange> ranges)
	{
		if (ranges.isEmpty())
			return "";

		// Only the first range is written; the ranges parse builds for one group all share that
		// group.
		DateRange range = ranges.get(0);

		// A group wins over a name, since ranges built for a group carry both.
		if (range.group != null)
			return GROUP_PREFIX + range.group;

		if (range.name != null)
			return range.name;

		switch (range.operator) {
			case IS_ANY_VALUE:
				return "";
			case IS_EQUAL_TO:
				return String.valueOf(range.value);
			default:
				SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
				// An exclusive end moves back one millisecond so the printed last day lies inside
				// the span.
				Date last = range.inclusive ? range.to : new Date(range.to.getTime() - 1);
				// The operator prints as its enum name, which DateRange.parse turns back with
				// valueOf.
				return range.operator + " " + format.format(range.from) + ".." + format.format(last);
		}
	}
}
