/*
 * Presents and stores page setup for printing: a Swing window with paper, margin and option tabs
 * whose values live in PropertyStore. On each show, loadSettings reads the stored values and the
 * paper list from an XML file, and updateFields copies them into the widgets, turning margins from
 * points into inches. Apply, preview and print go through readFields, which converts back,
 * recomputes the printable area and saves everything only when every number parses. The paper list
 * is static and shared by all instances, with a cached copy kept as a fallback for when the file
 * cannot be opened.
 */
package com.brabeza.datatable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

/**
 * Each instance owns at most one frame, built on its first show and afterwards only hidden and
 * shown again, so its widgets and the listeners holding this instance last as long as the instance
 * does. The paper list, its cache and the text table are static and shared by every instance.
 */
public class PageSetupDialog {
    /**
     * Path of the XML paper-size file, formed in the static initializer from
     * UiSupport.getDataDir() plus a suffix from the text table; loadPaperSizes opens it afresh on
     * every call.
     */
    private static final String dataPath;
    /**
     * Stored with the other settings: readFields sets it from the orientation choice before
     * saving, and loadSettings reads it back from PropertyStore.
     */
    private int copies = 0;
	/**
	 * Snapshot of the stored settings taken by show after the frame is displayed;
	 * restoreFromPrevious copies its values back, so it stays null until show has run once.
	 */
	private PageSetupDialog lastDialog = null;
	/**
	 * Current paper list, replaced as a whole by each loadPaperSizes call; the combo box names and
	 * the index readFields looks up both refer to positions in this list.
	 */
	private static ArrayList<PaperSize> paperSizes = null;
	/**
	 * Last non-empty paper list; loadPaperSizes falls back to it when the file cannot be opened,
	 * so a file that vanishes after one good read still leaves choices in memory.
	 */
	private static ArrayList<PaperSize> cachedPaperSizes = null;
	/**
	 * Left and top margins are held in the same units as the paper sizes, at 72 per inch:
	 * updateFields divides by 72.0 to show inches, and readFields multiplies by 72.0 on the way
	 * back.
	 */
	private double leftMargin = 0.0;
	private double topMargin = 0.0;
	/**
	 * Printable area, derived in readFields as the paper size minus both margins on that axis;
	 * right and bottom margins are never stored and are recovered from these values in
	 * updateFields.
	 */
	private double printableHeight = 0.0;
	private double printableWidth = 0.0;
	/**
	 * Paper size after the orientation swap in readFields, so a landscape page holds the larger
	 * value in paperWidth.
	 */
	private double paperWidth = 0.0;
	private double paperHeight = 0.0;
	/**
	 * Paper combo index kept as text, as PropertyStore returns it; updateFields parses it with
	 * Integer.parseInt before selecting.
	 */
	private String paperSizeIndex = "";
	/**
	 * Records which branch of readFields last ran; updateFields compares it with entries of the
	 * text table to pick the size radio button and the unit shown.
	 */
	private String sizeMode = "";
	/**
	 * Read from the scale field only in the custom-size branch of readFields; the other two
	 * branches leave it as loaded.
	 */
	private int scalePercent = 0;
	/**
	 * presetValue is filled when the unit combo is at index 0 and customValue when it is at index
	 * 1; updateFields shows one or the other in the same text field.
	 */
	private int presetValue = 0;
	private int customValue = 0;
	private String colorMode = "";
	private boolean duplex = false;
	private boolean fitToPage = false;
	/**
	 * dialogFrame is created lazily by show; ownerFrame is the window passed to the latest show
	 * call and is revalidated and repainted by close.
	 */
	private JFrame dialogFrame = null;
	private JFrame ownerFrame = null;
	/**
	 * Widgets are created in createContentPanel and stay null until the first show builds the
	 * frame, so updateFields and readFields must not run before that.
	 */
	JComboBox paperSizeCombo;
	JTextField leftMarginField;
	JTextField topMarginField;
	JTextField rightMarginField;
	JTextField bottomMarginField;
	JRadioButton portraitButton;
	JRadioButton landscapeButton;
	JRadioButton customSizeButton;
	JRadioButton standardSizeButton;
	JTextField scaleField;
	JTextField sizeValueField;
	JComboBox sizeUnitCombo;
	JCheckBox fitToPageCheckBox;
	JComboBox colorModeCombo;
	JCheckBox duplexCheckBox;
	/**
	 * Labels, XML attribute names, property keys and message fragments, filled once in the static
	 * initializer and read by index throughout the class.
	 */
	private static final String[] texts;

	/**
	 * A bare instance loads the settings and the paper list but builds no window; show creates one
	 * such instance as the snapshot held in lastDialog.
	 */
	public PageSetupDialog() {
		this.loadSettings();
	}

	/**
	 * Rebuilds the static paper list from the XML file, stores it in paperSizes and returns it.
	 * Each direct child of the root with the tag taken from the text table becomes one PaperSize
	 * made from four attributes, with width and height parsed as integers. Failures are reported
	 * through showError rather than thrown, and any list with at least one entry becomes the new
	 * cache.
	 */
	public static ArrayList<PaperSize> loadPaperSizes() {
        final int flag = AppFlags.flag;
        // The list is replaced before reading, so a failed read leaves callers with only the
        // entries parsed before the failure, or with none.
        PageSetupDialog.paperSizes = new ArrayList<PaperSize>();
        try {
            FileReader input = null;
            try {
                input = new FileReader(PageSetupDialog.dataPath);
            }
            catch (FileNotFoundException ex) {
                if (null != PageSetupDialog.cachedPaperSizes && PageSetupDialog.cachedPaperSizes.size() > 0) {
                    PageSetupDialog.paperSizes = PageSetupDialog.cachedPaperSizes;
                    return PageSetupDialog.paperSizes;
                }
                final String message = PageSetupDialog.dataPath + PageSetupDialog.texts[1];
                Log.error(message);
                showError(PageSetupDialog.texts[6], message);
                return PageSetupDialog.paperSizes;
            }
            final InputSource source = new InputSource(input);
            final SAXBuilder builder = new SAXBuilder();
            // With both kinds of external entity turned off, the parser does not fetch files or
            // URLs named inside the paper file.
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            final Document doc = builder.build(source);
            final Element root = doc.getRootElement();
            // Only direct children of the root with this tag are read; other elements and anything
            // nested deeper are ignored.
            final List list = root.getChildren(PageSetupDialog.texts[8]);
            final int size = list.size();
            int i = 0;
            while (true) {
                if (i < size) {
                    final Element paperElement = (Element) list.get(i);
                    final Attribute idAttribute = paperElement.getAttribute(PageSetupDialog.texts[0]);
                    if (flag != 0) {
                        break;
                    }
                    // A missing attribute leaves its value at the initial default, which is
                    // accepted as is for the id and the name.
                    String id = "";
                    if (idAttribute != null) {
                        id = idAttribute.getValue();
                        if (flag != 0) {
                            id = "";
                        }
                    }
                    String nameValue = "";
                    final Attribute nameAttribute = paperElement.getAttribute(PageSetupDialog.texts[3]);
                    if (nameAttribute != null) {
                        nameValue = nameAttribute.getValue();
                        if (flag != 0) {
                            nameValue = "";
                        }
                    }
                    String widthValue = "";
                    final Attribute widthAttribute = paperElement.getAttribute(PageSetupDialog.texts[2]);
                    if (widthAttribute != null) {
                        widthValue = widthAttribute.getValue();
                        if (flag != 0) {
                            widthValue = "";
                        }
                    }
                    // A missing or non-numeric width throws NumberFormatException here, and the
                    // outer catch ends the whole read while keeping earlier entries. With five
                    // elements where the third has a bad height, the list ends with two entries.
                    final int width = Integer.parseInt(widthValue);
                    String heightValue = "";
                    final Attribute heightAttribute = paperElement.getAttribute(PageSetupDialog.texts[4]);
                    if (heightAttribute != null) {
                        heightValue = heightAttribute.getValue();
                        if (flag != 0) {
                            heightValue = "";
                        }
                    }
                    final int height = Integer.parseInt(heightValue);
                    // Width and height are used exactly as parsed; nothing checks that they are
                    // positive or that height exceeds width.
                    final PaperSize paperSize = new PaperSize(id, nameValue, width, height);
                    PageSetupDialog.paperSizes.add(paperSize);
                    ++i;
                    if (flag == 0) {
                        continue;
                    }
                }
                // Reached after the last element; reports the number of entries read through
                // showError, which only writes to the main window log.
                showError(PageSetupDialog.texts[6], PageSetupDialog.texts[9] + PageSetupDialog.paperSizes.size());
                break;
            }
        }
        catch (Exception ex) {
            Log.error(ex.getMessage());
            showError(PageSetupDialog.texts[6], PageSetupDialog.texts[5] + ex.getMessage() + PageSetupDialog.texts[7] + ex.getClass().getName());
        }
        // Caching only non-empty results means an empty or broken file never replaces a good
        // cache, so later missing-file reads can still fall back to it.
        if (null != PageSetupDialog.paperSizes && PageSetupDialog.paperSizes.size() > 0) {
            PageSetupDialog.cachedPaperSizes = PageSetupDialog.paperSizes;
        }
        return PageSetupDialog.paperSizes;
	}

