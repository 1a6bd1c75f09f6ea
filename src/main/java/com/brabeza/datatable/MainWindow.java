/*
 * main reads the records file, if one is named, and then builds the window on the Swing event
 * thread. The constructor wires the toolbar, table, results panel, status line and menus, then
 * calls load, which pushes one RecordEntry into every view, notifies the filter listeners and
 * applies that project's saved filter values again. update is the filtering path: it parses one
 * value per FilterColumn into ranges, looks up the record field of the same name and keeps the
 * records that meet all of them. Much state is static (instance, recordEntry, ready), so static
 * helpers act on the newest window.
 */
package com.brabeza.datatable;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import com.brabeza.DateRange;
import com.brabeza.RecordEntry;
import com.brabeza.UpdateEvent;

/**
 * The main window: the filter toolbar over the record table, the results
 * panel and the status line, and a menu that reaches every job.
 */
public class MainWindow extends JFrame implements ParentWindow, ToolbarHost
{
	public static boolean orderFlag = false;
	public static boolean layoutFlag = false;
	public static boolean invertFlag = false;

	/**
	 * Set first in the constructor, so parts built after it can already reach this window through
	 * it.
	 */
	public static MainWindow instance = null;
	public static PreviewFrame previewFrame = null;

	// the settings key prefix under which a project's filter values are stored
	private static final String FILTER_KEY = "filter.";
	/**
	 * Starts as an entry with an empty name; main uses it when no file argument is given.
	 */
	private static RecordEntry recordEntry = new RecordEntry("");
	/**
	 * isReady reports false throughout construction, including inside load's listener calls, and
	 * true once the constructor has finished.
	 */
	private static boolean ready = false;

	private final TableContext context = new TableContext();
	final DataTable table;
	final DataTableModel tableModel;
	final DateFilterToolbar toolbar;
	final ResultsPanel results = new ResultsPanel();
	private final JMenuBar menus = new JMenuBar();

	/**
	 * Checks the licence, showing its form when there is none, and opens the
	 * records file named first on the command line.
	 */
	public static void main(String[] args) throws Exception
	{
		UiSupport.checkStatus(false, LicenseCheck.EXPIRY_DAYS, true);
		// Only the first argument is read. If reading throws, main throws before any window
		// exists.
		RecordEntry entry = args.length > 0 ? RecordEntry.read(new File(args[0])) : recordEntry;
		// invokeAndWait builds and shows the window on the event thread and blocks main until that
		// is done.
		SwingUtilities.invokeAndWait(() -> {
			MainWindow window = new MainWindow(entry);
			window.setDefaultCloseOperation(EXIT_ON_CLOSE);
			window.setVisible(true);
		});
	}

	MainWindow(RecordEntry entry)
	{
		super(entry.getName());
		instance = this;
		ready = false;
		table = new DataTable(this);
		// The toolbar needs the model, so the table has to be built first.
		tableModel = table.tableModel;
		toolbar = new DateFilterToolbar(entry.getName(), this, tableModel);
		results.initView();

		JLabel statusLine = new JLabel(" ");
		// From here on, Log.showStatus writes to this label.
		Log.statusLine = statusLine;
		add(toolbar, BorderLayout.NORTH);
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(table), results.getView());
		// When the window is resized, the table's scroll pane gets 70% of any extra height and the
		// results panel gets the rest.
		split.setResizeWeight(0.7);
		add(split, BorderLayout.CENTER);
		add(statusLine, BorderLayout.SOUTH);

		JMenu file = menu("File");
		item(file, "Export...", e -> UiSupport.exportFile());
		item(file, "Page setup...", e -> new PageSetupDialog().show(this));
		item(file, "Print preview", e -> openPreview());
		item(file, "Print", e -> PrintJobRunner.run());
		item(file, "Exit", e -> System.exit(0));
		JMenu edit = menu("Edit");
		item(edit, "Copy", e -> table.copySelectionToClipboard());
		item(edit, "Choose a value...", e -> chooseValue());
		item(edit, "Reset filters", e -> toolbar.resetFilters());
		item(edit, "Settings...", e -> SettingsDialog.show(this));
		setJMenuBar(menus);

