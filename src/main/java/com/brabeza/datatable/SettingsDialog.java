/*
 * Modal Swing dialog that edits application settings kept in PropertyStore. A section list on the
 * left switches one of four pages (general, display, date, advanced) into the content pane. The
 * single dialog instance, every widget and every cached value are static. show() first pulls
 * stored values into the static value fields through loadSettings, then builds or refreshes the
 * widgets and blocks while the dialog is visible. OK runs saveSettings, which reads the widgets
 * back, clamps the numbers and writes every key. Reset writes defaults, flushes, reloads and
 * refreshes. The public static result tells callers how the dialog was closed.
 */
package com.brabeza.datatable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.brabeza.DateFormatInfo;
import com.brabeza.RecordEntry;

/**
 * The dialog is its own ActionListener for the three bottom buttons and for checkBoxD. It is also
 * the ListSelectionListener of sectionList, so choosing a section swaps the visible page.
 */
public class SettingsDialog extends JDialog implements ActionListener, ListSelectionListener {

    /**
     * Created lazily by the first show() call and reused afterwards. The Frame passed the first
     * time stays the owner, while each later call only repositions the dialog relative to its new
     * parent.
     */
    private static SettingsDialog instance;
    /**
     * Created in buildUi. Its item order matches the page indices used by showPage and
     * resetSection.
     */
    private static JList sectionList;

    // 0 while the dialog is open, 1 after OK, 2 after cancel
    public static int result = 2;

    /**
     * Each command string is used both as a button's text and as its action command (see
     * createButton), so actionPerformed can tell the buttons apart by comparing the event command
     * with these constants.
     */
    private static final String cancelCommand = Labels.translate(decodeString(toXorChars("")));
    private static final String okCommand = Labels.translate(decodeString(toXorChars("")));
    private static final String resetCommand = Labels.translate(decodeString(toXorChars("")));

    /**
     * Assigned once in the static block. buildDisplayPanel uses them as preview text for the
     * second, third and fourth style choices, and they are exposed through getValueB, getValueC
     * and getValueD.
     */
    private static final String valueB;
    private static final String valueC;
    private static final String valueD;

    /**
     * The page now in the content pane. showPage removes it before adding the next one, so only
     * one page is attached at a time.
     */
    private static JPanel currentPage = null;

    /**
     * Built once by buildPanels during construction and swapped in by showPage for indices 0 to 3.
     */
    private static FixedSizeBox pageGeneral = null;
    private static FixedSizeBox pageDisplay = null;
    private static FixedSizeBox pageDate = null;
    private static FixedSizeBox pageAdvanced = null;

    /**
     * Columns of the advanced page: leftColumn holds labels and rightColumn holds fields, and
     * formBox places the two side by side. refreshPasswordRow appends or removes the password row
     * in these columns.
     */
    private static FixedSizeBox leftColumn = null;
    private static FixedSizeBox rightColumn = null;
    private static FixedSizeBox formBox = null;

    /**
     * Index of the page last passed to showPage. A reset answered with NO resets only this
     * section.
     */
    private static int pageIndex = 0;

    /**
     * Widgets of the general page. They are filled by refreshFields and read back by saveSettings.
     */
    private static NumberField intervalField = null;
    private static JRadioButton modeRadioA = null;
    private static JRadioButton modeRadioB = null;
    private static NumberField countField = null;
    private static JComboBox unitCombo = null;
    private static ButtonGroup modeGroup = null;
    private static JCheckBox rememberBox = null;
    private static JComboBox sourceCombo = null;
    private static JCheckBox checkBoxB = null;

    /**
     * Widgets of the display page. The four style radios share styleGroup, and checkBoxD enables
     * or disables them.
     */
    private static JLabel previewLabel = null;
    private static JRadioButton radioOne = null;
    private static JRadioButton radioTwo = null;
    private static JRadioButton radioThree = null;
    private static JRadioButton radioFour = null;
    private static ButtonGroup styleGroup = null;

    /**
     * Widgets of the date page. localeCombo lists Labels.dateSeparators and its selection is saved
     * as dateSeparator, while dateFormatCombo lists date patterns for the selected date radio.
     */
    private static JComboBox localeCombo = null;
    private static JComboBox dateFormatCombo = null;
    private static JRadioButton dateRadioA = null;
    private static JRadioButton dateRadioB = null;
    private static JRadioButton dateRadioC = null;
    private static ButtonGroup dateGroup = null;

    /**
     * checkBoxC sits on the date page, while checkBoxD and checkBoxE sit on the display page.
     */
    private static JCheckBox checkBoxC = null;
    private static JCheckBox checkBoxD = null;
    private static JCheckBox checkBoxE = null;

    /**
     * Fields of the advanced page. passwordField and passwordHint are attached only while
     * usePasswordBox is selected.
     */
    private static InputField nameField = null;
    private static InputField hostField = null;
    private static InputField portField = null;
    private static JPasswordField passwordField = null;
    private static JCheckBox usePasswordBox = null;
    private static JLabel passwordHint = null;

    /**
     * Returned by getFieldSize. buildPanels declares a local of the same name, so the pages are
     * sized by that local and not by this value.
     */
    private static Dimension fieldSize = new Dimension(180, 20);

    /**
     * Cached copies of the stored settings. loadSettings fills them from PropertyStore,
     * refreshFields pushes them into the widgets, and saveSettings pulls them from the widgets and
     * writes them back.
     */
    private static String modeValue = "";
    private static int intervalValue = 0;
    private static int countValue = 0;
    /**
     * Two counters share countField: countValue belongs to the first unit choice and secondCount
     * to the second. modeValue records which one is in use.
     */
    private static int secondCount = 0;

    private static String sourceValue = "";
    private static boolean flagA = false;
    private static boolean flagB = false;
    private static String styleValue = "";
    private static boolean flagC = false;
    private static boolean flagD = true;
    private static String dateFormat = "";
    private static String dateStyle = "";
    private static String dateSeparator = "";
    private static boolean flagE = true;

    private static String nameValue = "";
    private static String hostValue = "";
    private static String portValue = "";
    private static String passwordValue = "";

    /**
     * Turned on when show() opens page 3, and it enables the name, host and port checks in
     * saveSettings. Every bottom button turns it off again, including a reset.
     */
    private static boolean firstRun = false;

    /**
     * Labels of the three date radio buttons. saveSettings compares the selected button's action
     * command with them to choose the stored date style key.
     */
    private static final String dateModeA;
    private static final String dateModeB;
    private static final String dateModeC;