	/**
	 * Set by readFields from the orientation and by setCopies; setCopies changes only this field,
	 * which reaches PropertyStore on the next successful readFields.
	 */
	public int getCopies() {
		return this.copies;
	}

	public void setCopies(final int copies) {
		this.copies = copies;
	}

	/**
	 * Margin, printable and paper getters return the stored 72-per-inch values, not the inch
	 * figures shown in the margin fields.
	 */
	public double getLeftMargin() {
		return this.leftMargin;
	}

	public double getTopMargin() {
		return this.topMargin;
	}

	public double getPrintableHeight() {
		return this.printableHeight;
	}

	public double getPrintableWidth() {
		return this.printableWidth;
	}

	public double getPaperHeight() {
		return this.paperHeight;
	}

	public double getPaperWidth() {
		return this.paperWidth;
	}

	/**
	 * Returned as the stored text, not as a parsed number.
	 */
	public String getPaperSizeIndex() {
		return this.paperSizeIndex;
	}

	public String getSizeMode() {
		return this.sizeMode;
	}

	public int getScalePercent() {
		return this.scalePercent;
	}

	public int getPresetValue() {
		return this.presetValue;
	}

	public int getCustomValue() {
		return this.customValue;
	}

	public String getColorMode() {
		return this.colorMode;
	}

	public boolean isDuplex() {
		return this.duplex;
	}

	public boolean isFitToPage() {
		return this.fitToPage;
	}

	/**
	 * Hides rather than disposes the frame so show can display it again with its widgets intact;
	 * the owner is revalidated and repainted so it lays out and redraws after the frame goes away.
	 */
	public void close() {
		if (null != this.dialogFrame) {
			this.dialogFrame.setVisible(false);
		}
		if (null != this.ownerFrame) {
			this.ownerFrame.validate();
			this.ownerFrame.repaint();
		}
	}

	/**
	 * Builds the frame on the first call only, then reloads stored settings into the fields and
	 * displays it. The frame sits 35 pixels right of and below the main window and is sized from a
	 * 350 by 290 base times UiSupport.getScale(), with 1.2 times the width when
	 * UiSupport.isSupportedLocale() is true. At scale 1.5 that is 630 by 435, or 525 wide without
	 * the factor; the int cast truncates any fraction. Always returns 0.
	 */
	public int show(final JFrame ownerFrame) {
		this.ownerFrame = ownerFrame;
		if (this.dialogFrame == null) {
			this.dialogFrame = new JFrame(Labels.get(PageSetupDialog.texts[10]));
			// Closing from the title bar disposes the frame, yet dialogFrame still refers to it,
			// so a later show makes that same frame visible again instead of building a new one.
			this.dialogFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			this.dialogFrame.setIconImage(new ImageIcon(UiSupport.getIcon()).getImage());
			this.dialogFrame.addWindowListener(new PageWindowListener(this));
			// createContentPanel ends by calling updateFields, which needs settings already
			// loaded; the constructor has done that before show can run.
			this.dialogFrame.setContentPane(this.createContentPanel());
			final double offset = 35.0;
			final Point location = MainWindow.instance.getLocation();
			final double x = location.getX();
			final double y = location.getY();
			this.dialogFrame.setLocation((int)(x + offset), (int)(y + offset));
			final double widthFactor = UiSupport.isSupportedLocale() ? 1.2 : 1.0;
			final int width = (int)(350.0f * UiSupport.getScale() * widthFactor);
			final int height = (int)(290.0f * UiSupport.getScale());
			this.dialogFrame.setSize(width, height);
		}
		// Reloading before updating makes each show drop unapplied edits from an earlier showing
		// and display what PropertyStore holds now.
		this.loadSettings();
		this.updateFields();
		this.dialogFrame.setVisible(true);
		this.dialogFrame.validate();
		// The snapshot's constructor reads PropertyStore and the paper file again, so
		// restoreFromPrevious returns the settings as they stood when this showing began.
		this.lastDialog = new PageSetupDialog();
		return 0;
	}

	/**
	 * Names are listed in the order of paperSizes, so combo index i names paperSizes.get(i), which
	 * readFields relies on when it looks up the chosen paper.
	 */
	private Vector<String> getPaperNames() {
		final int flag = AppFlags.flag;
		final Vector<String> names = new Vector<String>();
		final int size = PageSetupDialog.paperSizes.size();
		int i = 0;
		while (true) {
			if (i >= size) {
				break;
			}
			final PaperSize paperSize = PageSetupDialog.paperSizes.get(i);
			if (flag != 0) {
				return names;
			}
			names.add(paperSize.getName());
			++i;
			if (flag != 0) {
				break;
			}
		}
		return names;
	}