		// load runs only after every part exists, because it fills the table, the results panel
		// and the toolbar.
		load(entry);
		setSize(900, 600);
		ready = true;
	}

	// hands a loaded entry to the table, the results panel and the toolbar
	void load(RecordEntry entry)
	{
		recordEntry = entry;
		context.entry = entry;
		new UiSupport().loadState(entry);
		tableModel.setRows(entry.getRecords());
		// Column set 0 is shown until an update picks columns by the status box's index.
		table.setColumnsFor(0);

		try {
			// A failure here is only logged, so the table and toolbar still get the entry.
			results.setEntry(entry);
		}
		catch (Exception ex) {
			Log.error(ex.toString());
		}

		// Listeners get an empty UpdateEvent and a one-element list holding another one, then the
		// entry's resources.
		ListenerRegistry.getInstance().fireFilterChanged(new UpdateEvent(), Collections.singletonList(new UpdateEvent()));
		ListenerRegistry.getInstance().fireResourcesChanged(entry.getResources());

		// Nothing is applied when the key is missing or empty. Split with limit -1 keeps trailing
		// empty values, so "x", tab, tab gives x, "" and "", one value per column.
		String saved = PropertyStore.getValue(FILTER_KEY + entry.getName());
		if (saved != null && saved.length() > 0)
			toolbar.applyFilter(new FilterRequest(entry.getName(), new ArrayList<String>(Arrays.asList(saved.split("\t", -1)))));
	}

	/**
	 * Shows only the records whose fields meet the value of every filter
	 * column, and the columns for the chosen status.
	 */
	public void update(boolean refresh, FilterPage page)
	{
		// UpdateLock.held stays true from here until the rows and columns are in place.
		UpdateLock.held = true;
		ArrayList<String> values = page.getFilterValues();
		List<LinkedList> criteria = new ArrayList<LinkedList>();
		int[] fields = new int[FilterColumn.values().length];
		List<Object[]> rows = new ArrayList<Object[]>();

		for (FilterColumn column : FilterColumn.values()) {
			// Values are read by ordinal, so the page's list must hold at least one value per
			// FilterColumn, in enum order.
			criteria.add(DateFilterToolbar.parseRanges(toolbar, values.get(column.ordinal())));
			// A negative index makes the column place no constraint in the loop below.
			fields[column.ordinal()] = recordEntry.fieldIndex(column.name());
		}

		// Filtering always starts from the whole entry, not from the rows on screen, so successive
		// updates do not narrow each other.
		for (Object[] record : recordEntry.getRecords()) {
			boolean meets = true;
			for (int i = 0; i < fields.length; i++)
				meets &= fields[i] < 0 || DateRange.meets(criteria.get(i), record[fields[i]]);
			if (meets)
				rows.add(record);
		}

		tableModel.setRows(rows);
		// The status box's selected index picks the column set; the index is -1 when nothing is
		// selected.
		table.setColumnsFor(page.getStatusBox().getSelectedIndex());
		UpdateLock.held = false;
	}

	// asks for a value of the focused cell's column (a mouse release clears the selection, not the lead) and keeps the rows that hold it
	private void chooseValue()
	{
		int lead = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
		if (lead < 0)
			return;

		// The lead index is in view order; converting it keeps the right model column after the
		// user drags columns.
		int column = table.convertColumnIndexToModel(lead);
		ValueChooserDialog.showFor(tableModel, column);

		// result is a static field of the dialog, read after showFor returns; any value other than
		// 1 leaves the rows alone.
		if (ValueChooserDialog.result == 1)
			tableModel.keepRows(column, ValueChooserDialog.getSelectedValue());
	}

	public void openPreview()
	{
		// One preview frame is created on first use and then reused; layoutPages counts the pages
		// again each time, so later page setup changes and new rows show.
		if (previewFrame == null)
			previewFrame = new PreviewFrame(table);

		previewFrame.layoutPages();
		previewFrame.showPage(0);
		previewFrame.setVisible(true);
	}

	private JMenu menu(String name)
	{
		JMenu menu = new JMenu(name);
		menus.add(menu);
		return menu;
	}

	private static void item(JMenu menu, String name, ActionListener action)
	{
		JMenuItem item = new JMenuItem(name);
		item.addActionListener(action);
		menu.add(item);
	}

	public TableContext getContext()
	{
		return context;
	}

	public JTable getTable()
	{
		return table;
	}

	public static RecordEntry getRecordEntry()
	{
		return recordEntry;
	}

	public static boolean isReady()
	{
		return ready;
	}

	// stores the project's filter values, tab-separated
	public static void submit(SaveRequest request)
	{
		// Joined with tabs so load can split the text back into one value per column; flush writes
		// the file at once.
		PropertyStore.setValue(FILTER_KEY + request.getProjectName(), String.join("\t", request.getFilter().getValues()));
		PropertyStore.flush();
	}

	public static String getRootDir()
	{
		return System.getProperty("user.dir");
	}

	public static String getLookAndFeelName()
	{
		return UIManager.getSystemLookAndFeelClassName();
	}

	// the table model, which exports
	public static DataTableModel getTableView()
	{
		// Null before any window has been built.
		return instance == null ? null : instance.tableModel;
	}

	public static void stopEditing()
	{
		// stopCellEditing commits the editor's value to the model when the editor accepts it.
		if (instance.table.isEditing())
			instance.table.getCellEditor().stopCellEditing();
	}

	public static void setControlsEnabled(boolean enabled)
	{
		instance.toolbar.setEnabled(enabled);
		// Disabling a top-level menu greys out all its items; the toolbar's enabled flag is set,
		// but Swing does not pass it on to the toolbar's children.
		for (int i = 0; i < instance.menus.getMenuCount(); i++)
			instance.menus.getMenu(i).setEnabled(enabled);
	}

	public static void log(String message)
	{
		Log.error(message);
	}
}
