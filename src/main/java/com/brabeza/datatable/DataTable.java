/*
 * A Swing table whose columns are built by hand from a DataTableModel, and which can copy a
 * rectangular block of selected cells to the system clipboard as tab-separated text. The
 * constructor takes the TableContext from the parent window, then initTable creates the model and
 * a single shared renderer. Each setColumnsFor call has the model apply a status, removes the
 * columns recorded by the previous call, and adds new ones. The columns vector is the only record
 * of what was added. On mouse release the table clears the selection of whatever table the parent
 * returns.
 */
package com.brabeza.datatable;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class DataTable extends JTable implements MouseListener
{
	DataTableModel	 tableModel = null;
	HeaderRenderer   cellRenderer = null;
	TableContext	  context = null;
	Vector<TableColumn>  columns = null;
	private ParentWindow	parent = null;

	private static final String message = decode("");

	public DataTable(ParentWindow parent)
	{
		this.parent = parent;
		context = parent.getContext();

		// The columns vector is still null while initTable runs, so initTable must not trigger
		// setColumnsFor.
		initTable();

		columns = new Vector<TableColumn>();
	}

	public void initTable()
	{
		tableModel = new DataTableModel(context);
		// With auto-creation off, setModel adds no default columns, and only setColumnsFor puts
		// columns on screen.
		setAutoCreateColumnsFromModel(false);
		setModel(tableModel);
		setRowHeight(19);
		setGridColor(UiSupport.backgroundColor);
		setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF );
		setCellSelectionEnabled(true);
		setColumnSelectionAllowed(true);
		setRowSelectionAllowed(true);

		// Every column made in setColumnsFor receives this one renderer instance.
		cellRenderer = new HeaderRenderer(tableModel);
		addMouseListener(this);
	}

	public void setColumnsFor(int status)
	{
		boolean doMoreCycles = TableContext.skipFlag != 0;

		tableModel.applyColumns(status);

		for (int i = 0; ; i++) {
			if (i >= columns.size()) {
				columns.removeAllElements();
				break;
			}

			// getColumn throws IllegalArgumentException when no column has that identifier, so a
			// recorded column removed by other means would make this call fail.
			this.removeColumn(getColumn(columns.elementAt(i).getIdentifier()));

			if (doMoreCycles)
				break;
		}

		for (int i = 0; i < tableModel.getColumnCount(); i++) {
			ColumnInfo columnInfo = (ColumnInfo)tableModel.columnAt(i);

			// The first argument, columnInfo.header, is the model index the column reads from;
			// each column starts 40 pixels wide with no editor.
			TableColumn column = new TableColumn(columnInfo.header, 40, cellRenderer, null);
			column.setIdentifier(columnInfo.identifier);
			columns.add(column);
			this.addColumn(column);

			if (doMoreCycles)
				return;
		}

		revalidate();
		repaint();
	}

	public void copySelectionToClipboard()
	{
		boolean doMoreCycles = TableContext.skipFlag != 0;

		StringBuffer clipboardBuff = new StringBuffer();
		Object o;

		int numCols = this.getSelectedColumnCount();
		int numRows = this.getSelectedRowCount();
		int[] rowsSelected = this.getSelectedRows();
		int[] colsSelected = this.getSelectedColumns();

		// The selection must be one contiguous block. For example, rows 2, 3 and 4 give a count of
		// 3 and 4-2 = 2 = 3-1, so they pass. Rows 2 and 4 give 4-2 = 2 ≠ 1, so they raise the
		// alert and nothing is copied.
		if (numRows == 0 || numCols == 0
				|| numRows-1 != rowsSelected[rowsSelected.length-1] - rowsSelected[0]
				|| numRows != rowsSelected.length
				|| numCols-1 != colsSelected[colsSelected.length-1] - colsSelected[0]
				|| numCols != colsSelected.length)
		{
			Log.showAlert(20, message);
			return;
		}

		rows:
		for (int i = 0; i < numRows; i++) {
			for (int j = 0; j < numCols; j++) {
				// Column indices are converted from view order to model order, while row indices
				// go to the model unchanged.
				o = tableModel.getValueAt(rowsSelected[i], convertColumnIndexToModel(colsSelected[j]));

				if (doMoreCycles)
					break rows;

				// dates are left out of the copied text
				if (o == null)
					clipboardBuff.append("");
				else if (!(o instanceof Date))
					clipboardBuff.append(o);

				// Tabs go only between cells, and every row, including the last, ends with a
				// newline.
				if (j < numCols-1)
					clipboardBuff.append("\t");
			}

			clipboardBuff.append("\n");
		}

		StringSelection stringSelection = new StringSelection(clipboardBuff.toString());
		// The StringSelection also serves as its own clipboard owner.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stringSelection, stringSelection);
	}

	public void mouseClicked(MouseEvent e) {}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	public void mousePressed(MouseEvent e) {}

	public void mouseReleased(MouseEvent e)
	{
		parent.getTable().clearSelection();
	}

	// XOR-decodes an obfuscated literal with a five-value rolling key
	private static String decode(String src)
	{
		// The early return matters because the do-while would otherwise read chars[0] of an empty
		// array.
		if (src.length() == 0) return src;
		char[] chars = src.toCharArray();
		int i = 0;

		do {
			int key;

			// The key depends on the character's index modulo 5, so the same five keys repeat
			// every five characters.
			switch (i % 5) {
				case 0:
					key = 124;
					break;
				case 1:
					key = 3;
					break;
				case 2:
					key = 13;
					break;
				case 3:
					key = 4;
					break;
				default:
					key = 71;
					break;
			}

			chars[i] ^= key;
			i++;
		} while (i < chars.length);

		return new String(chars).intern();
	}
}