	/**
	 * Builds three tabs (paper size, orientation, scale and size value; four margins; fit to page,
	 * color mode and duplex) above a row of four buttons. Each panel uses its own GridBagLayout
	 * with one constraints object that is reset field by field before every add, which works
	 * because setConstraints stores a copy. Listeners are attached last, and updateFields fills
	 * the widgets before the panel is returned.
	 */
	private JPanel createContentPanel() {
		final JPanel contentPanel = new JPanel();
		final GridBagLayout gridBagLayout = new GridBagLayout();
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		contentPanel.setLayout(gridBagLayout);
		final JTabbedPane tabs = new JTabbedPane();
		final JPanel paperPanel = new JPanel();
		// The custom and standard size buttons share this group, so selecting one clears the
		// other.
		final ButtonGroup sizeModeGroup = new ButtonGroup();
		final GridBagLayout gridBagLayout2 = new GridBagLayout();
		final GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		paperPanel.setLayout(gridBagLayout2);
		final JLabel paperSizeLabel = new JLabel(Labels.get(PageSetupDialog.texts[42]));
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.gridwidth = 1;
		gridBagConstraints2.gridheight = 1;
		gridBagConstraints2.fill = GridBagConstraints.NONE;
		gridBagConstraints2.weightx = 0.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		// Labels go in column 1 and controls in column 2; the first row has a 15-pixel top inset
		// and later rows 10.
		gridBagConstraints2.insets = new Insets(15, 5, 0, 0);
		gridBagLayout2.setConstraints(paperSizeLabel, gridBagConstraints2);
		paperPanel.add(paperSizeLabel);
		final JLabel orientationLabel = new JLabel(Labels.get(PageSetupDialog.texts[57]));
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.gridwidth = 1;
		gridBagConstraints2.gridheight = 1;
		gridBagConstraints2.fill = GridBagConstraints.NONE;
		gridBagConstraints2.weightx = 0.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.insets = new Insets(10, 5, 0, 0);
		gridBagLayout2.setConstraints(orientationLabel, gridBagConstraints2);
		paperPanel.add(orientationLabel);
		final JLabel sizeLabel = new JLabel(Labels.get(PageSetupDialog.texts[53]));
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 3;
		gridBagConstraints2.gridwidth = 1;
		gridBagConstraints2.gridheight = 1;
		gridBagConstraints2.fill = GridBagConstraints.NONE;
		gridBagConstraints2.weightx = 0.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.insets = new Insets(10, 5, 0, 0);
		gridBagLayout2.setConstraints(sizeLabel, gridBagConstraints2);
		paperPanel.add(sizeLabel);
		// The combo's items are fixed when the frame is first built; later reloads of the paper
		// list change paperSizes but not these names.
		this.paperSizeCombo = new JComboBox(this.getPaperNames());
		gridBagConstraints2.gridx = 2;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.gridwidth = 1;
		gridBagConstraints2.gridheight = 1;
		gridBagConstraints2.fill = GridBagConstraints.NONE;
		gridBagConstraints2.weightx = 0.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.insets = new Insets(15, 0, 0, 0);
		gridBagLayout2.setConstraints(this.paperSizeCombo, gridBagConstraints2);
		paperPanel.add(this.paperSizeCombo);
		this.customSizeButton = new JRadioButton(Labels.get(PageSetupDialog.texts[48]) + " ");
		sizeModeGroup.add(this.customSizeButton);
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 4;
		gridBagConstraints2.gridwidth = 1;
		gridBagConstraints2.gridheight = 1;
		gridBagConstraints2.fill = GridBagConstraints.NONE;
		gridBagConstraints2.weightx = 0.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.insets = new Insets(10, 15, 0, 0);
		gridBagLayout2.setConstraints(this.customSizeButton, gridBagConstraints2);
		paperPanel.add(this.customSizeButton);
		(this.standardSizeButton = new JRadioButton(Labels.get(PageSetupDialog.texts[45]))).setSelected(true);
		// The initial selections of the standard-size, portrait and fit-to-page widgets only hold
		// until updateFields runs at the end of this method.
		sizeModeGroup.add(this.standardSizeButton);
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 5;
		gridBagConstraints2.gridwidth = 1;
		gridBagConstraints2.gridheight = 1;
		gridBagConstraints2.fill = GridBagConstraints.NONE;
		gridBagConstraints2.weightx = 0.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.insets = new Insets(3, 15, 20, 0);
		gridBagLayout2.setConstraints(this.standardSizeButton, gridBagConstraints2);
		paperPanel.add(this.standardSizeButton);
		final JPanel orientationPanel = new JPanel();
		// Portrait and landscape share this group, so selecting one clears the other; updateFields
		// still sets both explicitly.
		final ButtonGroup orientationGroup = new ButtonGroup();
		final GridBagLayout gridBagLayout3 = new GridBagLayout();
		final GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		orientationPanel.setLayout(gridBagLayout3);
		(this.portraitButton = new JRadioButton(Labels.get(PageSetupDialog.texts[54]))).setSelected(true);
		orientationGroup.add(this.portraitButton);
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.gridwidth = 3;
		gridBagConstraints3.gridheight = 1;
		gridBagConstraints3.fill = GridBagConstraints.NONE;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.weighty = 0.0;
		gridBagConstraints3.anchor = GridBagConstraints.WEST;
		gridBagLayout3.setConstraints(this.portraitButton, gridBagConstraints3);
		orientationPanel.add(this.portraitButton);
		this.landscapeButton = new JRadioButton(Labels.get(PageSetupDialog.texts[43]));
		orientationGroup.add(this.landscapeButton);
		gridBagConstraints3.gridx = 3;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.gridwidth = 2;
		gridBagConstraints3.gridheight = 1;
		gridBagConstraints3.fill = GridBagConstraints.NONE;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.weighty = 0.0;
		gridBagConstraints3.anchor = GridBagConstraints.WEST;
		gridBagConstraints3.insets = new Insets(0, 15, 0, 0);
		gridBagLayout3.setConstraints(this.landscapeButton, gridBagConstraints3);
		orientationPanel.add(this.landscapeButton);
		// The orientation buttons sit in column 2, row 2, beside the orientation label.
		gridBagConstraints2.gridx = 2;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.gridwidth = 1;
		gridBagConstraints2.gridheight = 1;
		gridBagConstraints2.fill = GridBagConstraints.NONE;
		gridBagConstraints2.weightx = 0.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints2.insets = new Insets(10, 0, 0, 0);
		gridBagLayout2.setConstraints(orientationPanel, gridBagConstraints2);
		paperPanel.add(orientationPanel);
		// The scale field and its unit label go in row 4 beside the custom-size button, matching
		// readFields, which reads the scale only when that button is selected.
		final JPanel scalePanel = new JPanel();
		final GridBagLayout gridBagLayout4 = new GridBagLayout();
		final GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		scalePanel.setLayout(gridBagLayout4);
		this.scaleField = new JTextField();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.gridwidth = 1;
		gridBagConstraints4.gridheight = 1;
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.weightx = 1.0;
		gridBagConstraints4.weighty = 0.0;
		gridBagConstraints4.anchor = GridBagConstraints.WEST;
		gridBagConstraints4.insets = new Insets(0, 5, 0, 0);
		gridBagLayout4.setConstraints(this.scaleField, gridBagConstraints4);
		scalePanel.add(this.scaleField);
		final JLabel scaleUnitLabel = new JLabel(Labels.get(PageSetupDialog.texts[52]));
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.gridwidth = 1;
		gridBagConstraints4.gridheight = 1;
		gridBagConstraints4.fill = GridBagConstraints.NONE;
		gridBagConstraints4.weightx = 0.0;
		gridBagConstraints4.weighty = 0.0;
		gridBagConstraints4.anchor = GridBagConstraints.WEST;
		gridBagConstraints4.insets = new Insets(0, 5, 0, 0);
		gridBagLayout4.setConstraints(scaleUnitLabel, gridBagConstraints4);
		scalePanel.add(scaleUnitLabel);
		gridBagConstraints2.gridx = 2;
		gridBagConstraints2.gridy = 4;
		gridBagConstraints2.gridwidth = 1;
		gridBagConstraints2.gridheight = 1;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 0.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints2.insets = new Insets(10, 0, 0, 0);
		gridBagLayout2.setConstraints(scalePanel, gridBagConstraints2);
		paperPanel.add(scalePanel);
		// The size value field and unit combo go in row 5 beside the standard-size button;
		// readFields reads them only when the custom-size button is not selected.
		final JPanel sizeValuePanel = new JPanel();
		final GridBagLayout gridBagLayout5 = new GridBagLayout();
		final GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		sizeValuePanel.setLayout(gridBagLayout5);
		this.sizeValueField = new JTextField();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 0;
		gridBagConstraints5.gridwidth = 1;
		gridBagConstraints5.gridheight = 1;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 0.0;
		gridBagConstraints5.anchor = GridBagConstraints.WEST;
		gridBagConstraints5.insets = new Insets(0, 5, 20, 0);
		gridBagLayout5.setConstraints(this.sizeValueField, gridBagConstraints5);
		sizeValuePanel.add(this.sizeValueField);
		// Two units: index 0 maps to presetValue and index 1 to customValue in both readFields and
		// updateFields.
		final String[] sizeUnits = { Labels.get(PageSetupDialog.texts[69]), Labels.get(PageSetupDialog.texts[65]) };
		this.sizeUnitCombo = new JComboBox(sizeUnits);
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.gridy = 0;
		gridBagConstraints5.gridwidth = 1;
		gridBagConstraints5.gridheight = 1;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 0.0;
		gridBagConstraints5.anchor = GridBagConstraints.WEST;
		gridBagConstraints5.insets = new Insets(0, 5, 20, 0);
		gridBagLayout5.setConstraints(this.sizeUnitCombo, gridBagConstraints5);
		sizeValuePanel.add(this.sizeUnitCombo);
		gridBagConstraints2.gridx = 2;
		gridBagConstraints2.gridy = 5;
		gridBagConstraints2.gridwidth = 1;
		gridBagConstraints2.gridheight = 1;
		gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints2.weightx = 0.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints2.insets = new Insets(3, 0, 0, 0);
		gridBagLayout2.setConstraints(sizeValuePanel, gridBagConstraints2);
		paperPanel.add(sizeValuePanel);
		tabs.addTab(Labels.get(PageSetupDialog.texts[68]), paperPanel);
		// Left and top margins take columns 2 to 6, right and bottom columns 7 to 10, below a
		// heading that spans five columns.
		final JPanel marginsPanel = new JPanel();
		final GridBagLayout gridBagLayout6 = new GridBagLayout();
		final GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		marginsPanel.setLayout(gridBagLayout6);
		final JLabel marginsHeading = new JLabel(Labels.get(PageSetupDialog.texts[46]));
		gridBagConstraints6.gridx = 2;
		gridBagConstraints6.gridy = 1;
		gridBagConstraints6.gridwidth = 5;
		gridBagConstraints6.gridheight = 1;
		gridBagConstraints6.fill = GridBagConstraints.NONE;
		gridBagConstraints6.weightx = 0.0;
		gridBagConstraints6.weighty = 0.0;
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		gridBagConstraints6.insets = new Insets(10, 10, 10, 0);
		gridBagLayout6.setConstraints(marginsHeading, gridBagConstraints6);
		marginsPanel.add(marginsHeading);
		final JLabel leftMarginLabel = new JLabel(Labels.get(PageSetupDialog.texts[47]));
		gridBagConstraints6.gridx = 2;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.gridwidth = 2;
		gridBagConstraints6.gridheight = 1;
		gridBagConstraints6.fill = GridBagConstraints.NONE;
		gridBagConstraints6.weightx = 0.0;
		gridBagConstraints6.weighty = 0.0;
		gridBagConstraints6.anchor = GridBagConstraints.NORTH;
		gridBagConstraints6.insets = new Insets(10, 15, 0, 0);
		gridBagLayout6.setConstraints(leftMarginLabel, gridBagConstraints6);
		marginsPanel.add(leftMarginLabel);
		final JLabel topMarginLabel = new JLabel(Labels.get(PageSetupDialog.texts[60]));
		gridBagConstraints6.gridx = 2;
		gridBagConstraints6.gridy = 3;
		gridBagConstraints6.gridwidth = 2;
		gridBagConstraints6.gridheight = 1;
		gridBagConstraints6.fill = GridBagConstraints.NONE;
		gridBagConstraints6.weightx = 0.0;
		gridBagConstraints6.weighty = 0.0;
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		gridBagConstraints6.insets = new Insets(10, 15, 0, 0);
		gridBagLayout6.setConstraints(topMarginLabel, gridBagConstraints6);
		marginsPanel.add(topMarginLabel);
		this.leftMarginField = new JTextField();
		gridBagConstraints6.gridx = 4;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.gridwidth = 3;
		gridBagConstraints6.gridheight = 1;
		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.weightx = 1.0;
		gridBagConstraints6.weighty = 0.0;
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		gridBagConstraints6.insets = new Insets(10, 5, 0, 0);
		gridBagLayout6.setConstraints(this.leftMarginField, gridBagConstraints6);
		marginsPanel.add(this.leftMarginField);
		this.topMarginField = new JTextField();
		gridBagConstraints6.gridx = 4;
		gridBagConstraints6.gridy = 3;
		gridBagConstraints6.gridwidth = 3;
		gridBagConstraints6.gridheight = 1;
		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.weightx = 1.0;
		gridBagConstraints6.weighty = 0.0;
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		gridBagConstraints6.insets = new Insets(10, 5, 0, 0);
		gridBagLayout6.setConstraints(this.topMarginField, gridBagConstraints6);
		marginsPanel.add(this.topMarginField);
		final JLabel rightMarginLabel = new JLabel(Labels.get(PageSetupDialog.texts[62]));
		gridBagConstraints6.gridx = 7;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.gridwidth = 2;
		gridBagConstraints6.gridheight = 1;
		gridBagConstraints6.fill = GridBagConstraints.NONE;
		gridBagConstraints6.weightx = 0.0;
		gridBagConstraints6.weighty = 0.0;
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		gridBagConstraints6.insets = new Insets(10, 15, 0, 0);
		gridBagLayout6.setConstraints(rightMarginLabel, gridBagConstraints6);
		marginsPanel.add(rightMarginLabel);
		final JLabel bottomMarginLabel = new JLabel(Labels.get(PageSetupDialog.texts[44]));
		gridBagConstraints6.gridx = 7;
		gridBagConstraints6.gridy = 3;
		gridBagConstraints6.gridwidth = 2;
		gridBagConstraints6.gridheight = 1;
		gridBagConstraints6.fill = GridBagConstraints.NONE;
		gridBagConstraints6.weightx = 0.0;
		gridBagConstraints6.weighty = 0.0;
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		gridBagConstraints6.insets = new Insets(10, 15, 0, 0);
		gridBagLayout6.setConstraints(bottomMarginLabel, gridBagConstraints6);
		marginsPanel.add(bottomMarginLabel);
		this.rightMarginField = new JTextField();
		gridBagConstraints6.gridx = 9;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.gridwidth = 2;
		gridBagConstraints6.gridheight = 1;
		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.weightx = 1.0;
		gridBagConstraints6.weighty = 0.0;
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		gridBagConstraints6.insets = new Insets(10, 5, 0, 0);
		gridBagLayout6.setConstraints(this.rightMarginField, gridBagConstraints6);
		marginsPanel.add(this.rightMarginField);
		this.bottomMarginField = new JTextField();
		gridBagConstraints6.gridx = 9;
		gridBagConstraints6.gridy = 3;
		gridBagConstraints6.gridwidth = 2;
		gridBagConstraints6.gridheight = 1;
		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.weightx = 1.0;
		gridBagConstraints6.weighty = 0.0;
		gridBagConstraints6.anchor = GridBagConstraints.WEST;
		gridBagConstraints6.insets = new Insets(10, 5, 0, 0);
		gridBagLayout6.setConstraints(this.bottomMarginField, gridBagConstraints6);
		marginsPanel.add(this.bottomMarginField);
		tabs.addTab(Labels.get(PageSetupDialog.texts[58]), marginsPanel);
		// Fit to page goes in row 2, duplex in row 3 and the color mode row in row 4 of this tab.
		final JPanel optionsPanel = new JPanel();
		final GridBagLayout gridBagLayout7 = new GridBagLayout();
		final GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		optionsPanel.setLayout(gridBagLayout7);
		(this.fitToPageCheckBox = new JCheckBox(Labels.get(PageSetupDialog.texts[56]))).setSelected(true);
		gridBagConstraints7.gridx = 2;
		gridBagConstraints7.gridy = 2;
		gridBagConstraints7.gridwidth = 1;
		gridBagConstraints7.gridheight = 1;
		gridBagConstraints7.fill = GridBagConstraints.NONE;
		gridBagConstraints7.weightx = 0.0;
		gridBagConstraints7.weighty = 0.0;
		gridBagConstraints7.anchor = GridBagConstraints.WEST;
		gridBagConstraints7.insets = new Insets(10, 20, 0, 0);
		gridBagLayout7.setConstraints(this.fitToPageCheckBox, gridBagConstraints7);
		optionsPanel.add(this.fitToPageCheckBox);
		final JPanel colorModePanel = new JPanel();
		final GridBagLayout gridBagLayout8 = new GridBagLayout();
		final GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		colorModePanel.setLayout(gridBagLayout8);
		final JLabel colorModeLabel = new JLabel(Labels.get(PageSetupDialog.texts[61]));
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 0;
		gridBagConstraints8.gridwidth = 1;
		gridBagConstraints8.gridheight = 1;
		gridBagConstraints8.fill = GridBagConstraints.NONE;
		gridBagConstraints8.weightx = 0.0;
		gridBagConstraints8.weighty = 0.0;
		gridBagConstraints8.anchor = GridBagConstraints.WEST;
		gridBagLayout8.setConstraints(colorModeLabel, gridBagConstraints8);
		colorModePanel.add(colorModeLabel);
		// The color items are label strings, so updateFields selects by that text and readFields
		// stores the selected text itself in PropertyStore.
		final String[] colorModes = { Labels.get(PageSetupDialog.texts[55]), Labels.get(PageSetupDialog.texts[63]) };
		this.colorModeCombo = new JComboBox(colorModes);
		gridBagConstraints8.gridx = 1;
		gridBagConstraints8.gridy = 0;
		gridBagConstraints8.gridwidth = 1;
		gridBagConstraints8.gridheight = 1;
		gridBagConstraints8.fill = GridBagConstraints.NONE;
		gridBagConstraints8.weightx = 0.0;
		gridBagConstraints8.weighty = 0.0;
		gridBagConstraints8.anchor = GridBagConstraints.WEST;
		gridBagConstraints8.insets = new Insets(0, 10, 0, 0);
		gridBagLayout8.setConstraints(this.colorModeCombo, gridBagConstraints8);
		colorModePanel.add(this.colorModeCombo);
		final JLabel colorModeHint = new JLabel(Labels.get(PageSetupDialog.texts[51]));
		gridBagConstraints8.gridx = 2;
		gridBagConstraints8.gridy = 0;
		gridBagConstraints8.gridwidth = 1;
		gridBagConstraints8.gridheight = 1;
		gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints8.weightx = 1.0;
		gridBagConstraints8.weighty = 1.0;
		gridBagConstraints8.anchor = GridBagConstraints.NORTH;
		gridBagConstraints8.insets = new Insets(0, 10, 0, 0);
		gridBagLayout8.setConstraints(colorModeHint, gridBagConstraints8);
		colorModePanel.add(colorModeHint);
		gridBagConstraints7.gridx = 2;
		gridBagConstraints7.gridy = 4;
		gridBagConstraints7.gridwidth = 1;
		gridBagConstraints7.gridheight = 1;
		gridBagConstraints7.fill = GridBagConstraints.NONE;
		gridBagConstraints7.weightx = 0.0;
		gridBagConstraints7.weighty = 0.0;
		gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints7.insets = new Insets(10, 22, 0, 0);
		gridBagLayout7.setConstraints(colorModePanel, gridBagConstraints7);
		optionsPanel.add(colorModePanel);
		this.duplexCheckBox = new JCheckBox(Labels.get(PageSetupDialog.texts[66]));
		gridBagConstraints7.gridx = 2;
		gridBagConstraints7.gridy = 3;
		gridBagConstraints7.gridwidth = 1;
		gridBagConstraints7.gridheight = 1;
		gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.weightx = 1.0;
		gridBagConstraints7.weighty = 0.0;
		gridBagConstraints7.anchor = GridBagConstraints.NORTH;
		gridBagConstraints7.insets = new Insets(10, 20, 0, 0);
		gridBagLayout7.setConstraints(this.duplexCheckBox, gridBagConstraints7);
		optionsPanel.add(this.duplexCheckBox);
		tabs.addTab(Labels.get(PageSetupDialog.texts[64]), optionsPanel);
		// The tabs take row 0 of the content panel and the button row takes row 1.
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagLayout.setConstraints(tabs, gridBagConstraints);
		contentPanel.add(tabs);
		final JPanel buttonPanel = new JPanel();
		final GridBagLayout gridBagLayout9 = new GridBagLayout();
		final GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		buttonPanel.setLayout(gridBagLayout9);
		// Buttons appear left to right as print, cancel, apply and preview, in columns 0 to 3.
		final JButton printButton = new JButton(Labels.get(PageSetupDialog.texts[67]));
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.gridwidth = 1;
		gridBagConstraints9.gridheight = 1;
		gridBagConstraints9.fill = GridBagConstraints.NONE;
		gridBagConstraints9.weightx = 0.0;
		gridBagConstraints9.weighty = 0.0;
		gridBagConstraints9.anchor = GridBagConstraints.NORTH;
		gridBagConstraints9.insets = new Insets(10, 7, 0, 7);
		gridBagLayout9.setConstraints(printButton, gridBagConstraints9);
		buttonPanel.add(printButton);
		final JButton cancelButton = new JButton(Labels.get(PageSetupDialog.texts[50]));
		gridBagConstraints9.gridx = 1;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.gridwidth = 1;
		gridBagConstraints9.gridheight = 1;
		gridBagConstraints9.fill = GridBagConstraints.NONE;
		gridBagConstraints9.weightx = 0.0;
		gridBagConstraints9.weighty = 0.0;
		gridBagConstraints9.anchor = GridBagConstraints.NORTH;
		gridBagConstraints9.insets = new Insets(10, 7, 0, 7);
		gridBagLayout9.setConstraints(cancelButton, gridBagConstraints9);
		buttonPanel.add(cancelButton);
		final JButton applyButton = new JButton(Labels.get(PageSetupDialog.texts[49]));
		gridBagConstraints9.gridx = 2;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.gridwidth = 1;
		gridBagConstraints9.gridheight = 1;
		gridBagConstraints9.fill = GridBagConstraints.NONE;
		gridBagConstraints9.weightx = 0.0;
		gridBagConstraints9.weighty = 0.0;
		gridBagConstraints9.anchor = GridBagConstraints.NORTH;
		gridBagConstraints9.insets = new Insets(10, 7, 0, 7);
		gridBagLayout9.setConstraints(applyButton, gridBagConstraints9);
		buttonPanel.add(applyButton);
		final JButton previewButton = new JButton(Labels.get(PageSetupDialog.texts[59]));
		gridBagConstraints9.gridx = 3;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.gridwidth = 1;
		gridBagConstraints9.gridheight = 1;
		gridBagConstraints9.fill = GridBagConstraints.NONE;
		gridBagConstraints9.weightx = 0.0;
		gridBagConstraints9.weighty = 0.0;
		gridBagConstraints9.anchor = GridBagConstraints.NORTH;
		gridBagConstraints9.insets = new Insets(10, 7, 0, 7);
		gridBagLayout9.setConstraints(previewButton, gridBagConstraints9);
		buttonPanel.add(previewButton);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagLayout.setConstraints(buttonPanel, gridBagConstraints);
		contentPanel.add(buttonPanel);
		// Each listener receives this instance; the package-level do* methods are how the private
		// actions are reached.
		applyButton.addActionListener(new PageSetupApplyListener(this));
		previewButton.addActionListener(new PageSetupPreviewListener(this));
		cancelButton.addActionListener(new PageSetupCancelListener(this));
		printButton.addActionListener(new PageSetupPrintListener(this));
		// The scale field's verifier is built with the bounds 1 and 100.
		this.scaleField.setInputVerifier(new RangeInputVerifier(1, 100));
		// show calls updateFields again right after this returns, so the first show fills the
		// widgets twice with the same values.
		this.updateFields();
		return contentPanel;
	}