    /**
     * Opens the dialog on the first page.
     */
    public static boolean show(Frame parent) {
        return show(parent, 0);
    }

    /**
     * Because the dialog is modal, setVisible(true) blocks until a button hides it. The return
     * value therefore only reports that the dialog was shown, and callers read result to learn
     * whether OK (1) or cancel (2) closed it.
     */
    public static boolean show(Frame parent, int pageToShow) {
        // While result is 0 the dialog is already open, so a nested call returns at once without
        // reloading anything.
        if (result == 0) return true;
        if (loadSettings()) {
            result = 0;
            // On first use the constructor builds every widget, and buildUi already ends with
            // refreshFields, so no second refresh is needed on the path where dispatchFlag is
            // zero.
            if (null == instance) {
                instance = new SettingsDialog(parent);
                if (PropertyStore.dispatchFlag != 0) {
                    refreshFields();
                }
            } else {
                // An existing dialog still shows the values from its last session, so its widgets
                // are refreshed from the values loadSettings just read.
                refreshFields();
            }
            // Opening the advanced page through this call turns on the mandatory field checks for
            // this session.
            if (pageToShow == 3) {
                firstRun = true;
            }
            // The page is chosen before the dialog becomes visible, so it opens directly on the
            // requested section.
            instance.showPage(pageToShow);
            instance.setLocationRelativeTo(parent);
            instance.setVisible(true);
            return true;
        } else {
            result = 2;
        }
        return false;
    }

    /**
     * Modal, with its title taken from the translated key table. The content pane stacks its
     * children vertically in the order they are added.
     */
    private SettingsDialog(Frame parent) {
        super(parent, Labels.translate(encodedStrings[7]), true);
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        buildUi();
    }

    /**
     * Reads every setting from PropertyStore into the static caches. Integer.parseInt throws
     * NumberFormatException if a stored number is not an integer, and that exception propagates
     * out of show().
     */
    private static boolean loadSettings() {
        int switchCheck = PropertyStore.dispatchFlag;
        modeValue = PropertyStore.getValue(encodedStrings[11]);
        intervalValue = Integer.parseInt(PropertyStore.getValue(encodedStrings[21]));
        countValue = Integer.parseInt(PropertyStore.getValue(encodedStrings[12]));
        secondCount = Integer.parseInt(PropertyStore.getValue(encodedStrings[9]));
        sourceValue = PropertyStore.getValue(encodedStrings[10]);
        flagA = (PropertyStore.getValue(encodedStrings[23]).equals(""));
        flagB = (PropertyStore.getValue(encodedStrings[8]).equals(""));
        styleValue = PropertyStore.getValue(encodedStrings[20]);
        flagC = (PropertyStore.getValue(encodedStrings[13]).equals(""));
        flagD = (PropertyStore.getValue(encodedStrings[16]).equals(""));
        flagE = (PropertyStore.getValue(encodedStrings[18]).equals(""));

        // Date settings normally come from the store. When flagE is set and MainWindow has a
        // record entry, the entry's date format order decides them instead.
        RecordEntry entry = MainWindow.getRecordEntry();
        if (flagE && entry != null) {
            DateFormatInfo dateFormatInfo = entry.getDateFormatInfo();
            String defaultsParam;
            // DateOrderSwitch.ordinalMap turns the enum ordinal into a case number: 1 selects date
            // mode A, 2 selects B, and any other number selects C. With dispatchFlag zero each
            // case stops after its own assignments.
            switch (DateOrderSwitch.ordinalMap[dateFormatInfo.getFormatFirst().ordinal()]) {
                case 1:
                    defaultsParam = SettingsDialog.dateModeA;
                    dateStyle = encodedStrings[24];
                    if (switchCheck == 0) {
                        break;
                    }
                case 2:
                    defaultsParam = SettingsDialog.dateModeB;
                    dateStyle = encodedStrings[19];
                    if (switchCheck == 0) {
                        break;
                    }
                default:
                    defaultsParam = SettingsDialog.dateModeC;
                    dateStyle = encodedStrings[25];
                    break;
            }
            // The pattern is looked up from the entry's format value and the chosen date mode
            // label, and the separator comes straight from the entry.
            dateFormat = DateFormats.getPattern(dateFormatInfo.getValue(), defaultsParam);
            dateSeparator = dateFormatInfo.getDateSeparator();
            if (switchCheck != 0) {
                dateFormat = PropertyStore.getValue(encodedStrings[1]);
                dateSeparator = PropertyStore.getValue(encodedStrings[0]);
                dateStyle = PropertyStore.getValue(encodedStrings[3]);
            }
        } else {
            // With no record entry, or with flagE cleared, format, separator and style are read
            // back exactly as stored.
            dateFormat = PropertyStore.getValue(encodedStrings[1]);
            dateSeparator = PropertyStore.getValue(encodedStrings[0]);
            dateStyle = PropertyStore.getValue(encodedStrings[3]);
        }
        nameValue = PropertyStore.getValue(encodedStrings[15]);
        hostValue = PropertyStore.getValue(encodedStrings[14]);
        portValue = PropertyStore.getValue(encodedStrings[17]);
        passwordValue = PropertyStore.getValue(encodedStrings[22]);

        // On the first show dateFormatCombo does not exist yet, so this call does nothing. On
        // later shows it refills the combo using the date radio left selected from the previous
        // session, before refreshFields updates the radios.
        refreshDateCombo();
        return true;
    }

