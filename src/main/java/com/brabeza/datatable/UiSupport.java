package com.brabeza.datatable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import com.brabeza.ExportException;
import com.brabeza.RecordEntry;

/**
 *  Common logic used in UI classes.
 */
public class UiSupport implements StateLoader {

    public static final Color backgroundColor = Color.lightGray;
    public static final Color accentColor = Color.blue;

    private static Font font = null;
    private static float scale = 1.0f;
    private static final String launchPathPrefix = decodeString(decodeChars(""))
            + Labels.PATH_SEPARATOR;
    private static Vector<Locale> supportedLocales = new Vector<Locale>();
    private static ArrayList<Integer> selectedIds = new ArrayList<Integer>();
    private static boolean loaded = false;
    private static boolean enabled = false;

    public static float getScale() {
        return scale;
    }
    protected static void setScale(float scale) {
        UiSupport.scale = scale;
    }
    
    public static float scaleBy(float px) {
        return px * UiSupport.scale;
    }

    /**
     *  Retrieves a parent directory.
     *
     *  @param path  a directory
     *  @param  appendPathSeparator  whether a path separator must be appended to the result
     *  @return a parent path
     */
    public static String parentPath(String path, boolean appendPathSeparator) {
        String parentPath = "";
        try {
            int parentSepPos = path.lastIndexOf(Labels.PATH_SEPARATOR);
            parentPath = path.substring(0, parentSepPos);
            parentPath += appendPathSeparator ? Labels.PATH_SEPARATOR : "";
        }
        catch (Exception ex) {
            // do nothing
        }
        return parentPath;
    }

    /**
     *  Extract a file name from a path.
     *
     *  @param  path  A full path to file.
     *  @return a file name
     */
    public static String fileName(String path) {

        String fileName = "";

        int startPos = path.lastIndexOf(Labels.PATH_SEPARATOR);
        int endPos = path.length();

        if(startPos > -1) {
            fileName = path.substring(startPos + 1, endPos);
            while(fileName.endsWith("")){
                fileName = fileName.substring(0, fileName.length() - 1);
            }
        }

        return fileName;
    }

    public static JButton createButton(String label, ActionListener l) {
        JButton button = new JButton(label);
        button.setActionCommand(label);
        button.addActionListener(l);
        return button;
    }

    /**
     *  Creates a fixed-width gap between elements of UI.
     *
     *  @return UI element
     */
    public static Component createHGap() {
        return createHStrut(5);
    }

    /**
     *  Creates a fixed-width horizontal gap between UI elements.
     *
     *  @param  width  A gap width
     *  @return UI element
     */
    public static Component createHStrut(int width) {
        return Box.createRigidArea(new Dimension(width, 0));
    }

    /**
     *  Creates a fixed-height vertical gap between UI elements.
     *
     *  @return UI element
     */
    public static Component createVGap() {
        return createVStrut((int)scaleBy(10));
    }

	public static Component createVStrut(int height) {
		return Box.createRigidArea(new Dimension(0, height));
	}

    /**
     *  Gets the root of the application's configuration path.
     *
     *  @return the root of the application config path
     */
    public static String getAppDir() {
        return MainWindow.getRootDir() + strings[46];
    }

    /**
     *  Provides a path to the application settings.
     *
     *  @return the path to application settings
     */
    public static String getSettingsDir() {
        return getAppDir() + strings[14];
    }

    /**
     *  Provides a path for saving data.
     *
     *  @return the application root path to save data
     */
    public static String getDataDir() {
        return MainWindow.getRootDir() + strings[10];
    }

