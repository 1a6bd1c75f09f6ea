/*
 * A single modal dialog, created on first use and then reused, asks for one date in the DMY
 * pattern that DateFormats gives. show blocks until the dialog is hidden. OK, or Enter, parses the
 * field; on success it stores the date and result 1 in static fields and hides the dialog. Cancel
 * stores result 2. Callers read getResult and then getDate after show returns. Text that does not
 * parse keeps the dialog open and only logs a warning.
 */
package com.brabeza.datatable;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A modal dialog for entering one date, in the format of DateRangeDialog.
 */
public class SingleDateDialog extends JDialog implements ActionListener
{
	/**
	 * Built on the first show with that call's owner frame, and reused after that; later calls
	 * only center it on their own frame.
	 */
	private static SingleDateDialog instance = null;
	// 1 after OK, 2 after cancel
	private static int result = 2;
	/**
	 * Set only by a successful OK. show leaves it alone, so after a cancel it still holds the
	 * previous date, or null.
	 */
	private static Date date = null;

	private final JTextField dateField = new JTextField(10);
	private final JButton okButton = new JButton("OK");
	private final JButton cancelButton = new JButton("Cancel");
	/**
	 * Fetched again on each show, so a changed DMY pattern takes effect the next time the dialog
	 * opens.
	 */
	private SimpleDateFormat dateFormat;

	private SingleDateDialog(Frame frame)
	{
		super(frame, "Date", true);
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(new JLabel("Date"));
		panel.add(dateField);
		JPanel buttons = new JPanel();
		buttons.add(okButton);
		buttons.add(cancelButton);
		panel.add(buttons);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		setContentPane(panel);
		getRootPane().setDefaultButton(okButton);
	}

	public static void show(Component parent, FieldType type)
	{
		Frame frame = JOptionPane.getFrameForComponent(parent);
		if (instance == null)
			instance = new SingleDateDialog(frame);

		instance.dateFormat = DateFormats.getDMYFormat();
		// Strict parsing makes impossible parts, such as a 32nd day, fail instead of rolling into
		// the next month.
		instance.dateFormat.setLenient(false);
		instance.setTitle("Date (" + instance.dateFormat.toPattern() + ")");
		instance.dateField.setText("");
		// Reset before showing, so closing the window without pressing a button still reports
		// cancel.
		result = 2;
		instance.pack();
		instance.setLocationRelativeTo(frame);
		// The dialog is modal, so this call returns only once actionPerformed or the window's
		// close button hides it.
		instance.setVisible(true);
	}

	/**
	 * okButton is the root pane's default button, so Enter in the field also arrives here as an
	 * OK.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == cancelButton) {
			result = 2;
			setVisible(false);
			return;
		}

		try {
			// parse reads a date from the start of the text. On failure the warning is logged and
			// the dialog stays open, with result unchanged.
			date = dateFormat.parse(dateField.getText());
			result = 1;
			setVisible(false);
		}
		catch (ParseException ex) {
			Log.warn("not a date: " + dateField.getText());
		}
	}

	public static int getResult()
	{
		return result;
	}

	public static Date getDate()
	{
		return date;
	}
}
