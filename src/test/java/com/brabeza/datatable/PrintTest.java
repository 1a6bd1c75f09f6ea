/*
 * Checks print preview page counting, printing through PrintJobRunner into the file that
 * datatable.printer.file names, the scale verifier, and paper size loading.
 */
package com.brabeza.datatable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;

public class PrintTest
{
	/**
	 * Cycles 300 records through the samples, enough to need more than one page; the four samples
	 * alone fit on one page.
	 */
	private static MainWindow longWindow() throws Exception
	{
		List<String> lines = new ArrayList<String>();
		lines.add(TestSupport.FIELDS);
		for (int i = 0; i < 300; i++)
			lines.add(TestSupport.RECORDS[i % TestSupport.RECORDS.length]);
		return TestSupport.window(lines);
	}

	static int previewPages(MainWindow window) throws Exception
	{
		// The static previewFrame is cleared, so the count comes from a preview opened now for the
		// shown window.
		TestSupport.onEdt(() -> {
			MainWindow.previewFrame = null;
			window.setVisible(true);
			window.openPreview();
		});
		return MainWindow.previewFrame.getPageCount();
	}

	@Test
	public void thePreviewCountsThePagesOfTheTable() throws Exception
	{
		assertEquals(1, previewPages(TestSupport.window()));
		assertTrue(previewPages(longWindow()) > 1);
	}

	@Test
	public void printingWritesThePreviewsPagesThroughTheStandInPrinter() throws Exception
	{
		MainWindow window = longWindow();
		int pages = previewPages(window);
		File out = new File(System.getProperty("datatable.printer.file"));
		out.delete();

		// Prints the preview last opened, so it must follow previewPages.
		PrintJobRunner.run();

		// Each printed page starts with one PostScript "%%Page:" comment line, so the line count
		// equals the page count.
		long printed = Files.readAllLines(out.toPath()).stream().filter(line -> line.startsWith("%%Page:")).count();
		assertEquals(pages, printed);
	}

	@Test
	public void theScaleTakesOneToAHundred()
	{
		// Both bounds are inclusive; non-numeric text fails like an out-of-range number.
		RangeInputVerifier verifier = new RangeInputVerifier(1, 100);
		assertFalse(verifier.verify(new JTextField("0")));
		assertTrue(verifier.verify(new JTextField("1")));
		assertTrue(verifier.verify(new JTextField("100")));
		assertFalse(verifier.verify(new JTextField("101")));
		assertFalse(verifier.verify(new JTextField("ten")));
	}

	@Test
	public void theHiddenPaperSizeFileGivesNoPaperSizes()
	{
		assertTrue(PageSetupDialog.loadPaperSizes().isEmpty());
	}
}
