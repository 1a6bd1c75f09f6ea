/*
 * Shows a modal dialog with two text fields for a start and an end date, and one shared instance
 * is reused for every call. show resets the result and blocks until OK or Cancel hides the dialog.
 * OK hides it only if both fields parse in the day-month-year format and the start is not after
 * the end. Afterwards the caller reads getResult and, after OK, getFromDate and getToDate. The
 * fields, the format and the result are static, so those getters read whatever the most recent
 * dialog left behind.
 */
package com.brabeza.datatable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class implements a simple modal dialog for entering a date range.
 */
public class DateRangeDialog extends JDialog implements ActionListener {
    /**
     * Created on the first call to show, so the owner frame is fixed by that first caller. Field
     * text also carries over from one showing to the next.
     */
    private static DateRangeDialog instance = null;
    /**
     * Both fields stay null until buildLayout has run, so getFromDate and getToDate throw
     * NullPointerException if show has never been called.
     */
    private static JTextField fromField;
    private static JTextField toField;
    /**
     * Shared by the validation methods and the static getters, so all of them parse with the same
     * pattern.
     */
    private static SimpleDateFormat dateFormat;
    private static final String cancelText = Labels.get(decode(unmask("")));
    private static final String okText = Labels.get(decode(unmask("")));
    private static final String invalidDateMessage = Labels.get(decode(unmask("")));
    private static final String rangeErrorMessage = Labels.get(decode(unmask("")));
    /**
     * Indices 2 and 0 feed the start and end label keys, 5 and 4 wrap the pattern text, 1 and 3
     * are the add constraints, 6 and 7 are parse-error logs, and 8 is the title key.
     */
    private static final String[] labels = {
            decode(unmask("")),
            decode(unmask("")),
            decode(unmask("")),
            decode(unmask("")),
            decode(unmask("")),
            decode(unmask("")),
            decode(unmask("")),
            decode(unmask("")),
            decode(unmask("")),
    };
    // 1 after OK, 2 after cancel
    private static int result = 2;

    /**
     * Constructor
     *
     * @param frame owner frame of the dialog
     */
    public DateRangeDialog(Frame frame) {
        super(frame, Labels.get(labels[8]), true);
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        buildLayout();
    }

    /**
     * Shows the shared dialog instance, creating it on first use.
     *
     * @param parent parent component.
     */
    public static void show(Component parent) {
        // When parent is null or has no frame ancestor, JOptionPane supplies its shared root
        // frame.
        Frame frame = JOptionPane.getFrameForComponent(parent);
        if (instance == null) {
            instance = new DateRangeDialog(frame);
        }
        // Cleared before each showing, so closing the window without pressing a button still reads
        // as cancel.
        result = 2;
        instance.setLocationRelativeTo(frame);
        instance.setModal(true);
        // For a modal dialog this call blocks until actionPerformed hides it, so the caller's next
        // line runs only after OK or Cancel.
        instance.setVisible(true);
    }

    /**
     * This method creates a dialog layout.
     */
    public void buildLayout() {
        //Setup bottom panel of dialog with buttons.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 20));
        buttonPanel.add(Box.createHorizontalGlue());
        // Each button's visible text is also its action command, and actionPerformed tells the
        // buttons apart by that text.
        JButton okButton = createButton(okText);
        JButton cancelButton = createButton(cancelText);
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(cancelButton);

        dateFormat = DateFormats.getDMYFormat();
        // The upper-cased pattern is shown as a hint in both labels, so a pattern such as
        // dd.MM.yyyy appears as DD.MM.YYYY.
        String dateFormatString = dateFormat.toPattern().toUpperCase();

        //Setup start and end date text labels and text fields.
        JLabel fromLabel = new JLabel(Labels.get(labels[2]) + labels[5] + dateFormatString + labels[4]);
        JLabel toDateLabel = new JLabel(Labels.get(labels[0]) + labels[5] + dateFormatString + labels[4]);
        Font labelFont = new Font(fromLabel.getFont().getName(), Font.PLAIN, fromLabel.getFont().getSize() + 2);
        fromLabel.setFont(labelFont);
        toDateLabel.setFont(labelFont);
        FixedSizeBox fieldsBox = new FixedSizeBox(new Dimension(235, 60), BoxLayout.Y_AXIS, 5);

        FixedSizeBox fromPanel = new FixedSizeBox(new Dimension(210, 20), BoxLayout.X_AXIS);
        FixedSizeBox toPanel = new FixedSizeBox(new Dimension(210, 20), BoxLayout.X_AXIS);
        fromField = new JTextField(10);
        fromField.setMaximumSize(new Dimension(60, 18));
        toField = new JTextField(10);
        toField.setMaximumSize(new Dimension(60, 18));
        fromPanel.add(fromLabel);
        fromPanel.addComponent(Box.createHorizontalGlue());
        fromPanel.add(fromField);
        toPanel.add(toDateLabel);
        toPanel.addComponent(Box.createHorizontalGlue());
        toPanel.add(toField);
        fieldsBox.addComponent(fromPanel);
        fieldsBox.addComponent(Box.createRigidArea(new Dimension(0, 10)));
        fieldsBox.addComponent(toPanel);
        // BoxLayout stacks children in the order they are added along the Y axis, so the fields
        // box sits above the button panel.
        getContentPane().add(fieldsBox, labels[1]);

        getContentPane().add(buttonPanel, labels[3]);
        setSize(240, 120);
        setResizable(false);
        // Pressing Enter in either text field triggers OK, which runs the same validation.
        getRootPane().setDefaultButton(okButton);
    }

