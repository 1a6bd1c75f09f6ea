/*
 * Builds the fixtures the dialog tests share: a temporary tab-separated records file, a MainWindow
 * built on the event thread over it, a watcher thread that runs a test's action on the first
 * showing dialog and then hides it, and a depth-first component search. Tests call whenShown
 * before a modal show blocks.
 */
package com.brabeza.datatable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import com.brabeza.RecordEntry;

/**
 * Records files, windows and dialogs for the tests.
 */
final class TestSupport
{
	/**
	 * Seven tab-separated columns; each line of RECORDS has one value per column in this order.
	 */
	static final String FIELDS = "STATUS\tTYPE\tDATE\tLEVEL\tRESOURCE\tGROUP\tNOTE";
	static final String[] RECORDS = {
		"open\tbug\t2026-12-01\t1\talice\tteam-a\tfirst",
		"done\ttask\t2026-12-10\t2\tbob\tteam-b\tsecond",
		"open\tbug\t2026-12-14\t3\tcarol\tteam-a\tthird",
		"open\ttask\t2026-12-15\t2\talice\tteam-a\tfourth"
	};

	// a records file of the given lines
	static File records(String... lines) throws Exception
	{
		File file = File.createTempFile("records", ".tsv");
		file.deleteOnExit();
		Files.write(file.toPath(), String.join("\n", lines).getBytes("UTF-8"));
		return file;
	}

	// the main window on a records file of the given leading lines, the fields and the records
	static MainWindow window(String... leading) throws Exception
	{
		List<String> lines = new ArrayList<String>(List.of(leading));
		lines.add(FIELDS);
		lines.addAll(List.of(RECORDS));
		return window(lines);
	}

	static MainWindow window(List<String> lines) throws Exception
	{
		RecordEntry entry = RecordEntry.read(records(lines.toArray(new String[0])));
		MainWindow[] window = new MainWindow[1];
		// The one-element array carries the window out of the lambda; invokeAndWait returns only
		// after construction ends.
		SwingUtilities.invokeAndWait(() -> window[0] = new MainWindow(entry));
		return window[0];
	}

	static void onEdt(Runnable action) throws Exception
	{
		SwingUtilities.invokeAndWait(action);
	}

	// runs the action on the event thread once a dialog shows
	static void whenShown(Consumer<JDialog> action)
	{
		new Thread(() -> {
			// Polls up to 200 times, 50 ms apart, about ten seconds; if no dialog shows by then
			// the action never runs and nothing reports it.
			for (int i = 0; i < 200; i++) {
				for (Window window : Window.getWindows()) {
					// The first showing JDialog is taken, whichever it is, and only one action is
					// scheduled.
					if (window instanceof JDialog && window.isShowing()) {
						SwingUtilities.invokeLater(() -> {
							try {
								action.accept((JDialog) window);
							}
							finally {
								// a failed action still lets the test go on to its assertions
								if (((JDialog) window).isModal())
									window.setVisible(false);
							}
						});
						return;
					}
				}
				try {
					Thread.sleep(50);
				}
				catch (InterruptedException ex) {
					return;
				}
			}
		}).start();
	}

	static void dismissWhenShown()
	{
		whenShown(dialog -> dialog.dispose());
	}

	// the components of a type inside a container, in order
	static <T> List<T> find(Container container, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		// Parent before children, without a visibility check, so hidden panels' components are
		// included and list indexes follow this order.
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}

	// the items of a box, in order
	static List<Object> items(JComboBox box)
	{
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < box.getItemCount(); i++)
			items.add(box.getItemAt(i));
		return items;
	}
}