	/**
	 * Copies the held settings into the widgets: the paper combo index from paperSizeIndex,
	 * margins as inches with at most two decimals, orientation from comparing paper width with
	 * height, and the size mode choosing the radio button and which stored value fills the size
	 * field.
	 */
	private void updateFields() {
        final int flag = AppFlags.flag;
        if (this.paperSizeIndex == null || this.paperSizeIndex.length() == 0) {
            this.paperSizeIndex = "";
        }
        // Integer.parseInt throws on non-numeric text; setSelectedIndex accepts -1 to clear the
        // selection and throws IllegalArgumentException for an index below that or past the last
        // item.
        final int selectedIndex = Integer.parseInt(this.paperSizeIndex);
        this.paperSizeCombo.setSelectedIndex(selectedIndex);
        final double pointsPerInch = 72.0;
        final double leftInches = this.leftMargin / pointsPerInch;
        final double topInches = this.topMargin / pointsPerInch;
        // The right margin is what is left of the paper width after the printable width and the
        // left margin. With width 612, printable 540 and left 36: (612 - 540 - 36) / 72 = 0.5
        // inches. A zero paper width shows 0.
        final double rightInches = (this.paperWidth == 0.0) ? 0.0 : ((this.paperWidth - this.printableWidth - this.leftMargin) / pointsPerInch);
        // Same rule vertically: height 792, printable 720 and top 54 give (792 - 720 - 54) / 72 =
        // 0.25 inches.
        final double bottomInches = (this.paperHeight - this.printableHeight - this.topMargin) / pointsPerInch;
        // At most two fraction digits and none forced, so 0.5 shows as 0.5, 1.0 as 1 and 0.3333 as
        // 0.33; the symbols come from the default locale.
        final DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(0);
        final String leftText = decimalFormat.format(leftInches);
        final String topText = decimalFormat.format(topInches);
        final String rightText = decimalFormat.format(rightInches);
        final String bottomText = decimalFormat.format(bottomInches);
        this.leftMarginField.setText(leftText);
        this.topMarginField.setText(topText);
        this.rightMarginField.setText(rightText);
        this.bottomMarginField.setText(bottomText);
        // Equal width and height count as portrait; only a strictly wider page selects landscape.
        if (this.paperWidth > this.paperHeight) {
            this.landscapeButton.setSelected(true);
            this.portraitButton.setSelected(false);
            if (flag != 0) {
                this.portraitButton.setSelected(true);
                this.landscapeButton.setSelected(false);
            }
        }
        else {
            this.portraitButton.setSelected(true);
            this.landscapeButton.setSelected(false);
        }
        // The custom-size choice depends on sizeMode matching the localized text that readFields
        // assigns in its custom branch.
        final boolean customSize = this.sizeMode.equals(Labels.get(PageSetupDialog.texts[38]));
        this.customSizeButton.setSelected(customSize);
        this.standardSizeButton.setSelected(!customSize);
        // The scale field is filled every time, even when standard size is selected.
        this.scaleField.setText(Integer.toString(this.scalePercent));
        // A mode equal to this entry shows customValue with unit index 1; any other mode shows
        // presetValue with unit index 0.
        if (this.sizeMode.equals(PageSetupDialog.texts[34])) {
            this.sizeValueField.setText(Integer.toString(this.customValue));
            this.sizeUnitCombo.setSelectedIndex(1);
            if (flag != 0) {
                this.sizeValueField.setText(Integer.toString(this.presetValue));
                this.sizeUnitCombo.setSelectedIndex(0);
            }
        }
        else {
            this.sizeValueField.setText(Integer.toString(this.presetValue));
            this.sizeUnitCombo.setSelectedIndex(0);
        }
        this.fitToPageCheckBox.setSelected(this.fitToPage);
        // On a non-editable combo, an item not among the choices leaves the current selection
        // unchanged.
        this.colorModeCombo.setSelectedItem(this.colorMode);
        this.duplexCheckBox.setSelected(this.duplex);
	}

