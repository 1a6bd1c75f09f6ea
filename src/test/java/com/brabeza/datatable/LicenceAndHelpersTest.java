/*
 * Covers the licence check, the results panel and its buttons, DateFormats, DatedValue ordering
 * and UiSupport's helpers, run against the settings TestSupport provides. Dialogs are modal, so a
 * call that shows one blocks. TestSupport.whenShown or dismissWhenShown must therefore be
 * registered before that call, and handles the dialog once it appears.
 */
package com.brabeza.datatable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.junit.Test;

import com.brabeza.DateFormatInfo;
import com.brabeza.DateOrder;
import com.brabeza.RecordEntry;

public class LicenceAndHelpersTest
{
	/**
	 * Collects the message of each licence form in display order; it is cleared before the checks
	 * that fill it.
	 */
	private static List<Object> formMessages = new ArrayList<Object>();

	private static void recordForm()
	{
		// Called once per expected dialog, just before the call that shows it.
		TestSupport.whenShown(dialog -> formMessages.add(TestSupport.find(dialog, JOptionPane.class).get(0).getMessage()));
	}

	@Test
	public void theLicenceCheckRefusesAndTheProgramRunsRestricted() throws Exception
	{
		// With false as the last argument no form appears. Both calls refuse, and LicenseCheck
		// then reports restricted mode.
		assertFalse(UiSupport.checkStatus(false, LicenseCheck.EXPIRY_DAYS, false));
		assertFalse(UiSupport.checkStatus(true, LicenseCheck.EXPIRY_DAYS, false));
		assertTrue(LicenseCheck.isRestricted());

		formMessages.clear();
		recordForm();
		// With true as the last argument a form is shown. A false first argument gives the
		// not-found message and a true one the expired message, in that order in formMessages.
		assertFalse(UiSupport.checkStatus(false, LicenseCheck.EXPIRY_DAYS, true));
		recordForm();
		assertFalse(UiSupport.checkStatus(true, LicenseCheck.EXPIRY_DAYS, true));
		assertTrue(formMessages.get(0).toString().startsWith("No licence was found."));
		assertTrue(formMessages.get(1).toString().startsWith("The licence has expired."));
	}