    /**
     * Returns false to keep the dialog open when validation fails. In that case the name, host and
     * port caches already hold the new text, but nothing has been written to the store.
     */
    private static boolean saveSettings() {
        int condition = PropertyStore.dispatchFlag;
        nameValue = nameField.getText();
        hostValue = hostField.getText();
        portValue = portField.getText();
        // Checked only when firstRun is set. The name must differ from its default and be at least
        // 6 characters long, the host at least 3 and the port at least 1. For example, a 5
        // character name fails, a log entry is written, and nothing is saved.
        if (firstRun && (nameValue.equals(PropertyStore.defaultValue(encodedStrings[15])) || nameValue.length() < 6 || hostValue.length() < 3 || portValue.length() < 1)) {
            Log.write(20, encodedStrings[44]);
            return false;
        }

        // Without a selected box the fixed marker string is stored instead of a password.
        // refreshFields turns that marker back into an empty field.
        if (usePasswordBox.isSelected()) {
            passwordValue = new String(passwordField.getPassword());
            if (condition != 0) {
                passwordValue = encodedStrings[43];
            }
        } else {
            passwordValue = encodedStrings[43];
        }
        // refreshFields always selects one of the two mode radios, so getSelection has a button to
        // return here.
        modeValue = modeGroup.getSelection().getActionCommand();
        String flag = encodedStrings[41];

        // In count mode the unit combo decides which counter receives the number. The first unit
        // stores into countValue, and the other unit stores into secondCount with a different mode
        // marker. An empty field counts as 1.
        if (modeValue.equals(Labels.translate(encodedStrings[31]))) {
            String unitText = (String) unitCombo.getSelectedItem();
            String countText = countField.getText();

            if (unitText.equals(Labels.translate(encodedStrings[36]))) {
                countValue = countText.length() > 0 ? Integer.parseInt(countText) : 1;
                modeValue = flag;
                if (condition != 0) {
                    secondCount = countText.length() > 0 ? Integer.parseInt(countText) : 1;
                    modeValue = encodedStrings[40];
                }
            } else {
                secondCount = countText.length() > 0 ? Integer.parseInt(countText) : 1;
                modeValue = encodedStrings[40];
            }
        }

        // An empty field becomes 1. The value is clamped to the range 1 to 100 further down, so
        // "250" is saved as 100 and "0" as 1.
        String intervalText = SettingsDialog.intervalField.getText();
        intervalValue = intervalText.length() > 0 ? Integer.parseInt(intervalText) : 1;
        sourceValue = (String) sourceCombo.getSelectedItem();
        flagA = checkBoxB.isSelected();
        flagB = rememberBox.isSelected();
        // refreshFields always selects one of the four style radios, so a selection exists.
        styleValue = styleGroup.getSelection().getActionCommand();
        flagC = checkBoxD.isSelected();
        flagD = checkBoxE.isSelected();
        // The selected date radio's action command is compared with the date mode labels below to
        // choose the stored style key.
        dateStyle = dateGroup.getSelection().getActionCommand();
        String locale;

        // Date mode A maps to key 24, B to key 19 and anything else to key 25, which is the
        // inverse of the mapping refreshFields uses to select the radios. The B and A branches
        // differ when dispatchFlag is nonzero.
        if (dateStyle.equals(dateModeA) && condition == 0) {
            locale = encodedStrings[24];
        } else if (dateStyle.equals(dateModeB)) {
            locale = encodedStrings[19];
            if (condition != 0) {
                locale = encodedStrings[25];
            }
        } else {
            locale = encodedStrings[25];
        }
        // The style key is written at once, and it is then used to turn the combo's selected index
        // into a pattern.
        PropertyStore.setValue(encodedStrings[3], locale);
        dateFormat = DateFormats.getPattern(dateFormatCombo.getSelectedIndex(), locale);
        // The separator is saved as the combo's selected item itself, not as an index.
        dateSeparator = (String) localeCombo.getSelectedItem();
        flagE = checkBoxC.isSelected();

        // Only intervalValue gets an upper bound. The two counters are raised to at least 1, so a
        // count of 0 is saved as 1.
        if (intervalValue < 1) {
            intervalValue = 1;
        }
        if (intervalValue > 100) intervalValue = 100;
        if (countValue < 1) countValue = 1;
        if (secondCount < 1) secondCount = 1;

        // Each cached value is written under its key. Unlike resetSection, no flush follows here.
        PropertyStore.setValue(encodedStrings[11], modeValue);
        PropertyStore.setValue(encodedStrings[21], Integer.toString(intervalValue));
        PropertyStore.setValue(encodedStrings[12], Integer.toString(countValue));
        PropertyStore.setValue(encodedStrings[9], Integer.toString(secondCount));
        PropertyStore.setValue(encodedStrings[10], sourceValue);
        String removePart = flagA ? "" : "";
        PropertyStore.setValue(encodedStrings[23], removePart);
        PropertyStore.setValue(encodedStrings[8], flagB ? "" : "");
        PropertyStore.setValue(encodedStrings[20], styleValue);
        PropertyStore.setValue(encodedStrings[1], dateFormat);
        PropertyStore.setValue(encodedStrings[0], dateSeparator);
        PropertyStore.setValue(encodedStrings[18], flagE ? "" : "");
        PropertyStore.setValue(encodedStrings[13], flagC ? "" : "");
        PropertyStore.setValue(encodedStrings[16], flagD ? "" : "");
        PropertyStore.setValue(encodedStrings[15], nameValue);
        PropertyStore.setValue(encodedStrings[14], hostValue);
        PropertyStore.setValue(encodedStrings[17], portValue);
        PropertyStore.setValue(encodedStrings[22], passwordValue);
        return true;
    }

    /**
     * On the path where dispatchFlag is zero, each matching branch returns after handling its
     * command. Hiding the modal dialog lets the blocked setVisible call in show() return.
     */
    public void actionPerformed(ActionEvent event) {
        int branch = PropertyStore.dispatchFlag;
        String command = event.getActionCommand();

        if (command.equals(cancelCommand)) {
            firstRun = false;
            setVisible(false);
            result = 2;
            if (branch == 0) return;
        }
        if (command.equals(okCommand)) {
            // A failed validation returns before the dialog is hidden, so it stays open and
            // firstRun stays set.
            if (!saveSettings()) {
                return;
            }
            firstRun = false;
            setVisible(false);
            result = 1;
            if (branch == 0) return;
        }
        // YES resets all four sections, NO resets only the current page, and CANCEL or closing the
        // prompt resets nothing. firstRun is cleared before the question is asked in every case.
        if (command.equals(resetCommand)) {
            firstRun = false;
            String question = Labels.translate(encodedStrings[46]) +
                    Labels.translate(encodedStrings[48]);
            switch (JOptionPane.showConfirmDialog(this, question, Labels.translate(encodedStrings[45]), JOptionPane.YES_NO_CANCEL_OPTION)) {
                case JOptionPane.YES_OPTION:
                    // Each resetSection call flushes, reloads and refreshes the widgets on its
                    // own. Unsaved edits on every page are therefore replaced by the reloaded
                    // values, not only those in the reset section.
                    resetSection(0);
                    resetSection(1);
                    resetSection(2);
                    resetSection(3);
                    currentPage.revalidate();
                    currentPage.repaint();
                    if (branch != 0) {
                        resetSection(pageIndex);
                        currentPage.revalidate();
                        currentPage.repaint();
                    }
                    break;
                case JOptionPane.NO_OPTION:
                    // Only the section of the currently shown page goes back to its defaults.
                    resetSection(pageIndex);
                    currentPage.revalidate();
                    currentPage.repaint();
                    break;
                default:
                    break;
            }
            if (branch == 0) return;
        }
        // This command matches the label given to checkBoxD, the only component besides the
        // buttons that reports to this listener. Ticking it disables the style radios and writes a
        // log entry.
        if (command.equals(Labels.translate(encodedStrings[49]))) {
            updateRadioEnabled();
            if (checkBoxD.isSelected()) {
                Log.write(10, encodedStrings[47]);
            }
        }
    }

