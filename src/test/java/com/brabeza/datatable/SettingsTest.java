/*
 * Drives the settings, date-range and single-date dialogs through their controls and writes a
 * setting to disk and reads it back. Each dialog test registers a TestSupport.whenShown action
 * before the dialog's static show, because show blocks until the modal dialog closes. The action
 * runs on the event thread and records values into seen, which are asserted afterwards together
 * with the dialog's static result.
 */
package com.brabeza.datatable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Test;

public class SettingsTest
{
	@Test
	public void opensOnAFreshMachineAndSwitchesPagesAndStyles() throws Exception
	{
		MainWindow window = TestSupport.window();
		List<Object> seen = new ArrayList<Object>();

		TestSupport.whenShown(dialog -> {
			JList pages = TestSupport.find(dialog, JList.class).get(0);

			// the general page: the unit box shows the count of its unit
			NumberField count = TestSupport.find(dialog.getContentPane(), NumberField.class).get(1);
			JComboBox unit = TestSupport.find(dialog.getContentPane(), JComboBox.class).get(0);
			count.setText("55");
			// Calling the listeners directly reports a selection of item 0 even when it is already
			// selected, which setSelectedItem would not do; the listener replaces the typed 55, so
			// "0" is recorded.
			for (ItemListener listener : unit.getItemListeners())
				listener.itemStateChanged(new ItemEvent(unit, ItemEvent.ITEM_STATE_CHANGED, unit.getItemAt(0), ItemEvent.SELECTED));
			seen.add(count.getText());

			// the display page: each style sets the preview label
			pages.setSelectedIndex(1);
			// find does not check visibility, so every radio button under the content pane is
			// clicked; the "x" written first shows that each click rewrote the label, giving the
			// four "" entries.
			for (JRadioButton style : TestSupport.find(dialog.getContentPane(), JRadioButton.class)) {
				SettingsDialog.getPreviewLabel().setText("x");
				style.doClick();
				seen.add(SettingsDialog.getPreviewLabel().getText());
			}

			// the date page: the date orders and the separators refill the formats
			pages.setSelectedIndex(2);
			List<JComboBox> boxes = TestSupport.find(dialog.getContentPane(), JComboBox.class);
			// Emptying the format box first means the 20 read afterwards comes from the refill,
			// not from leftover items.
			boxes.get(1).removeAllItems();
			TestSupport.find(dialog.getContentPane(), JRadioButton.class).get(1).doClick();
			seen.add(boxes.get(1).getItemCount());
			boxes.get(1).removeAllItems();
			boxes.get(0).setSelectedItem("/");
			seen.add(boxes.get(1).getItemCount());

			// the advanced page: the check box hides and shows the password row (the stored one, 0, is set)
			pages.setSelectedIndex(3);
			JCheckBox usePassword = TestSupport.find(dialog.getContentPane(), JCheckBox.class).get(0);
			usePassword.doClick();
			// Hidden components would still be counted, so 0 after the first click means the
			// password field was taken out and 1 after the second means it was put back.
			seen.add(TestSupport.find(dialog, JPasswordField.class).size());
			usePassword.doClick();
			seen.add(TestSupport.find(dialog, JPasswordField.class).size());

			dialog.getRootPane().getDefaultButton().doClick();
		});
		// show is asserted true even though the result checked below is 2.
		assertTrue(SettingsDialog.show(window));

		assertEquals(List.of("0", "", "", "", "", 20, 20, 0, 1), seen);
		// every button takes the Cancel branch
		assertEquals(2, SettingsDialog.result);
	}

	@Test
	public void aFlushedSettingIsReadBackFromANewFolder() throws Exception
	{
		String dir = System.getProperty("datatable.settings.dir");
		// The "new" subfolder does not exist yet, so flush has to create it before writing
		// settings.properties.
		File folder = new File(Files.createTempDirectory("settings").toFile(), "new");
		System.setProperty("datatable.settings.dir", folder.getPath());
		try {
			PropertyStore.setValue("test.key", "kept");
			PropertyStore.flush();
			Properties read = new Properties();
			try (FileReader in = new FileReader(new File(folder, "settings.properties"))) {
				read.load(in);
			}
			assertEquals("kept", read.getProperty("test.key"));

			// The empty key does not keep the set value: it reads back as "0", the same as its
			// default.
			PropertyStore.setValue("", "7");
			assertEquals("0", PropertyStore.getValue(""));
			assertEquals("0", PropertyStore.defaultValue(""));
		}
		finally {
			System.setProperty("datatable.settings.dir", dir);
		}
	}

	@Test
	public void theDateRangeDialogReadsItsFields() throws Exception
	{
		MainWindow window = TestSupport.window();
		List<Object> seen = new ArrayList<Object>();

		TestSupport.whenShown(dialog -> {
			List<JTextField> fields = TestSupport.find(dialog, JTextField.class);
			fields.get(0).setText(DateFormats.getDMYFormat().toPattern());
			fields.get(1).setText("not a date");
			// Both arguments are the first field's text, so true only shows that this text forms a
			// valid range with itself.
			seen.add(((DateRangeDialog) dialog).isRangeValid(fields.get(0).getText(), fields.get(0).getText()));
			// The dialog is already hidden afterwards, and the unparseable second field leaves the
			// to date null while the from date is set.
			dialog.getRootPane().getDefaultButton().doClick();
			seen.add(dialog.isVisible());
		});
		DateRangeDialog.show(window);

		assertEquals(List.of(true, false), seen);
		assertEquals(2, DateRangeDialog.getResult());
		assertNotNull(DateRangeDialog.getFromDate());
		assertNull(DateRangeDialog.getToDate());
	}

	@Test
	public void theSingleDateDialogTakesOnlyADate() throws Exception
	{
		MainWindow window = TestSupport.window();
		List<Object> seen = new ArrayList<Object>();

		TestSupport.whenShown(dialog -> {
			JTextField field = TestSupport.find(dialog, JTextField.class).get(0);
			JButton ok = TestSupport.find(dialog, JButton.class).get(0);
			field.setText("not a date");
			// Unparseable text leaves the dialog open (true); the pattern text closes it (false)
			// and sets the result to 1.
			ok.doClick();
			seen.add(dialog.isVisible());
			field.setText(DateFormats.getDMYFormat().toPattern());
			ok.doClick();
			seen.add(dialog.isVisible());
		});
		SingleDateDialog.show(window, FieldType.DATE);
		assertEquals(List.of(true, false), seen);
		assertEquals(1, SingleDateDialog.getResult());
		assertNotNull(SingleDateDialog.getDate());

		// closed with the window's close button, it reports no date, not the last one
		TestSupport.whenShown(dialog -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		SingleDateDialog.show(window, FieldType.DATE);
		assertEquals(2, SingleDateDialog.getResult());
	}
}