	/**
	 * Reads the widgets back into the fields and, when every number parses, saves them all to
	 * PropertyStore, returning 0; otherwise returns -1. Each step has its own try so a failure in
	 * one is reported through showError while the rest still run. The fields of this instance are
	 * updated even when -1 is returned; only the saving is skipped.
	 */
	private int readFields() {
        final int flag = AppFlags.flag;
        int status = 0;
        double rightMargin = 0.0;
        double bottomMargin = 0.0;
        double leftMargin = 0.0;
        double topMargin = 0.0;
        int paperSizesIndex = 0;
        try {
            // The paper size is taken again from the list at the combo index so the swap below
            // starts from the listed values; with an empty list, the paper size already held is
            // used as it is.
            paperSizesIndex = this.paperSizeCombo.getSelectedIndex();
            if (PageSetupDialog.paperSizes.size() > 0) {
                // An index of -1 (no selection) or past the list end throws
                // IndexOutOfBoundsException, caught below, leaving the paper size unchanged.
                final PaperSize paperSize = PageSetupDialog.paperSizes.get(paperSizesIndex);
                this.paperWidth = paperSize.getWidth();
                this.paperHeight = paperSize.getHeight();
            }
        }
        catch (Exception ex) {
            showError(PageSetupDialog.texts[25], PageSetupDialog.texts[27] + ex.getClass().getName() + PageSetupDialog.texts[7] + ex.getMessage());
        }
        try {
            // Landscape with a positive width swaps the two sides, so 612 by 792 becomes 792 by
            // 612; copies becomes 0 in this case and 1 otherwise.
            if (this.landscapeButton.isSelected() && this.paperWidth > 0.0) {
                final double swappedWidth = this.paperWidth;
                this.paperWidth = this.paperHeight;
                this.paperHeight = swappedWidth;
                this.setCopies(0);
                if (flag != 0) {
                    this.setCopies(1);
                }
            }
            else {
                this.setCopies(1);
            }
        }
        catch (Exception ex) {
            showError(PageSetupDialog.texts[25], PageSetupDialog.texts[41] + ex.getClass().getName() + PageSetupDialog.texts[7] + ex.getMessage());
        }
        try {
            final String leftText = this.leftMarginField.getText();
            final String rightText = this.rightMarginField.getText();
            final String topText = this.topMarginField.getText();
            final String bottomText = this.bottomMarginField.getText();
            // Parsed in the order left, right, top, bottom: a bad value stops the rest, so the
            // margins before it keep their parsed values, the later ones stay 0.0, and status
            // becomes -1.
            try {
                leftMargin = Double.parseDouble(leftText);
                rightMargin = Double.parseDouble(rightText);
                topMargin = Double.parseDouble(topText);
                bottomMargin = Double.parseDouble(bottomText);
            }
            catch (NumberFormatException badNumber) {
                Log.warn(Labels.get(PageSetupDialog.texts[18]));
                status = -1;
            }
        }
        catch (Exception ex) {
            showError(PageSetupDialog.texts[25], PageSetupDialog.texts[29] + ex.getClass().getName() + PageSetupDialog.texts[7] + ex.getMessage());
        }
        // Margins are turned from inches into 72-per-inch units. With paper 612 by 792 and margins
        // left 0.5, right 0.5, top 1 and bottom 0.75, leftMargin is 36, topMargin 72,
        // printableWidth 612 - 36 - 36 = 540 and printableHeight 792 - 72 - 54 = 666.
        try {
            final double pointsPerInch = 72.0;
            this.leftMargin = leftMargin * pointsPerInch;
            this.topMargin = topMargin * pointsPerInch;
            // A zero or negative paper width gives a printable width of 0; margins that add up to
            // more than the paper give a negative printable size, which is stored as it is.
            this.printableWidth = ((this.paperWidth <= 0.0) ? 0.0 : (this.paperWidth - leftMargin * pointsPerInch - rightMargin * pointsPerInch));
            this.printableHeight = this.paperHeight - topMargin * pointsPerInch - bottomMargin * pointsPerInch;
        }
        catch (Exception ex) {
            showError(PageSetupDialog.texts[25], PageSetupDialog.texts[40] + ex.getClass().getName() + PageSetupDialog.texts[7] + ex.getMessage());
        }

        // Exactly one of three branches runs and each writes only its own value: the custom-size
        // button reads the scale field into scalePercent; otherwise unit index 0 reads the size
        // field into presetValue and any other index into customValue. Values not chosen keep what
        // was loaded.
        sizeModeBlock:
        {
            if (this.customSizeButton.isSelected()) {
                try {
                    this.sizeMode = Labels.get(PageSetupDialog.texts[38]);
                    final String scaleText = this.scaleField.getText();
                    try {
                        // A bad number keeps the previous scalePercent and marks the whole read as
                        // failed.
                        this.scalePercent = Integer.parseInt(scaleText);
                    }
                    catch (NumberFormatException badNumber) {
                        Log.warn(Labels.get(PageSetupDialog.texts[13]));
                        status = -1;
                    }
                    break sizeModeBlock;
                }
                catch (Exception ex) {
                    showError(PageSetupDialog.texts[25], PageSetupDialog.texts[37] + ex.getClass().getName() + PageSetupDialog.texts[7] + ex.getMessage());
                    if (flag == 0) {
                        break sizeModeBlock;
                    }
                }
            }

            // The size field is read once here and serves both remaining branches.
            final String sizeValueText = this.sizeValueField.getText();
            if (this.sizeUnitCombo.getSelectedIndex() == 0) {
                try {
                    this.sizeMode = PageSetupDialog.texts[35];
                    try {
                        this.presetValue = Integer.parseInt(sizeValueText);
                    }
                    catch (NumberFormatException badNumber) {
                        Log.warn(Labels.get(PageSetupDialog.texts[21]));
                        status = -1;
                    }
                    break sizeModeBlock;
                }
                catch (Exception ex) {
                    showError(PageSetupDialog.texts[25], PageSetupDialog.texts[11] + ex.getClass().getName() + PageSetupDialog.texts[7] + ex.getMessage());
                    if (flag == 0) {
                        break sizeModeBlock;
                    }
                }
            }
            try {
                this.sizeMode = PageSetupDialog.texts[34];
                try {
                    this.customValue = Integer.parseInt(sizeValueText);
                }
                catch (NumberFormatException badNumber) {
                    Log.warn(Labels.get(PageSetupDialog.texts[31]));
                    status = -1;
                }
            }
            catch (Exception ex) {
                showError(PageSetupDialog.texts[25], PageSetupDialog.texts[20] + ex.getClass().getName() + PageSetupDialog.texts[7] + ex.getMessage());
            }
        }

        // Read outside any try, as isSelected on a created check box takes no input to parse.
        this.fitToPage = this.fitToPageCheckBox.isSelected();
        try {
            // The cast holds because the color combo was built from a String array.
            this.colorMode = (String) this.colorModeCombo.getSelectedItem();
            this.duplex = this.duplexCheckBox.isSelected();
        }
        catch (Exception ex) {
            showError(PageSetupDialog.texts[25], PageSetupDialog.texts[19] + ex.getClass().getName() + PageSetupDialog.texts[7] + ex.getMessage());
        }

        // Saving happens only with status 0, so one bad number in the margins or size blocks every
        // value from reaching PropertyStore. The saved paper index is the one read at the start,
        // or 0 if reading it threw.
        if (status == 0) {
            PropertyStore.setValue(PageSetupDialog.texts[33], this.sizeMode);
            PropertyStore.setValue(PageSetupDialog.texts[39], Integer.toString(this.scalePercent));
            PropertyStore.setValue(PageSetupDialog.texts[24], Integer.toString(this.presetValue));
            PropertyStore.setValue(PageSetupDialog.texts[16], Integer.toString(this.customValue));
            PropertyStore.setValue(PageSetupDialog.texts[17], this.fitToPage ? "" : "");
            PropertyStore.setValue(PageSetupDialog.texts[22], this.colorMode);
            PropertyStore.setValue(PageSetupDialog.texts[30], this.duplex ? "" : "");
            PropertyStore.setValue(PageSetupDialog.texts[12], Double.toString(this.paperWidth));
            PropertyStore.setValue(PageSetupDialog.texts[15], Double.toString(this.paperHeight));
            PropertyStore.setValue(PageSetupDialog.texts[23], Double.toString(this.leftMargin));
            PropertyStore.setValue(PageSetupDialog.texts[14], Double.toString(this.topMargin));
            PropertyStore.setValue(PageSetupDialog.texts[28], Double.toString(this.printableWidth));
            PropertyStore.setValue(PageSetupDialog.texts[36], Double.toString(this.printableHeight));
            // Saves the copy count set by the orientation step above.
            PropertyStore.setValue(PageSetupDialog.texts[26], Integer.toString(this.copies));
            PropertyStore.setValue(PageSetupDialog.texts[32], Integer.toString(paperSizesIndex));
        }
        return status;
	}