    /**
     *  Builds a locale-dependent path below the directory read
     *  from a system property.
     *
     *  @return the composed path string
     */
    public static String getLocalizedPath() {

        String basePath = System.getProperty(strings[41]);
        String initHelper = strings[39];
        Locale current = Locale.getDefault();
        if(current.equals(Locales.UI_MAIN_ALT)
                || current.equals(Locales.UI_MAIN)
                || current.equals(Locales.UI_MAIN_REGIONAL)) {
            initHelper = strings[43];
        }
        else if(current.equals(Locales.UI_SECOND)
                || current.equals(Locales.UI_SECOND_ALT)) {
            initHelper = strings[38];
        }
        else if(current.equals(Locales.UI_THIRD)) {
            initHelper = strings[37];
        }

        String fileSep = !basePath.endsWith(Labels.PATH_SEPARATOR) ? Labels.PATH_SEPARATOR : "";
        String path = fileSep + launchPathPrefix + initHelper + Labels.PATH_SEPARATOR
                + strings[40]
                + Labels.PATH_SEPARATOR;

        return strings[42] + basePath + path;
    }

    /**
     *  Provides a default path for the configuration file.
     *
     *  @return the full path to the configuration file
     */
    public static String getConfigFile() {

        // test the configuration file path specific to this system instance
        File fileUser = new File(PropertyStore.getDirectory() + strings[15]);
        if(fileUser.exists()) {
            return fileUser.getPath();
        }

        // check the default location
        String fullPath = getDataDir() + strings[15];
        File file = new File(fullPath);
        if(!file.exists()) {
            Log.warn(strings[16]
                    + fullPath);
        }
        else {
            Log.info(strings[17]);
        }

        return fullPath;
    }

    /**
     *  Provides the path of a file kept in the data directory.
     *
     *  @return a path to the file
     */
    public static String getDataFile() {
        return UiSupport.getDataDir() + strings[44];
    }

    /**
     *  Checks whether the data file can be read.
     *
     *  @return true if the file can be read without errors, false otherwise
     */
    public static boolean isDataFileReadable() {
        boolean isReadable = true;
        try {
            FileReader fr = new FileReader(getDataFile());
            fr.close();
        }
        catch (Exception ex) {
            isReadable = false;
        }
        return isReadable;
    }

    /**
     *  Checks whether a field with the specified identifier
     *  is not hidden.
     *
     *  @param  id  A field identifier
     *  @return true if a field is not suppressed (hidden), false otherwise
     */
    public static boolean isAllowed(int id) {
        return !selectedIds.contains(id);
    }

    /**
     *  Checks whether a record is flagged.
     *
     *  @return true if a record is flagged, false otherwise
     */
    public static boolean isFlagged() {
        return loaded;
    }

    public void loadState(RecordEntry recordEntry) {
        selectedIds.clear();
        loaded = false;
        if(recordEntry != null) {
            selectedIds = recordEntry.getHiddenFieldIds();
            loaded = recordEntry.isFlagged();
        }
    }

    /**
     *  Exports current data to a file chosen by the user.
     */
    public static void exportFile() {

        JFileChooser fc = new JFileChooser();
        ExportFilter ff = new DefaultExportFilter();

        String currentPath = PropertyStore.getValue(strings[7]);
        if(currentPath != null && currentPath.length() > 0) {
            fc.setCurrentDirectory(new File(currentPath));
        }
        fc.setFileFilter(ff);
        int returnVal = fc.showSaveDialog(null);
        if(returnVal == JFileChooser.APPROVE_OPTION) {
            String fileName = fc.getSelectedFile().getAbsolutePath();
            PropertyStore.setValue(strings[7],
                    fc.getSelectedFile().getParent());
            if(!ff.hasExtension(fileName)) {
                fileName += ff.getExtension();
            }
            if(MainWindow.getTableView() != null) {
                MainWindow.stopEditing();
                try {
                    MainWindow.stopEditing();
                    MainWindow.getTableView().exportTo(fileName);
                    Log.notice(Labels.get(strings[9])
                            + fileName);
                }
                catch (ExportException ex) {
                    Log.showStatus(30, Labels.get(strings[8]));
                }
                MainWindow.setControlsEnabled(true);
            }
        }
    }