	@Test
	public void theResultsPanelListsTheEntryAndItsButtonsTheMainWindowsEntry() throws Exception
	{
		ResultsPanel panel = new ResultsPanel();
		panel.initView();
		// One record read with its field line gives one list line, fields two spaces apart, with
		// the date in the DMY format.
		panel.setEntry(RecordEntry.read(TestSupport.records(TestSupport.FIELDS, TestSupport.RECORDS[0])));
		JList list = panel.getList();
		assertEquals(1, list.getModel().getSize());
		assertEquals("open  bug  " + DateFormats.formatDMY(new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2026-12-01")) + "  1  alice  team-a  first",
				list.getModel().getElementAt(0));

		// The buttons read the main window's entry, so the window must be built before they are
		// clicked.
		TestSupport.window();
		// The buttons sit in the view's first child. Each is checked by emptying the list with a
		// blank entry and clicking; both then list every sample record.
		List<JButton> buttons = TestSupport.find((JPanel) panel.getView().getComponent(0), JButton.class);
		for (JButton button : buttons) {
			panel.showEntry(new RecordEntry("none"));
			assertEquals(0, list.getModel().getSize());
			button.doClick();
			assertEquals(TestSupport.RECORDS.length, list.getModel().getSize());
		}
		assertEquals(2, buttons.size());
	}

	@Test
	public void dateFormatsGivesItsPatternsFromTheHiddenKeysAndTheDefaultSetting()
	{
		assertEquals("00", DateFormats.getDMYFormat().toPattern());
		// A pattern of only yyyy reads as year first.
		assertEquals(DateOrder.DMY, DateFormats.getDateOrder(""));
		assertEquals(DateOrder.YMD, DateFormats.getDateOrder("yyyy"));
		assertEquals(DateFormats.dmy, DateFormats.getPattern(-1, ""));
		assertEquals(DateFormatInfo.DD_MM.getValue(), DateFormats.getDefaultFormat());
		assertEquals(DateFormats.dmy, DateFormats.getDefaultPattern(""));
		// getDateValues returns one value per DateFormatInfo constant.
		assertEquals(DateFormatInfo.values().length, DateFormats.getDateValues(new Date(), "").size());
	}

	@Test
	public void datedValuesSortByDateAndEqualByCode()
	{
		// Values sort by date and are equal by their last int argument. late equals a value with
		// code 7 despite a different date, text and number, and its text is trimmed.
		DatedValue late = new DatedValue(new Date(2000), " late ", 1f, 7);
		DatedValue early = new DatedValue(new Date(1000), "early", 2f, 8);
		List<DatedValue> values = new ArrayList<DatedValue>(List.of(late, early));
		Collections.sort(values);
		assertEquals(List.of(early, late), values);
		assertEquals(late, new DatedValue(new Date(5000), "other", 3f, 7));
		assertNotEquals(late, early);
		assertEquals("late", late.getText());
	}

	@Test
	public void uiSupportHelpersWorkWithTheHiddenStringsAsTheyAre() throws Exception
	{
		String sep = File.separator;
		// With true the trailing separator is kept: /a/b/c.tsv gives /a/b/. With false, /a/b gives
		// /a, and a name without a separator gives empty text.
		assertEquals(sep + "a" + sep + "b" + sep, UiSupport.parentPath(sep + "a" + sep + "b" + sep + "c.tsv", true));
		assertEquals(sep + "a", UiSupport.parentPath(sep + "a" + sep + "b", false));
		assertEquals("", UiSupport.parentPath("plain", true));
		// encodeSpaces removes the spaces: "a b c" becomes "abc".
		assertEquals("abc", UiSupport.encodeSpaces("a b c"));

		// "# hidden: 2" forbids field 2 and "# flagged" sets the flag. The static checks see this
		// through a fresh UiSupport, so the state is shared rather than kept per instance.
		RecordEntry entry = RecordEntry.read(TestSupport.records("# hidden: 2", "# flagged", TestSupport.FIELDS));
		new UiSupport().loadState(entry);
		assertFalse(UiSupport.isAllowed(2));
		assertTrue(UiSupport.isAllowed(1));
		assertTrue(UiSupport.isFlagged());
		new UiSupport().loadState(null);
		assertTrue(UiSupport.isAllowed(2));
		assertFalse(UiSupport.isFlagged());

		// The property is saved and put back afterwards. An existing folder becomes the config
		// location; a missing one falls back to MainWindow.getRootDir().
		String dir = System.getProperty("datatable.settings.dir");
		File settings = Files.createTempDirectory("settings").toFile();
		try {
			System.setProperty("datatable.settings.dir", settings.getPath());
			assertEquals(settings.getPath(), UiSupport.getConfigFile());
			System.setProperty("datatable.settings.dir", new File(settings, "missing").getPath());
			assertEquals(MainWindow.getRootDir(), UiSupport.getConfigFile());
		}
		finally {
			System.setProperty("datatable.settings.dir", dir);
		}
		assertFalse(UiSupport.isDataFileReadable());

		// the JDK refuses the hidden property name before openFile's try
		try {
			UiSupport.openFile("records.tsv");
			assertTrue("openFile reads a property with an empty name", false);
		}
		catch (IllegalArgumentException expected) {
		}
		// Clicking the dialog's first button makes confirm return true, and dismissing it returns
		// false.
		TestSupport.whenShown(dialog -> TestSupport.find(dialog, JButton.class).get(0).doClick());
		assertTrue(UiSupport.confirm("go on?", "confirm"));
		TestSupport.dismissWhenShown();
		assertFalse(UiSupport.confirm("go on?", "confirm"));
	}
}
