/*
 * layoutPages renders pages into images one by one until the printable reports no more, and that
 * is how it counts them. showPage renders one page again and shows it as an icon. The page format
 * comes from the stored page setup, and PrintJobRunner uses the same pages and pageFormat, so
 * preview and print agree. The previous and next buttons go through showPage, which ignores
 * indexes outside the counted range.
 */
package com.brabeza.datatable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The print preview: the table's pages on the page format of the stored page setup.
 */
public class PreviewFrame extends JFrame
{
	private final JTable table;
	private final JLabel pageView = new JLabel();
	/**
	 * Null until layoutPages runs; before then showPage does nothing, because pageCount is 0.
	 */
	private PageFormat format = null;
	private int pageCount = 0;
	private int pageIndex = 0;

	public PreviewFrame(JTable table)
	{
		super("Print preview");
		this.table = table;
		JButton previous = new JButton("<");
		JButton next = new JButton(">");
		previous.addActionListener(e -> showPage(pageIndex - 1));
		next.addActionListener(e -> showPage(pageIndex + 1));
		JPanel buttons = new JPanel();
		buttons.add(previous);
		buttons.add(next);
		add(buttons, BorderLayout.NORTH);
		add(new JScrollPane(pageView), BorderLayout.CENTER);
		setSize(700, 800);
	}

	// the pages that preview and print share
	static Printable pages(JTable table)
	{
		// FIT_WIDTH scales the table down so that all columns fit one page width; with a null
		// header and footer, none is printed.
		return table.getPrintable(JTable.PrintMode.FIT_WIDTH, null, null);
	}

	// the page of the stored page setup values, or the default page while they give no paper width
	static PageFormat pageFormat()
	{
		PageSetupDialog setup = new PageSetupDialog();
		PageFormat format = PrinterJob.getPrinterJob().defaultPage();

		// A zero or negative width keeps the printer's default page; otherwise the paper size and
		// imageable area come from the dialog's getters.
		if (setup.getPaperWidth() > 0) {
			Paper paper = new Paper();
			paper.setSize(setup.getPaperWidth(), setup.getPaperHeight());
			paper.setImageableArea(setup.getLeftMargin(), setup.getTopMargin(), setup.getPrintableWidth(), setup.getPrintableHeight());
			format.setPaper(paper);
		}
		return format;
	}

	// counts the pages again, on the page format of the page setup as it is now
	public void layoutPages()
	{
		format = pageFormat();
		Printable printable = pages(table);
		pageCount = 0;

		// Each call renders a full image only to learn whether the page exists, so a table of 5
		// pages takes 6 renders.
		while (render(printable, format, pageCount) != null)
			pageCount++;
	}

	public int getPageCount()
	{
		return pageCount;
	}

	public void showPage(int index)
	{
		if (index < 0 || index >= pageCount)
			return;

		pageIndex = index;
		pageView.setIcon(new ImageIcon(render(pages(table), format, index)));
		setTitle("Print preview " + (index + 1) + " / " + pageCount);
	}

	public void refresh()
	{
		pageView.revalidate();
		pageView.repaint();
	}

	private static BufferedImage render(Printable printable, PageFormat format, int index)
	{
		// The image size is the page size in points, truncated to int, at one pixel per point; the
		// white fill gives paper-coloured margins.
		BufferedImage image = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());

		try {
			// A PrinterException is logged and treated like a missing page, which ends the count
			// in layoutPages.
			return printable.print(g, format, index) == Printable.PAGE_EXISTS ? image : null;
		}
		catch (PrinterException ex) {
			Log.error(ex.getMessage());
			return null;
		}
		finally {
			g.dispose();
		}
	}
}