    /**
     * The four style radios can be changed only while checkBoxD is cleared. refreshFields calls
     * this too, so the enabled state matches the loaded flag.
     */
    private static void updateRadioEnabled() {
        boolean enabledFlag = !checkBoxD.isSelected();
        radioOne.setEnabled(enabledFlag);
        radioTwo.setEnabled(enabledFlag);
        radioThree.setEnabled(enabledFlag);
        radioFour.setEnabled(enabledFlag);
    }

    /**
     * Index 0 shows general, 1 display, 2 date and 3 advanced. Any other index leaves currentPage
     * unchanged, so the same page is re-added.
     */
    private void showPage(int index) {
        int rule = PropertyStore.dispatchFlag;
        // Removing the old page first keeps only one page attached to the content pane.
        if (null != currentPage) getContentPane().remove(currentPage);
        SettingsDialog.pageIndex = index;
        switch (SettingsDialog.pageIndex) {
            case 0:
                currentPage = pageGeneral;
                if (rule == 0) break;
            case 1:
                currentPage = pageDisplay;
                if (rule == 0) break;
            case 2:
                currentPage = pageDate;
                if (rule == 0) break;
            case 3:
                currentPage = pageAdvanced;
                break;
            default:
                break;
        }
        // The page is added with a layout constraint string taken from the key table.
        getContentPane().add(currentPage, encodedStrings[50]);
        // Selecting a new index fires valueChanged, which calls showPage again with the same
        // index. Selecting an index that is already selected fires no event, so the recursion
        // stops there. During buildUi the listener is not yet registered.
        sectionList.setSelectedIndex(SettingsDialog.pageIndex);
        currentPage.revalidate();
        currentPage.repaint();
    }

    /**
     * Fired by list selection changes, including ones made by showPage itself.
     */
    public void valueChanged(ListSelectionEvent event) {
        showPage(sectionList.getSelectedIndex());
    }

    /**
     * Section numbers follow the page order. Each case writes the defaults for its keys, then
     * flushes the store, reloads every cache and refreshes every widget, so the dialog immediately
     * shows the stored state.
     */
    private void resetSection(int sectionIndex) {
        int flag = PropertyStore.dispatchFlag;
        switch (sectionIndex) {
            case 0:
                // General section: mode, interval, both counts, source and the two general check
                // box flags.
                PropertyStore.putDefault(encodedStrings[11]);
                PropertyStore.putDefault(encodedStrings[21]);
                PropertyStore.putDefault(encodedStrings[12]);
                PropertyStore.putDefault(encodedStrings[9]);
                PropertyStore.putDefault(encodedStrings[10]);
                PropertyStore.putDefault(encodedStrings[23]);
                PropertyStore.putDefault(encodedStrings[8]);
                if (flag == 0) {
                    PropertyStore.flush();
                    loadSettings();
                    refreshFields();
                    return;
                }
            case 1:
                PropertyStore.putDefault(encodedStrings[20]);
                PropertyStore.putDefault(encodedStrings[13]);
                PropertyStore.putDefault(encodedStrings[16]);
                if (flag == 0) {
                    PropertyStore.flush();
                    loadSettings();
                    refreshFields();
                    return;
                }
            case 2:
                PropertyStore.putDefault(encodedStrings[1]);
                PropertyStore.putDefault(encodedStrings[0]);
                if (flag == 0) {
                    PropertyStore.flush();
                    loadSettings();
                    refreshFields();
                    return;
                }
            case 3:
                PropertyStore.putDefault(encodedStrings[15]);
                PropertyStore.putDefault(encodedStrings[14]);
                PropertyStore.putDefault(encodedStrings[17]);
                PropertyStore.putDefault(encodedStrings[22]);
                PropertyStore.flush();
                loadSettings();
                refreshFields();
                return;
            // Any unknown index resets nothing but still flushes and reloads.
            default:
                PropertyStore.flush();
                loadSettings();
                refreshFields();
        }
    }

    /**
     * Copies the caches into the widgets. Every widget must already exist, which is why show()
     * calls this only after the dialog has been built.
     */
    private static void refreshFields() {
        int flow = PropertyStore.dispatchFlag;
        // modeRadioA is selected when modeValue equals its translated label, and modeRadioB is
        // selected in every other case.
        boolean democraticMode = modeValue.equals(Labels.translate(encodedStrings[28]));
        modeRadioA.setSelected(democraticMode);
        modeRadioB.setSelected(!democraticMode);
        SettingsDialog.intervalField.setText(Integer.toString(intervalValue));
        // The second unit's marker means secondCount is the active counter, so it is the one shown
        // in countField.
        if (modeValue.equals(encodedStrings[40])) {
            countField.setText(Integer.toString(secondCount));
            unitCombo.setSelectedItem(encodedStrings[40]);
            if (flow != 0) {
                countField.setText(Integer.toString(countValue));
                unitCombo.setSelectedItem(encodedStrings[41]);
            }
        } else {
            countField.setText(Integer.toString(countValue));
            unitCombo.setSelectedItem(encodedStrings[41]);
        }
        sourceCombo.setSelectedItem(sourceValue);
        checkBoxB.setSelected(flagA);
        rememberBox.setSelected(flagB);
        // The first style that matches selects its radio: key 57 selects radioTwo, 55 selects
        // radioThree and 52 selects radioFour, and anything else falls back to radioOne. Selecting
        // a grouped radio clears the others.
        boolean styleFound = false;
        String targetStyle = Labels.translate(encodedStrings[57]);
        if (styleValue.equals(targetStyle)) {
            radioTwo.setSelected(true);
            if (flow == 0) {
                styleFound = true;
            }
        }
        if (!styleFound && styleValue.equals(Labels.translate(encodedStrings[55]))) {
            radioThree.setSelected(true);
            if (flow == 0) {
                styleFound = true;
            }
        }
        if (!styleFound) {
            if (styleValue.equals(Labels.translate(encodedStrings[52]))) {
                radioFour.setSelected(true);
                if (flow != 0) {
                    radioOne.setSelected(true);
                }
            } else {
                radioOne.setSelected(true);
            }
        }
        // The date radios follow the stored style key, not the dateStyle cache. If the key matches
        // none of keys 24, 19 and 25, no date radio ends up selected.
        String currentDateStyle = PropertyStore.getValue(encodedStrings[3]);
        boolean isModeA = currentDateStyle.equals(encodedStrings[24]);
        dateRadioA.setSelected(isModeA);
        boolean isModeB = currentDateStyle.equals(encodedStrings[19]);
        dateRadioB.setSelected(isModeB);
        boolean isModeC = currentDateStyle.equals(encodedStrings[25]);
        dateRadioC.setSelected(isModeC);
        // A result of -1 from DateFormats.getDefaultFormat means there is no index to use, so the
        // default pattern for the stored style is selected by value.
        int formatIndex = DateFormats.getDefaultFormat();
        if (formatIndex != -1) {
            dateFormatCombo.setSelectedIndex(formatIndex);
            if (flow != 0) {
                dateFormatCombo.setSelectedItem(DateFormats.getDefaultPattern(PropertyStore.getValue(encodedStrings[3])));
            }
        } else {
            dateFormatCombo.setSelectedItem(DateFormats.getDefaultPattern(PropertyStore.getValue(encodedStrings[3])));
        }
        // The separator combo is set from the stored value, not from the dateSeparator cache.
        String currentSeparator = PropertyStore.getValue(encodedStrings[0]);
        localeCombo.setSelectedItem(currentSeparator);
        // The check box state must be set before updateRadioEnabled reads it.
        checkBoxD.setSelected(flagC);
        updateRadioEnabled();
        checkBoxE.setSelected(flagD);
        nameField.setText(nameValue);
        hostField.setText(hostValue);
        portField.setText(portValue);
        // The marker that saveSettings stores for "no password" is shown as an empty field. The
        // check box is selected only when a real password remains, and refreshPasswordRow then
        // shows or hides the row.
        if (passwordValue.equals(encodedStrings[43])) passwordValue = "";
        usePasswordBox.setSelected(!passwordValue.equals(""));
        passwordField.setText(passwordValue);
        refreshPasswordRow();
    }

