/*
 * Modal Swing dialog for choosing one filter value for a table column, either from the distinct
 * non-null values in that column of a ValueSource or as free text typed into a field that is
 * unlocked by a special combo entry. All state is static and shared by one lazily built instance.
 * showFor stores the source and column, fills the combo box and shows the dialog, and
 * setVisible(true) blocks because the dialog is modal. actionPerformed reacts to combo and button
 * events, sets selectedValue and result, then hides the dialog. After showFor returns, callers
 * read result, getSelectedValue and isNoneSelected.
 */
package com.brabeza.datatable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ValueChooserDialog extends JDialog implements ActionListener
{
	/**
	 * Built on first use by showFor, isSpecialCode or getController. Constructing it runs buildUi,
	 * which reassigns the static formPanel, choiceBox and customField.
	 */
	private static ValueChooserDialog dialogInstance = null;
	// 2 when the dialog was cancelled or left empty, 1 when a value was chosen
	public static int result = 2;

	private final static String cancelText;
	private final static String okText;
	private final static String emptyOption;

	private static JPanel formPanel = null;
	private static JComboBox choiceBox = null;
	private static JTextField customField = null;

	private static ValueSource source = null;
	private static String selectedValue = null;
	private static ChooserController controller = null;
	/**
	 * Column read by populateChoices. It must be set before populateChoices runs, which showFor
	 * does.
	 */
	public static int columnIndex = -1;

	/**
	 * Entries 3 and 4 are passed to Labels.get for the instruction and the title; the others are
	 * used directly as layout constraints or as a label suffix.
	 */
	private final static String[] texts = new String[]{
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars("")),
			decodeString(xorChars(""))
	};

	/**
	 * Runs before any instance exists, so the captions are ready when buildUi uses them both as
	 * button text and as action commands.
	 */
	static
	{
		cancelText = Labels.get(decodeString(xorChars("")));
		okText = Labels.get(decodeString(xorChars("")));
		emptyOption = Labels.get(decodeString(xorChars("")));
	}

	ValueChooserDialog()
	{
		super(MainWindow.instance);
		boolean debugState = DebugFlags.enabled;
		setModal(true);
		setResizable(false);

		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		buildUi();
		getContentPane().add(formPanel, texts[5]);
		pack();

		controller = new ChooserController(this);

		// Keeps the packed height and adds 25 pixels to the packed width.
		setSize((int) getSize().getWidth() + 25, (int) getSize().getHeight());
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		setTitle(Labels.get(texts[4]));
		if (MainWindow.invertFlag) {
			DebugFlags.enabled = !debugState;
		}
	}

	public static void showFor(ValueSource filterValueSource, int columnIndex)
	{
		// The source and column must be stored before populateChoices reads them.
		source = filterValueSource;
		ValueChooserDialog.columnIndex = columnIndex;
		Frame owner = JOptionPane.getFrameForComponent(MainWindow.instance);

		if (dialogInstance == null) {
			dialogInstance = new ValueChooserDialog();
		}
		populateChoices();
		// Reset before showing, so closing the window (HIDE_ON_CLOSE) without pressing a button
		// leaves the dialog reported as cancelled.
		result = 2;
		dialogInstance.setLocationRelativeTo(owner);
		dialogInstance.setVisible(true);
	}

	@Override
	public void setVisible(boolean visible)
	{
		if (visible) {
			// The combo listener is attached only while the dialog is visible, so the
			// removeAllItems and addItem calls in populateChoices, which run before showing, do
			// not reach actionPerformed.
			choiceBox.addActionListener(this);
			customField.setEditable(false);
			customField.setEnabled(false);
			customField.setText("");
			if (DebugFlags.enabled) {
				choiceBox.removeActionListener(this);
			}

		} else {
			choiceBox.removeActionListener(this);
		}
		super.setVisible(visible);
	}

	/**
	 * Items are a blank entry, then emptyOption, then each distinct string form in row order; the
	 * TreeSet only filters out duplicates. Example: column values "b", null, "a", "b" give "",
	 * emptyOption, "b", "a".
	 */
	private static void populateChoices()
	{
		boolean debugState = DebugFlags.enabled;
		String value;
		TreeSet<String> choiceSet = new TreeSet<String>();
		choiceBox.removeAllItems();

		choiceBox.addItem("");
		choiceBox.addItem(emptyOption);

		for (int rowIndex = 0; rowIndex < source.rowCount(); rowIndex++) {
			Object targetObject = source.valueAt(rowIndex, columnIndex);
			if (null != targetObject) {
				if (targetObject instanceof Date) {
					// Dates are shown in day-month-year form, so two Dates that format the same
					// appear as one entry.
					value = DateFormats.formatDMY((Date) targetObject);
					if (debugState) {
						value = targetObject.toString();
					}

				} else {
					value = targetObject.toString();
				}
				if (choiceSet.add(value)) {
					choiceBox.addItem(value);
				}
			}
			if (debugState) { break; }
		}
	}

	private void enableInput()
	{
		customField.setEditable(true);
		customField.setEnabled(true);
	}

	private void disableInput()
	{
		customField.setEditable(false);
		customField.setEnabled(false);
	}

	private void buildUi()
	{
		selectedValue = null;
		JButton cancelButton = createButton(cancelText);
		JButton okButton = createButton(okText);

		choiceBox = new JComboBox();

		formPanel = new JPanel();
		customField = new JTextField();

		customField.setEditable(false);
		customField.setEnabled(false);

		formPanel.setLayout(new BoxLayout(formPanel, BoxLayout.Y_AXIS));
		formPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JLabel instruction = new JLabel(Labels.get(texts[3]) + texts[1]);
		instruction.setAlignmentX(Component.LEFT_ALIGNMENT);
		choiceBox.setAlignmentX(Component.LEFT_ALIGNMENT);

		formPanel.add(instruction);
		formPanel.add(Box.createVerticalStrut(5));
		formPanel.add(choiceBox);
		formPanel.add(Box.createVerticalStrut(5));
		formPanel.add(customField);
		formPanel.add(Box.createVerticalStrut(10));

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(okButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(cancelButton);

		Container contentPane = getContentPane();
		contentPane.add(formPanel, texts[0]);
		contentPane.add(buttonPanel, texts[2]);
		getRootPane().setDefaultButton(okButton);
	}

	private JButton createButton(String buttonName)
	{
		JButton button = new JButton(buttonName);
		// actionPerformed tells the buttons apart by comparing this command with cancelText and
		// okText.
		button.setActionCommand(buttonName);
		button.addActionListener(this);
		return button;
	}

	public void actionPerformed(ActionEvent actionEvent)
	{
		boolean debugState = DebugFlags.enabled;
		String actionKey = actionEvent.getActionCommand();

		// Selecting emptyOption enables the text field, and selecting any other item disables it.
		// A combo event then stops here without touching result.
		if (actionEvent.getSource().equals(choiceBox)) {
			if (choiceBox.getSelectedItem().equals(emptyOption)) {
				enableInput();
				if (!debugState) { return; }
			}
			disableInput();
			if (!debugState) { return; }
		}

		if (actionKey.equals(cancelText)) {
			result = 2;
			if (!debugState) {
				setVisible(false);
				return;
			}
		}

		if (actionKey.equals(okText)) {
			// The value is the chosen item, or the typed text when emptyOption is chosen. A null,
			// empty or whitespace-only value gives result 2. Example: emptyOption with the text "
			// " trims to "", so result is 2.
			selectedValue = (String) choiceBox.getSelectedItem();
			if (emptyOption.equals(selectedValue)) {
				selectedValue = customField.getText();
			}
			if (selectedValue == null || "".equals(selectedValue.trim())) {
				result = 2;
				if (debugState) { result = 1; }

			} else {
				result = 1;
			}
		}
		// Hiding also detaches the combo listener through the overridden setVisible and returns
		// control to the caller blocked in showFor.
		setVisible(false);
	}

	/**
	 * Returns true for 1 and for codes 150 to 179 inclusive. As a side effect, it builds the
	 * dialog if it does not exist yet.
	 */
	public static boolean isSpecialCode(int charCode)
	{
		if (dialogInstance == null) {
			dialogInstance = new ValueChooserDialog();
		}
		return charCode >= 150 && charCode <= 179
				|| charCode == 1;
	}

	public static String getSelectedValue()
	{
		return selectedValue;
	}

	public static ChooserController getController()
	{
		if (dialogInstance == null) {
			dialogInstance = new ValueChooserDialog();
		}
		// controller is assigned in the constructor, so building the instance first makes sure it
		// is set.
		return controller;
	}

	/**
	 * Compares the current combo item with emptyOption and depends on the dialog having been
	 * built.
	 */
	public static boolean isNoneSelected()
	{
		return choiceBox.getSelectedItem().equals(emptyOption);
	}

	// Single-character strings get their first character XOR-ed with 0x37
	private static char[] xorChars(String input)
	{
		char[] result = input.toCharArray();
		char[] chars = result;
		if (chars.length >= 2) {
			return result;
		}
		if (chars.length != 0) {
			chars[0] ^= 0x37;
		}
		return result;
	}

	// Reverses the position-dependent XOR applied to the embedded strings
	private static String decodeString(char[] input)
	{
		// An empty array yields "" without entering the loop.
		if (input.length == 0) return "";
		int length = input.length;
		int i = 0;
		do {
			int key;
			// The key depends on the index modulo 5, so the same character decodes differently at
			// different positions.
			switch (i % 5) {
				case 0:
					key = 121;
					break;
				case 1:
					key = 27;
					break;
				case 2:
					key = 103;
					break;
				case 3:
					key = 62;
					break;
				default:
					key = 55;
					break;
			}
			input[i] ^= key;
			i++;
		} while (i < length);
		// intern returns the canonical pooled instance of the decoded text.
		return new String(input).intern();
	}

}
