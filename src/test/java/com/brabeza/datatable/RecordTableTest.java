/*
 * Checks the record table's shown columns, clipboard copy, export to a tab-separated file, the
 * value chooser dialog, and choosing through the Edit menu. Every dialog these calls open is
 * handled by a callback registered beforehand with TestSupport, because the calls block while a
 * modal dialog is shown. Selection changes run on the event thread through onEdt.
 */
package com.brabeza.datatable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.table.TableColumn;

import org.junit.Test;

import com.brabeza.ExportException;

public class RecordTableTest
{
	/**
	 * Reads the identifiers of the columns the table shows, in display order.
	 */
	private static List<Object> columns(MainWindow window)
	{
		List<Object> names = new ArrayList<Object>();
		for (TableColumn column : window.table.columns)
			names.add(column.getIdentifier());
		return names;
	}

	@Test
	public void showsTheAllowedFieldsAndLeavesStatusOutWhileOneIsChosen() throws Exception
	{
		// "# hidden: 7" drops the seventh field: six columns instead of the seven a plain window
		// shows.
		MainWindow window = TestSupport.window("# hidden: 7");
		assertEquals(4, window.table.getRowCount());
		assertEquals(List.of("STATUS", "TYPE", "DATE", "LEVEL", "RESOURCE", "GROUP"), columns(window));

		// setColumnsFor(2) also leaves STATUS out.
		TestSupport.onEdt(() -> window.table.setColumnsFor(2));
		assertEquals(List.of("TYPE", "DATE", "LEVEL", "RESOURCE", "GROUP"), columns(window));

		MainWindow plain = TestSupport.window();
		assertEquals(7, plain.table.getColumnCount());
	}

	@Test
	public void copiesARectangleWithoutDatesAndNothingOfASplitSelection() throws Exception
	{
		MainWindow window = TestSupport.window();
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		TestSupport.onEdt(() -> {
			// The second call extends from (0,1) to (1,3): rows 0 and 1, TYPE to LEVEL. Dates copy
			// as empty cells, and each row ends with a newline.
			window.table.changeSelection(0, 1, false, false);
			window.table.changeSelection(1, 3, false, true);
			window.table.copySelectionToClipboard();
		});
		assertEquals("bug\t\t1\ntask\t\t2\n", clipboard.getData(DataFlavor.stringFlavor));

		clipboard.setContents(new StringSelection("before"), null);
		TestSupport.dismissWhenShown();
		// The toggle adds (2,1) on its own, so the selection is no longer one rectangle. The
		// message shown is dismissed, and the clipboard keeps "before".
		TestSupport.onEdt(() -> {
			window.table.changeSelection(0, 1, false, false);
			window.table.changeSelection(2, 1, true, false);
		});
		window.table.copySelectionToClipboard();
		assertEquals("before", clipboard.getData(DataFlavor.stringFlavor));

		// nothing selected: the same message, and nothing copied
		TestSupport.dismissWhenShown();
		TestSupport.onEdt(() -> window.table.clearSelection());
		window.table.copySelectionToClipboard();
		assertEquals("before", clipboard.getData(DataFlavor.stringFlavor));
	}

	@Test
	public void exportsTheShownTableAndReportsAFolderThatCannotBeWritten() throws Exception
	{
		// With fields 6 and 7 hidden, five columns are exported. The chosen name "out" gets ".tsv"
		// added, and dates are written as yyyy-MM-dd.
		MainWindow window = TestSupport.window("# hidden: 6 7");
		File dir = Files.createTempDirectory("export").toFile();
		TestSupport.whenShown(dialog -> {
			JFileChooser chooser = TestSupport.find(dialog, JFileChooser.class).get(0);
			chooser.setSelectedFile(new File(dir, "out"));
			chooser.approveSelection();
		});
		UiSupport.exportFile();

		assertEquals("STATUS\tTYPE\tDATE\tLEVEL\tRESOURCE\n"
				+ "open\tbug\t2026-12-01\t1\talice\n"
				+ "done\ttask\t2026-12-10\t2\tbob\n"
				+ "open\tbug\t2026-12-14\t3\tcarol\n"
				+ "open\ttask\t2026-12-15\t2\talice\n",
				new String(Files.readAllBytes(new File(dir, "out.tsv").toPath()), "UTF-8"));

		// the folder the export stored does not stand for the page setup values
		assertEquals(1, PrintTest.previewPages(window));

		// the new folder is missing, so nothing is written
		TestSupport.whenShown(dialog -> {
			JFileChooser chooser = TestSupport.find(dialog, JFileChooser.class).get(0);
			chooser.setSelectedFile(new File(dir, "missing/out.tsv"));
			chooser.approveSelection();
		});
		// The status line is set first, so its emptiness shows that the failed export reset it.
		Log.statusLine.setText("before");
		UiSupport.exportFile();
		assertEquals("", Log.statusLine.getText());
		assertFalse(new File(dir, "missing").exists());

		// A folder path cannot be written as a file, so exportTo throws ExportException.
		try {
			window.tableModel.exportTo(dir.getPath());
			assertTrue("a folder is not a file", false);
		}
		catch (ExportException expected) {
		}
	}

	@Test
	public void listsEachValueOfTheColumnOnceAndDatesThroughDateFormats() throws Exception
	{
		MainWindow window = TestSupport.window();
		List<List<Object>> lists = new ArrayList<List<Object>>();
		// an earlier OK is not reported again once the dialog is closed
		ValueChooserDialog.result = 1;
		// Columns 4 and 2 are resource and date. Each dialog's first combo box items are recorded
		// and the dialog is hidden, which lets showFor return.
		for (int column : new int[] {4, 2}) {
			TestSupport.whenShown(dialog -> {
				lists.add(TestSupport.items(TestSupport.find(dialog, JComboBox.class).get(0)));
				dialog.setVisible(false);
			});
			ValueChooserDialog.showFor(window.tableModel, column);
		}
		assertEquals(2, ValueChooserDialog.result);
		// Two empty items lead each list. alice, who has two records, appears once, and dates are
		// listed by their DateFormats text, each text once.
		assertEquals(List.of("", "", "alice", "bob", "carol"), lists.get(0));
		assertEquals(List.of("", "", DateFormats.formatDMY(new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2026-12-01"))), lists.get(1));
	}

	@Test
	public void choosesAValueOfTheFocusedCellsColumnAfterAMouseRelease() throws Exception
	{
		MainWindow window = TestSupport.window();
		List<Object> items = new ArrayList<Object>();
		TestSupport.whenShown(dialog -> items.addAll(TestSupport.items(TestSupport.find(dialog, JComboBox.class).get(0))));
		TestSupport.onEdt(() -> {
			// The selection is cleared but the focused cell stays at row 1, column 4. The Edit
			// menu's "Choose a value..." then lists that column's values.
			window.table.changeSelection(1, 4, false, false);
			window.table.clearSelection();
			JMenu edit = window.getJMenuBar().getMenu(1);
			for (int i = 0; i < edit.getItemCount(); i++)
				if (edit.getItem(i).getText().equals("Choose a value..."))
					edit.getItem(i).doClick();
		});
		assertEquals(List.of("", "", "alice", "bob", "carol"), items);
	}
}