    /**
     * The order matters here. The pages must exist before showPage(0) runs, the list listener is
     * added after the initial selection so building fires no page change, and refreshFields runs
     * last because it touches every widget.
     */
    private void buildUi() {
        setResizable(false);
        // The fixed size is scaled from 430 by 320 through UiSupport.scaleBy, and the dialog
        // cannot be resized.
        setSize((int) UiSupport.scaleBy(430.0F), (int) UiSupport.scaleBy(320.0F));

        // The order of these names must match the page indices in showPage and resetSection.
        Vector sectionNames = new Vector();
        sectionNames.add(Labels.translate(encodedStrings[66]));
        sectionNames.add(Labels.translate(encodedStrings[67]));
        sectionNames.add(Labels.translate(encodedStrings[6]));
        sectionNames.add(Labels.translate(encodedStrings[62]));

        sectionList = new JList(sectionNames);
        JScrollPane listScroller = new JScrollPane(sectionList);
        listScroller.setPreferredSize(new Dimension(120, 40));
        listScroller.setAlignmentX(0);

        JPanel leftPane = new JPanel();
        leftPane.setLayout(new BoxLayout(leftPane, BoxLayout.PAGE_AXIS));
        JLabel sectionLabel = new JLabel(Labels.translate(encodedStrings[68]));
        sectionLabel.setLabelFor(sectionList);
        leftPane.add(sectionLabel);
        leftPane.add(Box.createRigidArea(new Dimension(0, 5)));
        leftPane.add(listScroller);
        leftPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        buildPanels();
        // This adds pageGeneral once, and the pane.add call below re-adds it, moving it after
        // leftPane.
        showPage(0);

        JPanel bottomBar = new JPanel();
        bottomBar.setLayout(new BoxLayout(bottomBar, BoxLayout.LINE_AXIS));
        bottomBar.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        bottomBar.add(Box.createHorizontalGlue());

        // createButton sets each button's action command to its text, which is what
        // actionPerformed compares against.
        JButton resetButton = createButton(resetCommand);
        JButton cancelButton = createButton(cancelCommand);
        JButton okButton = createButton(okCommand);

        bottomBar.add(resetButton);
        bottomBar.add(Box.createRigidArea(new Dimension(10, 0)));
        bottomBar.add(okButton);
        bottomBar.add(Box.createRigidArea(new Dimension(10, 0)));
        bottomBar.add(cancelButton);

        Container pane = getContentPane();
        pane.add(leftPane, encodedStrings[64]);
        pane.add(currentPage, encodedStrings[50]);
        pane.add(bottomBar, encodedStrings[65]);

        // Registered only now, so the showPage(0) call above fires no page change.
        sectionList.addListSelectionListener(this);
        // Pressing Enter in the dialog triggers OK, which runs validation and saving.
        getRootPane().setDefaultButton(okButton);
        refreshFields();
    }

    /**
     * Field boxes are about 220 scaled pixels wide, widened by 1.3 when
     * UiSupport.isSupportedLocale() is true. For example, if scaleBy returns 220, the width is 286
     * with the factor and 220 without, with a height of 30 either way.
     */
    private void buildPanels() {
        // The local fieldSize below shadows the static field of the same name.
        double widthScale = UiSupport.isSupportedLocale() ? 1.3D : 1.0D;
        Dimension fieldSize = new Dimension((int) (UiSupport.scaleBy(220.0F) * widthScale), 30);
        int spacing = 12;

        buildGeneralPanel(fieldSize, spacing);
        buildDisplayPanel(fieldSize, spacing);
        buildDatePanel(fieldSize, spacing);
        buildRightPanel(fieldSize, spacing);
    }