	/**
	 * Saves, hides the frame and refreshes a visible preview; on failure the frame stays open with
	 * the entered text so it can be corrected, the warnings having gone to Log.
	 */
	private void applyChanges() {
		if (this.readFields() == 0) {
			this.close();
			// Shows page 0, lays the pages out, refreshes and shows the preview, in that order;
			// showPreview uses the same sequence.
			if (MainWindow.previewFrame != null && MainWindow.previewFrame.isVisible()) {
				MainWindow.previewFrame.showPage(0);
				MainWindow.previewFrame.layoutPages();
				MainWindow.previewFrame.refresh();
				MainWindow.previewFrame.setVisible(true);
			}
		}
	}

	/**
	 * Copies the snapshot's values back and hides the frame. Nothing is written to PropertyStore
	 * or the widgets, and the next show reloads from PropertyStore, replacing these values; copies
	 * is not among them. Requires lastDialog, which only exists after show has run.
	 */
	private void restoreFromPrevious() {
		this.leftMargin = this.lastDialog.getLeftMargin();
		this.topMargin = this.lastDialog.getTopMargin();
		this.printableHeight = this.lastDialog.getPrintableHeight();
		this.printableWidth = this.lastDialog.getPrintableWidth();
		this.paperWidth = this.lastDialog.getPaperWidth();
		this.paperHeight = this.lastDialog.getPaperHeight();
		this.paperSizeIndex = this.lastDialog.getPaperSizeIndex();
		this.sizeMode = this.lastDialog.getSizeMode();
		this.scalePercent = this.lastDialog.getScalePercent();
		this.presetValue = this.lastDialog.getPresetValue();
		this.customValue = this.lastDialog.getCustomValue();
		this.colorMode = this.lastDialog.getColorMode();
		this.duplex = this.lastDialog.isDuplex();
		this.fitToPage = this.lastDialog.isFitToPage();
		this.close();
	}

