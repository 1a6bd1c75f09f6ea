/*
 * Fills a JList with one string per record of a RecordEntry. initialize must run first, so that
 * the list shows the model that showEntry clears and refills.
 */
package com.brabeza.datatable;

import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.JList;

import com.brabeza.RecordEntry;

/**
 * Lists the records of an entry, one line each: the fields two spaces apart, dates through DateFormats.
 */
public class RecordList extends JList<String>
{
	private final DefaultListModel<String> lines = new DefaultListModel<String>();

	public void initialize()
	{
		setModel(lines);
	}

	// lists the main window's entry again
	public void refresh()
	{
		showEntry(MainWindow.getRecordEntry());
	}

	public void showEntry(RecordEntry entry)
	{
		lines.clear();
		for (Object[] record : entry.getRecords()) {
			StringBuilder line = new StringBuilder();
			// The two-space separator is added only once the line holds text, so leading nulls add
			// none. Dates go through DateFormats.formatDMY and nulls become empty text, e.g.
			// "open", null, "bug" gives "open    bug".
			for (Object value : record)
				line.append(line.length() > 0 ? "  " : "").append(value instanceof Date ? DateFormats.formatDMY((Date) value) : value == null ? "" : value);
			lines.addElement(line.toString());
		}
	}
}