    /**
     * Builds the advanced page as two fixed-size columns inside formBox. The password field and
     * hint are created here but not attached; refreshPasswordRow attaches them.
     */
    private void buildRightPanel(Dimension fieldSize, int spacing) {
        pageAdvanced = createPage();

        int labelWidth = (int) UiSupport.scaleBy(65.0F);
        int fieldWidth = (int) UiSupport.scaleBy(160.0F);
        int boxHeight = (int) UiSupport.scaleBy(150.0F);
        int gap = (int) UiSupport.scaleBy(15.0F);

        // Each column is 150 scaled pixels high. formBox is as wide as the shared field size and
        // 200 pixels high.
        leftColumn = new FixedSizeBox(new Dimension(labelWidth, boxHeight), 1);
        rightColumn = new FixedSizeBox(new Dimension(fieldWidth, boxHeight), 1);
        formBox = new FixedSizeBox(new Dimension((int) fieldSize.getWidth(), 200), 0);

        // The small top strut and the strut after each label keep every label level with its field
        // in the right column.
        leftColumn.addComponent(UiSupport.createVStrut((int) UiSupport.scaleBy(4.0F)));
        leftColumn.addLabel(Labels.translate(encodedStrings[63]));
        leftColumn.addComponent(UiSupport.createVStrut(gap));
        nameField = new InputField(this, null);
        rightColumn.addComponent(nameField);
        rightColumn.addComponent(UiSupport.createVGap());

        leftColumn.addLabel(Labels.translate(encodedStrings[61]));
        leftColumn.addComponent(UiSupport.createVStrut(gap));
        hostField = new InputField(this, null);
        rightColumn.addComponent(hostField);
        rightColumn.addComponent(UiSupport.createVGap());

        leftColumn.addLabel(Labels.translate(encodedStrings[60]));
        leftColumn.addComponent(UiSupport.createVStrut(gap));
        portField = new InputField(this, null);
        rightColumn.addComponent(portField);
        rightColumn.addComponent(UiSupport.createVGap());

        // JPasswordField switches input methods off by default, and this call turns them back on
        // for the password field.
        passwordField = new PasswordInput(this, null);
        passwordField.enableInputMethods(true);
        usePasswordBox = new JCheckBox(Labels.translate(encodedStrings[59]));
        // refreshPasswordRow is static and package-visible, so code outside this class can toggle
        // the password row.
        PasswordBoxListener passwordBoxListener = new PasswordBoxListener(this);
        usePasswordBox.addActionListener(passwordBoxListener);
        passwordHint = new JLabel(Labels.translate(encodedStrings[58]) + encodedStrings[34]);

        formBox.addComponent(leftColumn);
        formBox.addComponent(rightColumn);
        pageAdvanced.addComponents(new Component[]{createHeading(Labels.translate(encodedStrings[62])), Box.createVerticalStrut(spacing), formBox, usePasswordBox});
    }

    // Shows the password row only while the password check box is selected
    static void refreshPasswordRow() {
        // Container.add first removes a component from its current parent, so repeated calls move
        // the hint and field to the end of their columns instead of duplicating them. Removing a
        // component that is not a child has no effect.
        if (usePasswordBox.isSelected()) {
            leftColumn.addComponent(passwordHint);
            rightColumn.addComponent(passwordField);
            if (PropertyStore.dispatchFlag != 0) {
                leftColumn.remove(passwordHint);
                rightColumn.remove(passwordField);
            }
        } else {
            leftColumn.remove(passwordHint);
            rightColumn.remove(passwordField);
        }
        leftColumn.revalidate();
        leftColumn.repaint();
        formBox.revalidate();
        formBox.repaint();
    }

    /**
     * Builds the general page from five fixed-size rows: interval mode, count mode, remember,
     * source and one check box.
     */
    private void buildGeneralPanel(Dimension fieldSize, int spacing) {
        int leftCondition = 0;
        pageGeneral = createPage();

        FixedSizeBox intervalBox = new FixedSizeBox(fieldSize, leftCondition);
        FixedSizeBox countBox = new FixedSizeBox(fieldSize, leftCondition);
        // This local shadows the static rememberBox check box, so the static one is assigned
        // through the class name further down.
        FixedSizeBox rememberBox = new FixedSizeBox(fieldSize, leftCondition);
        FixedSizeBox sourceBox = new FixedSizeBox(fieldSize, leftCondition);
        FixedSizeBox checkBox = new FixedSizeBox(fieldSize, leftCondition);

        // The radio starts selected when modeValue equals its label, and a suffix is then appended
        // to its text.
        modeRadioA = intervalBox.addRadioButton(Labels.translate(encodedStrings[28]), modeValue.equals(Labels.translate(encodedStrings[28])));
        StringBuffer radioLabel = new StringBuffer(modeRadioA.getText());
        radioLabel.append(encodedStrings[34]);
        modeRadioA.setText(radioLabel.toString());

        intervalBox.addLabel(Labels.translate(encodedStrings[29]));
        SettingsDialog.intervalField = intervalBox.addNumberField(Integer.toString(intervalValue), 1, 100, 3);
        intervalBox.addLabel(Labels.translate(encodedStrings[42]));
        // The layout is replaced after the children were added, which lays the interval row out
        // horizontally.
        intervalBox.setLayout(new BoxLayout(intervalBox, BoxLayout.X_AXIS));

        // Values below 1 are shown as 0 when the page is built. For example, a stored -5 appears
        // as 0 until saveSettings raises it to 1.
        if (countValue < 1) countValue = 0;
        if (secondCount < 1) secondCount = 0;

        modeRadioB = countBox.addRadioButton(Labels.translate(encodedStrings[31]), (modeValue.equals(encodedStrings[41]) || modeValue.equals(encodedStrings[40])));
        StringBuffer radioBufferB = new StringBuffer(modeRadioB.getText());
        radioBufferB.append(encodedStrings[34]);
        modeRadioB.setText(radioBufferB.toString());
        countBox.addLabel(Labels.translate(encodedStrings[27]));

        Vector unitItems = new Vector();
        unitItems.add(Labels.translate(encodedStrings[36]));
        unitItems.add(Labels.translate(encodedStrings[39]));

        String countText;
        String selectedItem;
        // The second unit's marker shows secondCount with the second unit selected. Otherwise
        // countValue is shown with the first unit.
        if (modeValue.equals(encodedStrings[40])) {
            countText = Integer.toString(secondCount);
            selectedItem = Labels.translate(encodedStrings[39]);
            if (PropertyStore.dispatchFlag != 0) {
                countText = Integer.toString(countValue);
                selectedItem = Labels.translate(encodedStrings[36]);
            }
        } else {
            countText = Integer.toString(countValue);
            selectedItem = Labels.translate(encodedStrings[36]);
        }

        // Both counters share this one field, and the unit combo beside it decides which counter
        // saveSettings assigns.
        countField = countBox.addNumberField(countText, 1, 100, 3);
        countBox.addLabel(" ");
        unitCombo = countBox.addComboBox(unitItems, selectedItem);

        // Changes to unitCombo go to SourceListener. The package getters below expose countField
        // and both counts to other classes.
        SourceListener sourceListener = new SourceListener(this);
        unitCombo.addItemListener(sourceListener);
        // Exactly one of the two radios is set true before they join modeGroup.
        boolean manualEntry = modeValue.equals(Labels.translate(encodedStrings[28]));
        modeRadioA.setSelected(manualEntry);
        modeRadioB.setSelected(!manualEntry);

        modeGroup = new ButtonGroup();
        modeGroup.add(modeRadioA);
        modeGroup.add(modeRadioB);

        // The static check box is assigned through the class name because the local row box has
        // the same name.
        SettingsDialog.rememberBox = rememberBox.addCheckBox(Labels.translate(encodedStrings[33]), flagB);

        Vector sourceItems = new Vector();
        sourceItems.add(Labels.translate(encodedStrings[26]));
        sourceItems.add(Labels.translate(encodedStrings[30]));
        sourceBox.addLabel(Labels.translate(encodedStrings[37]));
        // The combo starts on the stored source value.
        sourceCombo = sourceBox.addComboBox(sourceItems, sourceValue);
        sourceBox.addLabel(Labels.translate(encodedStrings[38]));

        checkBoxB = checkBox.addCheckBox(Labels.translate(encodedStrings[32]), flagA);
        pageGeneral.addComponents(new Component[]{createHeading(Labels.translate(encodedStrings[35])), Box.createVerticalStrut(spacing), intervalBox, countBox, rememberBox, sourceBox, checkBox});
    }