    /**
     * This method creates a dialog button with given {@code id} which serves as action command.
     *
     * @param id button id
     * @return new dialog button.
     */
    private JButton createButton(String id) {
        JButton btn = new JButton(id);
        btn.setActionCommand(id);
        btn.addActionListener(this);
        return btn;
    }

    /**
     * This method is invoked when one of the dialog buttons has been pressed.
     *
     * @param ae event object
     */
    public void actionPerformed(ActionEvent ae) {
        String command = ae.getActionCommand();
        // Cancel is checked first, so if both labels resolved to the same text, the button would
        // always act as cancel.
        if (command.equals(cancelText)) {
            result = 2;
            setVisible(false);
            return;
        }
        if (command.equals(okText)) {
            if (isValidDate(fromField.getText()) && isValidDate(toField.getText())) {
                // Both dates must parse before their order is compared. A failure at either step
                // leaves the dialog open with both fields cleared.
                if (isRangeValid(fromField.getText(), toField.getText())) {
                    result = 1;
                    setVisible(false);
                }
            }
        }
    }

    private boolean isValidDate(String date) {
        // Strict parsing rejects out-of-range parts such as a 32nd day or a 13th month instead of
        // rolling them into the next month or year.
        dateFormat.setLenient(false);
        try {
            dateFormat.parse(date);
        } catch (ParseException pe) {
            Log.warn(invalidDateMessage);
            // Both fields are cleared even when only one of them was bad, so the user re-enters
            // the whole range.
            toField.setText("");
            fromField.setText("");
            return false;
        }
        return true;
    }

    public boolean isRangeValid(String fromDate, String toDate) {
        try {
            // Equal dates pass, because compareTo returns 0 for them. For example, the same day in
            // both fields is a valid one-day range.
            if (dateFormat.parse(fromDate).compareTo(dateFormat.parse(toDate)) <= 0) {
                return true;
            } else {
                Log.warn(rangeErrorMessage);
                toField.setText("");
                fromField.setText("");
                return false;
            }
        } catch (Exception e) {
            return true;
        }
    }

    public static Date getToDate() {
        Date endDate;
        try {
            // The text is parsed again here instead of being stored by actionPerformed. After OK
            // it parses, because OK passed only after both fields had validated.
            endDate = dateFormat.parse(toField.getText());
        } catch (ParseException e) {
            e.printStackTrace();
            Log.error(labels[7]);
            endDate = null;
        }
        return endDate;
    }

    public static Date getFromDate() {
        Date startDate;
        try {
            startDate = dateFormat.parse(fromField.getText());
        } catch (ParseException e) {
            e.printStackTrace();
            Log.error(labels[6]);
            startDate = null;
        }
        return startDate;
    }

    /**
     * Returns an integer indicating the option selected by the user.
     *
     * @return user's choice.
     */
    public static int getResult() {
        // The value is 1 only after a validated OK, and 2 otherwise.
        return result;
    }

    // Reverses the extra mask applied to single-character stored strings.
    private static char[] unmask(String s) {
        // Only one-character inputs get this extra XOR. Longer inputs are passed to decode
        // unchanged.
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x5f;
        }
        return chars;
    }

    // XOR-decodes stored strings with a repeating five-value key.
    private static String decode(char[] chars) {
        // The array is changed in place. Key i mod 5 repeats every five characters, and intern
        // returns the pooled copy.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 72;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 95;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
