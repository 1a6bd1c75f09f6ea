/*
 * Drives the filter toolbar of a MainWindow that TestSupport builds from sample records, and
 * checks box contents, row filtering, the licence gate, flagged entries and reset. Every Swing
 * change runs on the event thread through TestSupport.onEdt. A plain selection updates the filter
 * values but leaves the table unfiltered. choose therefore sets the box and then calls
 * window.update(false, toolbar) itself.
 */
package com.brabeza.datatable;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.Test;

public class FilterToolbarTest
{
	/**
	 * Column 6 holds each sample record's note ("first" to "fourth"), which tells the visible rows
	 * and their order apart.
	 */
	private static List<Object> notes(MainWindow window)
	{
		List<Object> notes = new ArrayList<Object>();
		for (int row = 0; row < window.tableModel.getRowCount(); row++)
			notes.add(window.tableModel.getValueAt(row, 6));
		return notes;
	}

	// chooses an item as a user would, then runs the update that the licence gate holds back
	private static void choose(MainWindow window, JComboBox box, Object item) throws Exception
	{
		TestSupport.onEdt(() -> {
			box.setSelectedItem(item);
			window.update(false, window.toolbar);
		});
	}

	@Test
	public void fillsTheLevelAndResourceBoxesAfterALoad() throws Exception
	{
		MainWindow window = TestSupport.window();
		// The level box starts with two empty items and the resource box with one. Group names
		// follow the resource names, each with a leading space.
		assertEquals(List.of("", "", "1", "2", "3"), TestSupport.items(window.toolbar.getLevelBox()));
		assertEquals(List.of("", "alice", "bob", "carol", " team-a", " team-b"), TestSupport.items(window.toolbar.getResourceBox()));
	}

	@Test
	public void aToolbarThatIsNotEmbeddedShowsAsItIsSet() throws Exception
	{
		MainWindow window = TestSupport.window();
		List<Boolean> seen = new ArrayList<Boolean>();
		TestSupport.onEdt(() -> {
			// Built with false, outside the window, the toolbar is visible at once, and
			// setVisible(false) then hides it.
			DateFilterToolbar toolbar = new DateFilterToolbar("free", window, false);
			seen.add(toolbar.isVisible());
			toolbar.setVisible(false);
			seen.add(toolbar.isVisible());
		});
		assertEquals(List.of(true, false), seen);
	}

	@Test
	public void aLevelOrAGroupChoiceLeavesOnlyItsRows() throws Exception
	{
		MainWindow window = TestSupport.window();
		// Level 2 keeps the second and fourth records.
		choose(window, window.toolbar.getLevelBox(), "2");
		assertEquals(List.of("second", "fourth"), notes(window));

		// Level goes back to the empty item first, so only the group criterion applies.
		choose(window, window.toolbar.getLevelBox(), "");
		choose(window, window.toolbar.getResourceBox(), " team-a");
		// The group is stored verbatim, leading space included, and matches the rows of each
		// resource in team-a.
		assertEquals(" team-a", window.toolbar.getFilterValues().get(FilterColumn.RESOURCE.ordinal()));
		assertEquals(List.of("first", "third", "fourth"), notes(window));

		// Level and group combine, so only the record that passes both remains.
		choose(window, window.toolbar.getLevelBox(), "3");
		assertEquals(List.of("third"), notes(window));
	}

	@Test
	public void theLicenceGateKeepsTheTableAsItIs() throws Exception
	{
		MainWindow window = TestSupport.window();
		// Without update the value is stored, but all four rows stay shown.
		TestSupport.onEdt(() -> window.toolbar.getLevelBox().setSelectedItem("1"));
		assertEquals("1", window.toolbar.getFilterValues().get(FilterColumn.LEVEL.ordinal()));
		assertEquals(4, window.tableModel.getRowCount());
	}

	@Test
	public void aFlaggedEntryRefusesEveryChoice() throws Exception
	{
		// The "# flagged" header line marks the loaded entry. Every later choice is then refused:
		// all five filter values stay empty and all four rows remain.
		MainWindow window = TestSupport.window("# flagged");
		choose(window, window.toolbar.getLevelBox(), "1");
		choose(window, window.toolbar.getResourceBox(), "bob");
		assertEquals(List.of("", "", "", "", ""), window.toolbar.getFilterValues());
		assertEquals(4, window.tableModel.getRowCount());
	}

	@Test
	public void resetSetsEveryBoxBackToItsFirstItem() throws Exception
	{
		MainWindow window = TestSupport.window();
		choose(window, window.toolbar.getLevelBox(), "2");
		choose(window, window.toolbar.getResourceBox(), "bob");
		TestSupport.onEdt(() -> window.toolbar.resetFilters());

		// All five boxes return to index 0, and the value list keeps one empty entry per
		// FilterColumn.
		for (JComboBox box : List.of(window.toolbar.getStatusBox(), window.toolbar.getTypeBox(), window.toolbar.getDateBox(),
				window.toolbar.getLevelBox(), window.toolbar.getResourceBox()))
			assertEquals(0, box.getSelectedIndex());
		assertEquals(List.of("", "", "", "", ""), window.toolbar.getFilterValues());

		// a stored filter carries the hidden marker in its description, so it is reset as it goes back in
		choose(window, window.toolbar.getLevelBox(), "2");
		TestSupport.onEdt(() -> window.toolbar.applyFilter(new FilterRequest("stored", new ArrayList<String>(List.of("", "", "", "3", "carol")))));
		// The stored request named level 3 and carol, yet every value ends empty and the level box
		// is at index 0.
		assertEquals(List.of("", "", "", "", ""), window.toolbar.getFilterValues());
		assertEquals(0, window.toolbar.getLevelBox().getSelectedIndex());

		// the date criteria, any date, go into every column
		choose(window, window.toolbar.getResourceBox(), "bob");
		// Called directly, outside onEdt, after bob was chosen.
		window.toolbar.saveFilterValues();
		assertEquals(List.of("", "", "", "", ""), window.toolbar.getFilterValues());
	}
}