    /**
     * Builds the display page: a preview label, four style radios in one group, and two check
     * boxes.
     */
    private void buildDisplayPanel(Dimension fieldSize, int spacing) {
        int switchValue = PropertyStore.dispatchFlag;
        pageDisplay = createPage();
        FixedSizeBox displayBox = new FixedSizeBox(fieldSize, 0);

        String modeOne = Labels.translate(encodedStrings[53]);
        String modeTwo = Labels.translate(encodedStrings[57]);
        String modeThree = Labels.translate(encodedStrings[55]);
        String modeFour = Labels.translate(encodedStrings[52]);
        String selectedMode = "";
        boolean modeFound = false;

        // Style one sets its own preview text, and styles two, three and four use valueB, valueC
        // and valueD. With dispatchFlag zero the first match stops the chain.
        if (styleValue.equals(modeOne)) {
            selectedMode = "";
            if (switchValue == 0) {
                modeFound = true;
            }
        }
        if (!modeFound && styleValue.equals(modeTwo)) {
            selectedMode = valueB;
            if (switchValue == 0) {
                modeFound = true;
            }
        }
        if (!modeFound && styleValue.equals(modeThree)) {
            selectedMode = valueC;
            if (switchValue == 0) {
                modeFound = true;
            }
        }
        if (!modeFound && styleValue.equals(modeFour)) {
            selectedMode = valueD;
        }

        // The preview icon is loaded from a path under UiSupport.getAppDir().
        previewLabel = displayBox.addIconLabel(selectedMode, new ImageIcon(UiSupport.getAppDir() + encodedStrings[51]));
        radioOne = displayBox.addRadioButton(modeOne, styleValue.equals(modeOne));
        radioTwo = displayBox.addRadioButton(modeTwo, styleValue.equals(modeTwo));
        radioThree = displayBox.addRadioButton(modeThree, styleValue.equals(modeThree));
        radioFour = displayBox.addRadioButton(modeFour, styleValue.equals(modeFour));

        styleGroup = new ButtonGroup();
        styleGroup.add(radioOne);
        styleGroup.add(radioTwo);
        styleGroup.add(radioThree);
        styleGroup.add(radioFour);
        // Each style radio has its own listener class. The preview label and the three preview
        // texts are exposed through package getters.
        radioOne.addActionListener(new FirstStyleListener(this));
        radioTwo.addActionListener(new SecondStyleListener(this));
        radioThree.addActionListener(new ThirdStyleListener(this));
        radioFour.addActionListener(new FourthStyleListener(this));
        FixedSizeBox helpBox = new FixedSizeBox(fieldSize, 0);
        // checkBoxD reports to actionPerformed, which enables or disables the style radios.
        checkBoxD = helpBox.addCheckBox(Labels.translate(encodedStrings[49]), flagC);
        checkBoxD.addActionListener(this);

        FixedSizeBox listBox = new FixedSizeBox(fieldSize, 0);
        checkBoxE = listBox.addCheckBox(Labels.translate(encodedStrings[54]), flagD);

        pageDisplay.addComponents(new Component[]{createHeading(Labels.translate(encodedStrings[56])), Box.createVerticalStrut(spacing), previewLabel, radioOne, radioTwo, radioThree, radioFour, helpBox, listBox});
    }

    /**
     * Builds the date page: three date order radios, a separator combo, a format combo and one
     * check box.
     */
    private void buildDatePanel(Dimension fieldSize, int spacing) {
        pageDate = createPage();
        pageDate.add(createHeading(Labels.translate(encodedStrings[6])));
        pageDate.add(Box.createVerticalStrut(spacing));
        pageDate.addLabel(Labels.translate(encodedStrings[4]));

        // All three radios start unselected, and refreshFields selects the one matching the stored
        // style key.
        dateRadioA = pageDate.addRadioButton(SettingsDialog.dateModeA, false);
        dateRadioB = pageDate.addRadioButton(SettingsDialog.dateModeB, false);
        dateRadioC = pageDate.addRadioButton(SettingsDialog.dateModeC, false);
        DateModeListener dateListener = new DateModeListener(this);
        dateRadioA.addActionListener(dateListener);
        dateRadioB.addActionListener(dateListener);
        dateRadioC.addActionListener(dateListener);
        dateGroup = new ButtonGroup();
        dateGroup.add(dateRadioA);
        dateGroup.add(dateRadioB);
        dateGroup.add(dateRadioC);

        String storedPattern = PropertyStore.getValue(encodedStrings[1]);
        String storedSeparator = PropertyStore.getValue(encodedStrings[0]);
        // The pattern entries are rendered from the current time for the stored style key.
        Vector datePatterns = DateFormats.getDateValues(Calendar.getInstance().getTime(), PropertyStore.getValue(encodedStrings[3]));

        FixedSizeBox tabBox = new FixedSizeBox(fieldSize, 0);
        dateFormatCombo = tabBox.addComboBox(datePatterns, storedPattern);
        FixedSizeBox separatorBox = new FixedSizeBox(fieldSize, 0);
        separatorBox.addLabel(encodedStrings[2]);
        // The separator combo is filled from Labels.dateSeparators and starts on the stored
        // separator.
        localeCombo = separatorBox.addComboBox(Labels.dateSeparators, storedSeparator);

        // The stored separator is passed to LocaleListener when it is created.
        localeCombo.addItemListener(new LocaleListener(this, storedSeparator));
        pageDate.add(separatorBox);
        pageDate.add(tabBox);
        pageDate.add(Box.createVerticalStrut(spacing));
        FixedSizeBox timeBox = new FixedSizeBox(fieldSize, 0);
        checkBoxC = timeBox.addCheckBox(encodedStrings[5], flagE);
        pageDate.add(checkBoxC);
    }

