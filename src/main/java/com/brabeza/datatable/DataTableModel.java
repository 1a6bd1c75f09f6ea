/*
 * A Swing table model over the filtered records. setRows replaces the rows and notifies listeners;
 * keepRows narrows the current rows; applyColumns picks the visible fields by permission and
 * status; exportTo writes those fields. A row is a record array indexed by field position, not by
 * shown column.
 */
package com.brabeza.datatable;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import com.brabeza.ExportException;
import com.brabeza.RecordEntry;

/**
 * The records of the context's entry that pass the filter. A model column
 * index is the position of the field in the entry; the shown columns are
 * those that applyColumns chose.
 */
public class DataTableModel extends AbstractTableModel implements ValueSource
{
	private final TableContext context;
	private List<Object[]> rows = new ArrayList<Object[]>();
	private final List<ColumnInfo> shown = new ArrayList<ColumnInfo>();

	public DataTableModel(TableContext context)
	{
		this.context = context;
	}

	void setRows(List<Object[]> rows)
	{
		// Copied, so later changes to the caller's list do not reach the table.
		this.rows = new ArrayList<Object[]>(rows);
		fireTableDataChanged();
	}

	// keeps the rows whose value in the column reads as the choice, dates as the chooser lists them
	void keepRows(int column, String choice)
	{
		List<Object[]> kept = new ArrayList<Object[]>();

		for (Object[] row : rows)
			if (row[column] != null && choice.equals(row[column] instanceof Date ? DateFormats.formatDMY((Date) row[column]) : row[column].toString()))
				kept.add(row);

		setRows(kept);
	}

	// the allowed fields of the entry, without STATUS while one status is chosen
	void applyColumns(int status)
	{
		String[] fields = context.entry.getFields();
		// -1 when there is no STATUS field, so no column is dropped for it.
		int statusField = context.entry.fieldIndex(FilterColumn.STATUS.name());

		shown.clear();
		for (int i = 0; i < fields.length; i++)
			if (UiSupport.isAllowed(i + 1) && !(status > 0 && i == statusField))
				shown.add(new ColumnInfo(i, fields[i]));
	}

	Object columnAt(int index)
	{
		return shown.get(index);
	}

	public int getColumnCount()
	{
		return shown.size();
	}

	@Override
	public String getColumnName(int column)
	{
		// Reads the field at that position, so the argument is taken as a field position.
		return context.entry.getFields()[column];
	}

	public int getRowCount()
	{
		return rows.size();
	}

	public Object getValueAt(int row, int column)
	{
		return rows.get(row)[column];
	}

	public int rowCount()
	{
		return getRowCount();
	}

	public Object valueAt(int row, int column)
	{
		return getValueAt(row, column);
	}

	// the highest LEVEL of the entry's records
	public int getLevelCount()
	{
		// Missing LEVEL gives -1, and record[-1] throws; that, null cells and non-numbers are all
		// caught, so such records add nothing. Starting at 0 means the result is never negative.
		int level = context.entry.fieldIndex(FilterColumn.LEVEL.name());
		int max = 0;

		for (Object[] record : context.entry.getRecords()) {
			try {
				max = Math.max(max, Integer.parseInt(((String) record[level]).trim()));
			}
			catch (RuntimeException ex) {
				// no level, or not a number
			}
		}
		return max;
	}

	/**
	 * Writes the shown columns and rows as a records file: tab-separated text
	 * under a line of field names, dates in the records file's format.
	 */
	public void exportTo(String fileName) throws ExportException
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat(RecordEntry.DATE_PATTERN);

		try (Writer out = new FileWriter(fileName)) {
			// Row -1 writes the line of field names before the data rows.
			for (int row = -1; row < rows.size(); row++) {
				for (int i = 0; i < shown.size(); i++) {
					Object value = row < 0 ? shown.get(i).identifier : rows.get(row)[shown.get(i).header];
					// Dates are written in DATE_PATTERN and nulls as empty text; anything else
					// goes in through string concatenation.
					out.write((i > 0 ? "\t" : "") + (value instanceof Date ? dateFormat.format(value) : value == null ? "" : value));
				}
				out.write("\n");
			}
		}
		catch (IOException ex) {
			// The file name becomes the message and the IOException the cause; try-with-resources
			// has already closed the writer.
			throw new ExportException(fileName, ex);
		}
	}
}