    public static String encodeSpaces(String string) {
        StringBuffer buffer = new StringBuffer();
        for(int i=0, l=string.length(); i<l; i++) {
            char c = string.charAt(i);
            if(c == ' ') {
                buffer.append(strings[18]);
            }
            else {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    /**
     *  Runs an external application to open a given file.
     *
     *  @param fileName  the name of a file to open
     *  @return true if a file is opened successfully, false otherwise
     */
    public static boolean openFile(String fileName) {

        String osName = System.getProperty(strings[21]);

        boolean canExecute = false;

        try {

            if(osName.startsWith(strings[34])) {
                Class fileMgr = Class.forName(strings[25]);
                Method open = fileMgr.getDeclaredMethod(strings[24],
                            new Class[] {String.class});
                open.invoke(null, new Object[] {fileName});
                return true;
            }
            if(osName.startsWith(strings[36])) {
                // the command's own words, then the file name as one argument
                ArrayList<String> cmd = new ArrayList<String>(Arrays.asList(strings[27].trim().split("\\s+")));
                cmd.add(fileName);
                Runtime.getRuntime().exec(cmd.toArray(new String[0]));
                return true;
            }
            // probe the candidate commands and take the first one that is found
            String[] openActions = {
                    strings[33],
                    strings[23],
                    strings[26],
                    strings[28],
                    strings[35],
                    strings[31]
                };
            String openCommand = null;
            Process p;
            for(int i = 0, n = openActions.length; i < n && openCommand == null; i++) {
                String[] cmdSplit = {strings[22],
                        openActions[i]};
                p = Runtime.getRuntime().exec(cmdSplit);
                if(p.waitFor() == 0) {
                    openCommand = openActions[i];
                }
            }
            if(openCommand == null) {
                throw new Exception(strings[29]);
            }
            String[] cmdSplit = {openCommand,
                    fileName};
            p = Runtime.getRuntime().exec(cmdSplit);
            canExecute = true;
        }
        catch (Exception ex) {
            Log.showAlert(20,
                strings[30]);
            Log.warn(Labels.get(strings[30])
                    + strings[32]
                    + ex.getMessage());
        }

        return canExecute;
    }

    /**
     *  Checks the stored configuration and shows the matching form
     *  if the check does not pass.
     *
     *  @return true if no form is needed, false otherwise
     */
    static boolean checkStatus(boolean checkExpiry, int decoyDaysExpiry,
            boolean displayLicensingForm) {

        int formType = 2;

        if(checkExpiry) {
            formType = 4;
        }
        else if(!LicenseFile.exists(UiSupport.getConfigFile())) {
            formType = 1;
        }
        else {
            String configData = "";
            try {
                configData = LicenseFile.read(UiSupport.getConfigFile());
            }
            catch (Exception ex) {
                // nothing to do here
            }
            if(LicenseFile.isValid(configData, decoyDaysExpiry)) {
                if(LicenseFile.isInvalid(configData)) {
                    formType = 3;
                }
                else {
                    if(LicenseFile.isUnsupported(configData)) {
                        formType = 7;
                    }
                    else {
                        return true;
                    }
                }
            }
            else {
                formType = 2;
            }
        }
        return displayLicensingForm ? Licensing.showForm(formType) : false;
    }

    /**
     *  Gets a current platform.
     *
     *  @return 0 if the checked system property is empty, 1 otherwise
     */
    public static int getPlatform() {
        return System.getProperty(strings[19]).equals("") ? 0 : 1;
    }

    public static boolean isSpecialOs() {
        return System.getProperty(strings[21])
                .toLowerCase().startsWith(strings[20]);
    }

    public static boolean isSystemLookAndFeel() {
        return isSpecialOs()
                && UIManager.getSystemLookAndFeelClassName().equals(
                        UIManager.getLookAndFeel().getClass().getName());
    }

    /**
     *  Retrieves a stored UI locale token.
     *
     *  @return a locale token
     */
    static String readSavedLocale() {
        String token = "";
        char[] buffer = new char[80];
        int result = 0;
        try (FileReader fr = new FileReader(strings[13])) {
            result = fr.read(buffer);
        }
        catch (Exception ex) {
            return "";
        }
        if(result > 0) {
            token = new String(buffer, 0, result).trim();
        }
        return token;
    }

    static void initUI() {
        System.setProperty(strings[4],
                strings[0]);
        // set the look and feel and the locale, or scale fonts
        if(UiSupport.getPlatform() == 0) {
            try {
                UIManager.setLookAndFeel(MainWindow.getLookAndFeelName());
                String lang = readSavedLocale();
                if(lang.compareTo(strings[3]) == 0) {
                    Locale.setDefault(Locales.UI_MAIN_ALT);
                }
                else if(lang.compareTo(strings[5]) == 0) {
                    Locale.setDefault(Locales.UI_SECOND);
                }
                else if(lang.compareTo(strings[6]) == 0) {
                    Locale.setDefault(Locales.UI_THIRD);
                }
                else {
                    Locale.setDefault(Locale.getDefault());
                }
            }
            catch (Exception ex) {
                Log.warn(ex.getMessage());
            }
        }
        else {
            scale = (float)1.2;
        }
        
        // declare language UIs that are supported
        supportedLocales.add(Locales.UI_MAIN); 
        supportedLocales.add(Locales.UI_MAIN_ALT);
        supportedLocales.add(Locales.UI_MAIN_REGIONAL);
        supportedLocales.add(Locales.UI_SECOND);
        supportedLocales.add(Locales.UI_SECOND_ALT);
        supportedLocales.add(Locales.UI_THIRD);

        if(UiSupport.isSpecialOs()) {
            System.setProperty(strings[2],
                    strings[1]);
        }
    }

    public static boolean isSupportedLocale() {
        return supportedLocales.contains(Locale.getDefault());
    }

    static void applyFonts(MainWindow mw) {

        Locale locale = Locale.getDefault();
        Font defaultFont = (Font)UIManager.get(strings[76]);
        try {
          font = new Font(strings[77], Font.PLAIN,
                  defaultFont.getSize());
        }
        catch (Exception ex) {
           font = new Font(strings[81], Font.PLAIN,
                   defaultFont.getSize());
        }

        String[] fontFamilies = GraphicsEnvironment.getLocalGraphicsEnvironment().
                getAvailableFontFamilyNames(Locale.US);
        // candidate font families for the current locale
        String[] fonts = new String[] {strings[77],
                strings[81]};
        if(locale.equals(Locales.SCRIPT_FIRST)
                || locale.equals(Locales.SCRIPT_FIRST_ALT)) {
            fonts = new String[] {strings[77],
                    strings[89],
                    strings[91],
                    strings[58]};
        }
        else if (locale.equals(Locales.SCRIPT_SECOND)
            || locale.equals(Locales.SCRIPT_SECOND_ALT)
            || locale.equals(Locales.SCRIPT_SECOND_REGIONAL)) {
            fonts = new String[] {strings[77],
                    strings[94],
                    strings[78],
                    strings[60]};
        }
        else if (locale.equals(Locales.SCRIPT_THIRD)
            || locale.equals(Locales.SCRIPT_THIRD_ALT)) {
            fonts = new String[] {strings[77],
                    strings[61],
                    strings[62],
                    strings[52]};
        }
        else if (locale.equals(Locales.SCRIPT_FOURTH)
            || locale.equals(Locales.SCRIPT_FOURTH_ALT)) {
            fonts = new String[] {strings[77],
                    strings[72],
                    strings[64],
                    strings[57]};
        }

        // take the first candidate that is installed
        for(String f : fonts) {
            if(Labels.indexOf(fontFamilies, f) > -1) {
                font = new Font(f, Font.PLAIN,
                        defaultFont.getSize());
                break;
            }
        }

        UIManager.put(strings[51], font);
        UIManager.put(strings[59], font);
        UIManager.put(strings[93], font);
        UIManager.put(strings[76], font);
        UIManager.put(strings[66], font);
        UIManager.put(strings[55], font);
        UIManager.put(strings[80], font);
        UIManager.put(strings[99], font);
        UIManager.put(strings[83], font);
        UIManager.put(strings[92], font);
        UIManager.put(strings[68], font);
        UIManager.put(strings[65], font);
        UIManager.put(strings[54], font);
        UIManager.put(strings[97], font);
        UIManager.put(strings[84], font);
        UIManager.put(strings[98], font);
        UIManager.put(strings[56], font);
        UIManager.put(strings[53], font);
        UIManager.put(strings[90], font);
        UIManager.put(strings[48], font);
        UIManager.put(strings[63], font);
        UIManager.put(strings[70], font);
        UIManager.put(strings[85], font);
        UIManager.put(strings[86], font);
        UIManager.put(strings[95], font);
        UIManager.put(strings[82], font);
        UIManager.put(strings[73], font);
        UIManager.put(strings[75], font);
        UIManager.put(strings[67], font);
        UIManager.put(strings[50], font);
        UIManager.put(strings[71], font);

        UIManager.put(strings[79], font);
        UIManager.put(strings[88], font);
        UIManager.put(strings[74], font);
        UIManager.put(strings[87], font);
        UIManager.put(strings[47], font);
        UIManager.put(strings[96], font);
        UIManager.put(strings[69], font);
        UIManager.put(strings[49], font);

        mw.setFont(font);

        UiSupport.font = font;
        RecordEntry.setFontName(font.getName());
    }

    public static Font getFont() {
        return font;
    }

    public static boolean isEnabled() {
        return enabled;
    }
    public static void setEnabled(boolean value) {
        enabled = value;
        Log.showStatus(10, value ? strings[11] : strings[12]);
    }

    /**
     *  Presents an option dialog to let user accept or decline actions.
     *
     *  @param message  A prompt visible to user.
     *  @param title  the caption of the dialog
     *  @return true if user chooses Yes, false otherwise
     */
    public static boolean confirm(String message, String title) {
        int result = JOptionPane.showOptionDialog(MainWindow.instance,
                message, title, JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, null,
                null);
        return result == JOptionPane.YES_OPTION;
    }

    /**
     * An icon for the application.
     */
    public static Image getIcon() {
        return new ImageIcon(getAppDir() + strings[45]).getImage();
    }

    /**
     *  Converts a masked string to chars; a single char is unmasked first.
     *
     *  @param key  a masked string
     *  @return the chars of the string
     */
    private static char[] decodeChars(String key) {
        if(key.length() == 0) return key.toCharArray();
        char[] chars = key.toCharArray();
        if(chars.length < 2) {
            chars[0] ^= 81;
        }
        return chars;
    }

    /**
     *  Unmasks a char array and returns it as an interned string.
     *
     *  @param charArray  A masked char array
     *  @return the unmasked string
     */
    private static String decodeString(char[] charArray) {
        if(charArray.length == 0) return "";
        int i;
        int length = charArray.length;

        length = (length <= 1) ? 0 : length - 1;
        i = 0;
        do {
            charArray[i] = (char)(charArray[i] ^ getMask(i % 5));
        }
        while (i++ < length);

        return (new String(charArray).intern());
    }

    /**
     *  Returns the mask for a position in the five-step cycle.
     *
     *  @param num  a position from 0 to 4
     *  @return the mask value
     */
    private static int getMask(int num) {
        int mask;

        switch(num) {
            case 0:
                mask = 101;
                break;

            case 1:
                mask = 3;
                break;

            case 2:
                mask = 57;
                break;

            case 3:
                mask = 105;
                break;

            case 4:
                mask = 81;
                break;

            default:
                mask = 0;
                break;
        }
        return mask;
    }

    private static final String[] strings = new String[] {
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    };


}