    /**
     * Every page is a fixed 240 by 200 box with a 25 pixel top margin and 10 pixels on the other
     * sides.
     */
    private FixedSizeBox createPage() {
        FixedSizeBox page = new FixedSizeBox(new Dimension(240, 200), 1);
        page.setBorder(BorderFactory.createEmptyBorder(25, 10, 10, 10));
        return page;
    }

    /**
     * The text doubles as the action command, so the command constants identify the buttons.
     */
    private JButton createButton(String text) {
        JButton button = new JButton(text);
        button.setActionCommand(text);
        button.addActionListener(this);
        return button;
    }

    /**
     * Keeps the font family and size of the default label and only makes it bold.
     */
    private JLabel createHeading(String text) {
        JLabel label = new JLabel(text);
        label.setFont(new Font(label.getFont().getName(), Font.BOLD, label.getFont().getSize()));
        return label;
    }

    // Refills the date format combo for the selected date order, keeping the selected index
    static void refreshDateCombo() {
        int checkValue = PropertyStore.dispatchFlag;
        // This stays null until buildDatePanel has run, so calls made before the dialog exists do
        // nothing.
        if (null != dateFormatCombo) {
            String currentMode;
            // The date style key follows the selected date radio, using the same mapping
            // saveSettings uses.
            if (dateRadioA.isSelected() && checkValue == 0) {
                currentMode = encodedStrings[24];
            } else if (dateRadioB.isSelected()) {
                currentMode = encodedStrings[19];
                if (checkValue != 0) currentMode = encodedStrings[25];
            } else {
                currentMode = encodedStrings[25];
            }
            // The index is read before removeAllItems clears the selection.
            int selectedIdx = dateFormatCombo.getSelectedIndex();
            dateFormatCombo.removeAllItems();
            Vector patterns = DateFormats.getDateValues(Calendar.getInstance().getTime(), currentMode);
            Iterator it = patterns.iterator();
            boolean stopped = false;
            while (it.hasNext()) {
                String pattern = (String) it.next();
                dateFormatCombo.addItem(pattern);
                if (checkValue != 0) {
                    stopped = true;
                    break;
                }
            }
            // Restoring the index assumes the refilled list has more items than selectedIdx,
            // because JComboBox.setSelectedIndex rejects larger indices with
            // IllegalArgumentException.
            if (!stopped && selectedIdx != -1) {
                dateFormatCombo.setSelectedIndex(selectedIdx);
                if (checkValue == 0) {
                    return;
                }
            }
            // Reached when nothing was selected before the refill, and then the default pattern
            // for the style is selected by value.
            dateFormatCombo.setSelectedItem(DateFormats.getDefaultPattern(currentMode));
        }
    }

    /**
     * Package accessors expose dialog state to other classes.
     */
    static JComboBox getLocaleCombo() {
        return localeCombo;
    }

    /**
     * Returns the static 180 by 20 size, not the size buildPanels uses for the pages.
     */
    static Dimension getFieldSize() {
        return fieldSize;
    }

    static {
        // Runs at class initialisation after the field initialisers above it, decoding the three
        // preview texts and the three date mode labels and translating each one.
        char[] xorChars;
        xorChars = (SettingsDialog.toXorChars(""));
        valueB = Labels.translate(decodeString(xorChars));
        xorChars = (SettingsDialog.toXorChars(""));
        valueC = Labels.translate(decodeString(xorChars));
        xorChars = (SettingsDialog.toXorChars(""));
        valueD = Labels.translate(decodeString(xorChars));
        xorChars = (SettingsDialog.toXorChars(""));
        dateModeA = Labels.translate(decodeString(xorChars));
        xorChars = (SettingsDialog.toXorChars(""));
        dateModeB = Labels.translate(decodeString(xorChars));
        xorChars = (SettingsDialog.toXorChars(""));
        dateModeC = Labels.translate(decodeString(xorChars));
    }

    /**
     * Package getters exposing the two counters and the shared count field.
     */
    static int getSecondCount() {
        return SettingsDialog.secondCount;
    }

    /**
     * Returns the single field shared by both counters.
     */
    static NumberField getCountSpinner() {
        return SettingsDialog.countField;
    }

    static int getCountValue() {
        return SettingsDialog.countValue;
    }

    static JLabel getPreviewLabel() {
        return SettingsDialog.previewLabel;
    }

    static String getValueB() {
        return SettingsDialog.valueB;
    }

    static String getValueC() {
        return SettingsDialog.valueC;
    }

    static String getValueD() {
        return SettingsDialog.valueD;
    }

    // First stage of string decoding: a one-character string has its character XOR-ed with 0x34
    private static char[] toXorChars(String input) {
        // An empty input yields an empty array. toCharArray returns a new array, so the input
        // string is never changed.
        if (input.length() == 0) return input.toCharArray();
        char[] buffer = input.toCharArray();
        int length;
        do {
            length = buffer.length;
            if (length >= 2) {
                return buffer;
            }
        } while (length == 0);
        // Reached only for a single character. For example, 0x41 becomes 0x75.
        buffer[0] ^= 0x34;
        return buffer;
    }

    // Second stage of string decoding: XOR with a repeating five-value key
    private static String decodeString(char[] chars) {
        // The array is changed in place, and each character is XOR-ed with the key chosen by its
        // index mod 5. For example, index 6 uses the second key, 111. Applying the same XOR twice
        // restores the input.
        if (chars.length == 0) return "";
        int len = chars.length;
        int idx = 0;
        do {
            char key;
            // The five keys repeat every five characters.
            switch (idx % 5) {
                case 0:
                    key = 59;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 52;
                    break;
            }
            chars[idx] = (char) (chars[idx] ^ key);
            ++idx;
        } while (idx < len);
        // intern returns the canonical pooled instance for the decoded text.
        return new String(chars).intern();
    }

    /**
     * Key and label table read by index throughout the class, so its order must not change. It is
     * initialised after the static block and the fields above it, so those initialisers must not
     * read it. The methods read it only at run time, when it is already filled.
     */
    private static final String[] encodedStrings = {decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars(""))};
}