	/**
	 * Like applyChanges but keeps the frame open: a visible preview is refreshed in place,
	 * otherwise MainWindow.instance.openPreview() is called; nothing happens when readFields
	 * fails.
	 */
	private void showPreview() {
        if (this.readFields() == 0) {
            if (MainWindow.previewFrame != null && MainWindow.previewFrame.isVisible()) {
                MainWindow.previewFrame.showPage(0);
                MainWindow.previewFrame.layoutPages();
                MainWindow.previewFrame.refresh();
                MainWindow.previewFrame.setVisible(true);
                if (AppFlags.flag == 0) {
                    return;
                }
            }
            MainWindow.instance.openPreview();
        }
	}

	/**
	 * Saves the settings and then starts PrintJobRunner.run; the frame stays open, and nothing is
	 * printed when readFields returns -1.
	 */
	private void submit() {
		if (this.readFields() == 0) {
			PrintJobRunner.run();
		}
	}

	/**
	 * Loads the paper list first, then parses each stored value from PropertyStore.
	 * Integer.parseInt and Double.parseDouble throw on missing or non-numeric stored text, and
	 * nothing here catches it, so the exception reaches the constructor or show.
	 */
	private void loadSettings() {
		PageSetupDialog.paperSizes = loadPaperSizes();
		this.paperSizeIndex = PropertyStore.getValue(PageSetupDialog.texts[32]);
		this.paperWidth = Double.parseDouble(PropertyStore.getValue(PageSetupDialog.texts[12]));
		this.paperHeight = Double.parseDouble(PropertyStore.getValue(PageSetupDialog.texts[15]));
		this.leftMargin = Double.parseDouble(PropertyStore.getValue(PageSetupDialog.texts[23]));
		this.topMargin = Double.parseDouble(PropertyStore.getValue(PageSetupDialog.texts[14]));
		this.printableWidth = Double.parseDouble(PropertyStore.getValue(PageSetupDialog.texts[28]));
		this.printableHeight = Double.parseDouble(PropertyStore.getValue(PageSetupDialog.texts[36]));
		this.sizeMode = PropertyStore.getValue(PageSetupDialog.texts[33]);
		this.scalePercent = Integer.parseInt(PropertyStore.getValue(PageSetupDialog.texts[39]));
		this.presetValue = Integer.parseInt(PropertyStore.getValue(PageSetupDialog.texts[24]));
		this.customValue = Integer.parseInt(PropertyStore.getValue(PageSetupDialog.texts[16]));
		this.colorMode = PropertyStore.getValue(PageSetupDialog.texts[22]);
		this.duplex = PropertyStore.getValue(PageSetupDialog.texts[30]).equals("");
		this.fitToPage = PropertyStore.getValue(PageSetupDialog.texts[17]).equals("");
		this.copies = Integer.parseInt(PropertyStore.getValue(PageSetupDialog.texts[26]));
	}

