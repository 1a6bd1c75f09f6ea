/*
 * Uses the same printable and page format as PreviewFrame, prints without showing a dialog, and
 * logs a PrinterException instead of throwing it.
 */
package com.brabeza.datatable;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * Prints the pages of the print preview on the default printer.
 */
public class PrintJobRunner
{
	public static void run()
	{
		try {
			PrinterJob job = PrinterJob.getPrinterJob();
			job.setPrintable(PreviewFrame.pages(MainWindow.instance.getTable()), PreviewFrame.pageFormat());
			job.print();
		}
		catch (PrinterException ex) {
			Log.error("printing failed: " + ex.getMessage());
		}
	}
}