	/**
	 * Reports by writing prefix, title, separator and message to the main window log; no dialog is
	 * shown. It is static so loadPaperSizes can use it too.
	 */
	private static void showError(final String title, final String message) {
		MainWindow.log(PageSetupDialog.texts[70] + title + PageSetupDialog.texts[71] + message);
	}

	// Entry points used by the button and window listeners.
	static void doApply(final PageSetupDialog dialog) {
		dialog.applyChanges();
	}

	static void doRestore(final PageSetupDialog dialog) {
		dialog.restoreFromPrevious();
	}

	static void doShowPreview(final PageSetupDialog dialog) {
		dialog.showPreview();
	}

	static void doSubmit(final PageSetupDialog dialog) {
		dialog.submit();
	}

	/**
	 * Changes the given array in place, XORing each character with a key chosen by its position
	 * modulo 5, so positions 2 and 7 use the same key; the result is interned, so equal texts
	 * share one String instance. An empty array gives an empty string.
	 */
	private static String xorToString(final char[] array) {
        for (int n = 0; n < array.length; ++n) {
            final char c = array[n];
            int n4;
            switch (n % 5) {
                case 0: {
                    n4 = 4;
                    break;
                }
                case 1: {
                    n4 = 73;
                    break;
                }
                case 2: {
                    n4 = 117;
                    break;
                }
                case 3: {
                    n4 = 21;
                    break;
                }
                default: {
                    n4 = 80;
                    break;
                }
            }
            array[n] = (char) (c ^ n4);
        }
        return new String(array).intern();
	}

	/**
	 * Returns an empty string's array at once, XORs the only character of a one-character string
	 * with 'P', and leaves longer strings unchanged. The early return matters because for an empty
	 * array the while body only continues and would never end.
	 */
	private static char[] toXorChars(final String s) {
        if (s.length() == 0) return s.toCharArray();
        final char[] charArray = s.toCharArray();
        final char[] array = charArray;
        while (array.length < 2) {
            if (array.length == 0) {
                continue;
            }
            final int n = 0;
            array[n] ^= 'P';
            return charArray;
        }
        return charArray;
	}

	static {
		// Fills the table in index order, each entry passing through toXorChars and then
		// xorToString; this runs during class initialization, before any static method or
		// constructor can read the table.
		texts = new String[] {
			xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")),
			xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")),
			xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")),
			xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")),
			xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")),
			xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")),
			xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")),
			xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")),
			xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")),
			xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")),
			xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")),
			xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")) };
		// Assigned here because the static final field has no initializer; the suffix goes through
		// the same two conversions as the table entries.
		dataPath = UiSupport.getDataDir() + xorToString(toXorChars(""));
		// Both lists start null, so paperSizes must be filled by loadPaperSizes, which every
		// constructor and show call runs, before getPaperNames or readFields read it.
		PageSetupDialog.paperSizes = null;
		PageSetupDialog.cachedPaperSizes = null;
	}
}
