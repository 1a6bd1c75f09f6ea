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

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

public class PageSetupDialog {
    private static final String dataPath;
    private int copies = 0;
	private PageSetupDialog lastDialog = null;
	private static ArrayList<PaperSize> paperSizes = null;
	private static ArrayList<PaperSize> cachedPaperSizes = null;
	private double leftMargin = 0.0;
	private double topMargin = 0.0;
	private double bottomMargin = 0.0;
	private double rightMargin = 0.0;
	private double paperWidth = 0.0;
	private double paperHeight = 0.0;
	private String paperSizeIndex = "";
	private String sizeMode = "";
	private int scalePercent = 0;
	private int presetValue = 0;
	private int customValue = 0;
	private String colorMode = "";
	private boolean duplex = false;
	private boolean fitToPage = false;
	private JFrame dialogFrame = null;
	private JFrame ownerFrame = null;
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
	private static final String[] texts;

	public PageSetupDialog() {
		this.loadSettings();
	}

	public static ArrayList<PaperSize> loadPaperSizes() {
        final int flag = AppFlags.flag;
        String s = PageSetupDialog.texts[6];
        PageSetupDialog.paperSizes = new ArrayList<PaperSize>();
        try {
            FileReader input = null;
            try {
                input = new FileReader(PageSetupDialog.dataPath);
            }
            catch (FileNotFoundException ex2) {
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
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            final Document doc = builder.build(source);
            final Element element = doc.getRootElement();
            final List list = element.getChildren(PageSetupDialog.texts[8]);
            final int size = list.size();
            int i = 0;
            while (true) {
                if (i < size) {
                    final Element element2 = (Element) list.get(i);
                    final Attribute index = element2.getAttribute(PageSetupDialog.texts[0]);
                    if (flag != 0) {
                        break;
                    }
                    String s2 = "";
                    if (index != null) {
                        s2 = index.getValue();
                        if (flag != 0) {
                            s2 = "";
                        }
                    }
                    String s3 = "";
                    final Attribute name = element2.getAttribute(PageSetupDialog.texts[3]);
                    if (name != null) {
                        s3 = name.getValue();
                        if (flag != 0) {
                            s3 = "";
                        }
                    }
                    String value = "";
                    final Attribute attribute = element2.getAttribute(PageSetupDialog.texts[2]);
                    if (attribute != null) {
                        value = attribute.getValue();
                        if (flag != 0) {
                            value = "";
                        }
                    }
                    final int parseInt = Integer.parseInt(value);
                    String value2 = "";
                    final Attribute attribute2 = element2.getAttribute(PageSetupDialog.texts[4]);
                    if (attribute2 != null) {
                        value2 = attribute2.getValue();
                        if (flag != 0) {
                            value2 = "";
                        }
                    }
                    final int parseInt2 = Integer.parseInt(value2);
                    final PaperSize paperSize = new PaperSize(s2, s3, parseInt, parseInt2);
                    PageSetupDialog.paperSizes.add(paperSize);
                    ++i;
                    if (flag == 0) {
                        continue;
                    }
                }
                showError(PageSetupDialog.texts[6], PageSetupDialog.texts[9] + PageSetupDialog.paperSizes.size());
                break;
            }
        }
        catch (Exception ex) {
            Log.error(ex.getMessage());
            showError(PageSetupDialog.texts[6], PageSetupDialog.texts[5] + ex.getMessage() + PageSetupDialog.texts[7] + ex.getClass().getName());
        }
        if (null != PageSetupDialog.paperSizes && PageSetupDialog.paperSizes.size() > 0) {
            PageSetupDialog.cachedPaperSizes = PageSetupDialog.paperSizes;
        }
        return PageSetupDialog.paperSizes;
	}

	public int getCopies() {
		return this.copies;
	}

	public void setCopies(final int copies) {
		this.copies = copies;
	}

	public double getLeftMargin() {
		return this.leftMargin;
	}

	public double getTopMargin() {
		return this.topMargin;
	}

	public double getBottomMargin() {
		return this.bottomMargin;
	}

	public double getRightMargin() {
		return this.rightMargin;
	}

	public double getPaperHeight() {
		return this.paperHeight;
	}

	public double getPaperWidth() {
		return this.paperWidth;
	}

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

	public void close() {
		if (null != this.dialogFrame) {
			this.dialogFrame.setVisible(false);
		}
		if (null != this.ownerFrame) {
			this.ownerFrame.validate();
			this.ownerFrame.repaint();
		}
	}

	public int show(final JFrame ownerFrame) {
		this.ownerFrame = ownerFrame;
		if (this.dialogFrame == null) {
			this.dialogFrame = new JFrame(Labels.get(PageSetupDialog.texts[10]));
			this.dialogFrame.setDefaultCloseOperation(2);
			this.dialogFrame.setIconImage(new ImageIcon(UiSupport.getIcon()).getImage());
			this.dialogFrame.addWindowListener(new PageWindowListener(this));
			this.dialogFrame.setContentPane(this.createContentPanel());
			final double n = 35.0;
			final Point location = MainWindow.instance.getLocation();
			final double x = location.getX();
			final double y = location.getY();
			this.dialogFrame.setLocation((int)(x + n), (int)(y + n));
			final double n2 = UiSupport.isSupportedLocale() ? 1.2 : 1.0;
			final int n3 = (int)(350.0f * UiSupport.getScale() * n2);
			final int n4 = (int)(290.0f * UiSupport.getScale());
			this.dialogFrame.setSize(n3, n4);
		}
		this.loadSettings();
		this.updateFields();
		this.dialogFrame.setVisible(true);
		this.dialogFrame.validate();
		this.lastDialog = new PageSetupDialog();
		return 0;
	}

	private Vector<String> getPaperNames() {
		final int n = AppFlags.flag;
		final Vector<String> vector = new Vector<String>();
		final int size = PageSetupDialog.paperSizes.size();
		int n2 = 0;
		while (true) {
			final int n3 = n2;
			final int n4 = size;
			final Vector<String> vector2 = vector;
			if (n3 >= n4) {
				break;
			}
			final PaperSize paperSize = PageSetupDialog.paperSizes.get(n2);
			if (n != 0) {
				return vector2;
			}
			vector2.add(paperSize.getName());
			++n2;
			if (n != 0) {
				break;
			}
		}
		return vector;
	}

	private JPanel createContentPanel() {
		final JPanel component = new JPanel();
		final GridBagLayout gridBagLayout = new GridBagLayout();
		final GridBagConstraints gridBagConstraints = new GridBagConstraints();
		component.setLayout(gridBagLayout);
		final JTabbedPane component2 = new JTabbedPane();
		final JPanel component3 = new JPanel();
		final ButtonGroup buttonGroup = new ButtonGroup();
		final GridBagLayout gridBagLayout2 = new GridBagLayout();
		final GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		component3.setLayout(gridBagLayout2);
		final JLabel component4 = new JLabel(Labels.get(PageSetupDialog.texts[42]));
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.gridwidth = 1;
		gridBagConstraints2.gridheight = 1;
		gridBagConstraints2.fill = 0;
		gridBagConstraints2.weightx = 0.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.anchor = 17;
		gridBagConstraints2.insets = new Insets(15, 5, 0, 0);
		gridBagLayout2.setConstraints(component4, gridBagConstraints2);
		component3.add(component4);
		final JLabel component5 = new JLabel(Labels.get(PageSetupDialog.texts[57]));
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.gridwidth = 1;
		gridBagConstraints2.gridheight = 1;
		gridBagConstraints2.fill = 0;
		gridBagConstraints2.weightx = 0.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.anchor = 17;
		gridBagConstraints2.insets = new Insets(10, 5, 0, 0);
		gridBagLayout2.setConstraints(component5, gridBagConstraints2);
		component3.add(component5);
		final JLabel component6 = new JLabel(Labels.get(PageSetupDialog.texts[53]));
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 3;
		gridBagConstraints2.gridwidth = 1;
		gridBagConstraints2.gridheight = 1;
		gridBagConstraints2.fill = 0;
		gridBagConstraints2.weightx = 0.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.anchor = 17;
		gridBagConstraints2.insets = new Insets(10, 5, 0, 0);
		gridBagLayout2.setConstraints(component6, gridBagConstraints2);
		component3.add(component6);
		this.paperSizeCombo = new JComboBox(this.getPaperNames());
		gridBagConstraints2.gridx = 2;
		gridBagConstraints2.gridy = 1;
		gridBagConstraints2.gridwidth = 1;
		gridBagConstraints2.gridheight = 1;
		gridBagConstraints2.fill = 0;
		gridBagConstraints2.weightx = 0.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.anchor = 17;
		gridBagConstraints2.insets = new Insets(15, 0, 0, 0);
		gridBagLayout2.setConstraints(this.paperSizeCombo, gridBagConstraints2);
		component3.add(this.paperSizeCombo);
		this.customSizeButton = new JRadioButton(Labels.get(PageSetupDialog.texts[48]) + " ");
		buttonGroup.add(this.customSizeButton);
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 4;
		gridBagConstraints2.gridwidth = 1;
		gridBagConstraints2.gridheight = 1;
		gridBagConstraints2.fill = 0;
		gridBagConstraints2.weightx = 0.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.anchor = 17;
		gridBagConstraints2.insets = new Insets(10, 15, 0, 0);
		gridBagLayout2.setConstraints(this.customSizeButton, gridBagConstraints2);
		component3.add(this.customSizeButton);
		(this.standardSizeButton = new JRadioButton(Labels.get(PageSetupDialog.texts[45]))).setSelected(true);
		buttonGroup.add(this.standardSizeButton);
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 5;
		gridBagConstraints2.gridwidth = 1;
		gridBagConstraints2.gridheight = 1;
		gridBagConstraints2.fill = 0;
		gridBagConstraints2.weightx = 0.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.anchor = 17;
		gridBagConstraints2.insets = new Insets(3, 15, 20, 0);
		gridBagLayout2.setConstraints(this.standardSizeButton, gridBagConstraints2);
		component3.add(this.standardSizeButton);
		final JPanel component7 = new JPanel();
		final ButtonGroup buttonGroup2 = new ButtonGroup();
		final GridBagLayout gridBagLayout3 = new GridBagLayout();
		final GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		component7.setLayout(gridBagLayout3);
		(this.portraitButton = new JRadioButton(Labels.get(PageSetupDialog.texts[54]))).setSelected(true);
		buttonGroup2.add(this.portraitButton);
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.gridwidth = 3;
		gridBagConstraints3.gridheight = 1;
		gridBagConstraints3.fill = 0;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.weighty = 0.0;
		gridBagConstraints3.anchor = 17;
		gridBagLayout3.setConstraints(this.portraitButton, gridBagConstraints3);
		component7.add(this.portraitButton);
		this.landscapeButton = new JRadioButton(Labels.get(PageSetupDialog.texts[43]));
		buttonGroup2.add(this.landscapeButton);
		gridBagConstraints3.gridx = 3;
		gridBagConstraints3.gridy = 0;
		gridBagConstraints3.gridwidth = 2;
		gridBagConstraints3.gridheight = 1;
		gridBagConstraints3.fill = 0;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.weighty = 0.0;
		gridBagConstraints3.anchor = 17;
		gridBagConstraints3.insets = new Insets(0, 15, 0, 0);
		gridBagLayout3.setConstraints(this.landscapeButton, gridBagConstraints3);
		component7.add(this.landscapeButton);
		gridBagConstraints2.gridx = 2;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.gridwidth = 1;
		gridBagConstraints2.gridheight = 1;
		gridBagConstraints2.fill = 0;
		gridBagConstraints2.weightx = 0.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.anchor = 18;
		gridBagConstraints2.insets = new Insets(10, 0, 0, 0);
		gridBagLayout2.setConstraints(component7, gridBagConstraints2);
		component3.add(component7);
		final JPanel component8 = new JPanel();
		final GridBagLayout gridBagLayout4 = new GridBagLayout();
		final GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		component8.setLayout(gridBagLayout4);
		this.scaleField = new JTextField();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.gridwidth = 1;
		gridBagConstraints4.gridheight = 1;
		gridBagConstraints4.fill = 2;
		gridBagConstraints4.weightx = 1.0;
		gridBagConstraints4.weighty = 0.0;
		gridBagConstraints4.anchor = 17;
		gridBagConstraints4.insets = new Insets(0, 5, 0, 0);
		gridBagLayout4.setConstraints(this.scaleField, gridBagConstraints4);
		component8.add(this.scaleField);
		final JLabel component9 = new JLabel(Labels.get(PageSetupDialog.texts[52]));
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.gridy = 0;
		gridBagConstraints4.gridwidth = 1;
		gridBagConstraints4.gridheight = 1;
		gridBagConstraints4.fill = 0;
		gridBagConstraints4.weightx = 0.0;
		gridBagConstraints4.weighty = 0.0;
		gridBagConstraints4.anchor = 17;
		gridBagConstraints4.insets = new Insets(0, 5, 0, 0);
		gridBagLayout4.setConstraints(component9, gridBagConstraints4);
		component8.add(component9);
		gridBagConstraints2.gridx = 2;
		gridBagConstraints2.gridy = 4;
		gridBagConstraints2.gridwidth = 1;
		gridBagConstraints2.gridheight = 1;
		gridBagConstraints2.fill = 2;
		gridBagConstraints2.weightx = 0.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.anchor = 18;
		gridBagConstraints2.insets = new Insets(10, 0, 0, 0);
		gridBagLayout2.setConstraints(component8, gridBagConstraints2);
		component3.add(component8);
		final JPanel component10 = new JPanel();
		final GridBagLayout gridBagLayout5 = new GridBagLayout();
		final GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		component10.setLayout(gridBagLayout5);
		this.sizeValueField = new JTextField();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 0;
		gridBagConstraints5.gridwidth = 1;
		gridBagConstraints5.gridheight = 1;
		gridBagConstraints5.fill = 2;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 0.0;
		gridBagConstraints5.anchor = 17;
		gridBagConstraints5.insets = new Insets(0, 5, 20, 0);
		gridBagLayout5.setConstraints(this.sizeValueField, gridBagConstraints5);
		component10.add(this.sizeValueField);
		final String[] array = { Labels.get(PageSetupDialog.texts[69]), Labels.get(PageSetupDialog.texts[65]) };
		this.sizeUnitCombo = new JComboBox(array);
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.gridy = 0;
		gridBagConstraints5.gridwidth = 1;
		gridBagConstraints5.gridheight = 1;
		gridBagConstraints5.fill = 2;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 0.0;
		gridBagConstraints5.anchor = 17;
		gridBagConstraints5.insets = new Insets(0, 5, 20, 0);
		gridBagLayout5.setConstraints(this.sizeUnitCombo, gridBagConstraints5);
		component10.add(this.sizeUnitCombo);
		gridBagConstraints2.gridx = 2;
		gridBagConstraints2.gridy = 5;
		gridBagConstraints2.gridwidth = 1;
		gridBagConstraints2.gridheight = 1;
		gridBagConstraints2.fill = 2;
		gridBagConstraints2.weightx = 0.0;
		gridBagConstraints2.weighty = 0.0;
		gridBagConstraints2.anchor = 18;
		gridBagConstraints2.insets = new Insets(3, 0, 0, 0);
		gridBagLayout2.setConstraints(component10, gridBagConstraints2);
		component3.add(component10);
		component2.addTab(Labels.get(PageSetupDialog.texts[68]), component3);
		final JPanel component11 = new JPanel();
		final GridBagLayout gridBagLayout6 = new GridBagLayout();
		final GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		component11.setLayout(gridBagLayout6);
		final JLabel component12 = new JLabel(Labels.get(PageSetupDialog.texts[46]));
		gridBagConstraints6.gridx = 2;
		gridBagConstraints6.gridy = 1;
		gridBagConstraints6.gridwidth = 5;
		gridBagConstraints6.gridheight = 1;
		gridBagConstraints6.fill = 0;
		gridBagConstraints6.weightx = 0.0;
		gridBagConstraints6.weighty = 0.0;
		gridBagConstraints6.anchor = 17;
		gridBagConstraints6.insets = new Insets(10, 10, 10, 0);
		gridBagLayout6.setConstraints(component12, gridBagConstraints6);
		component11.add(component12);
		final JLabel component13 = new JLabel(Labels.get(PageSetupDialog.texts[47]));
		gridBagConstraints6.gridx = 2;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.gridwidth = 2;
		gridBagConstraints6.gridheight = 1;
		gridBagConstraints6.fill = 0;
		gridBagConstraints6.weightx = 0.0;
		gridBagConstraints6.weighty = 0.0;
		gridBagConstraints6.anchor = 11;
		gridBagConstraints6.insets = new Insets(10, 15, 0, 0);
		gridBagLayout6.setConstraints(component13, gridBagConstraints6);
		component11.add(component13);
		final JLabel component14 = new JLabel(Labels.get(PageSetupDialog.texts[60]));
		gridBagConstraints6.gridx = 2;
		gridBagConstraints6.gridy = 3;
		gridBagConstraints6.gridwidth = 2;
		gridBagConstraints6.gridheight = 1;
		gridBagConstraints6.fill = 0;
		gridBagConstraints6.weightx = 0.0;
		gridBagConstraints6.weighty = 0.0;
		gridBagConstraints6.anchor = 17;
		gridBagConstraints6.insets = new Insets(10, 15, 0, 0);
		gridBagLayout6.setConstraints(component14, gridBagConstraints6);
		component11.add(component14);
		this.leftMarginField = new JTextField();
		gridBagConstraints6.gridx = 4;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.gridwidth = 3;
		gridBagConstraints6.gridheight = 1;
		gridBagConstraints6.fill = 2;
		gridBagConstraints6.weightx = 1.0;
		gridBagConstraints6.weighty = 0.0;
		gridBagConstraints6.anchor = 17;
		gridBagConstraints6.insets = new Insets(10, 5, 0, 0);
		gridBagLayout6.setConstraints(this.leftMarginField, gridBagConstraints6);
		component11.add(this.leftMarginField);
		this.topMarginField = new JTextField();
		gridBagConstraints6.gridx = 4;
		gridBagConstraints6.gridy = 3;
		gridBagConstraints6.gridwidth = 3;
		gridBagConstraints6.gridheight = 1;
		gridBagConstraints6.fill = 2;
		gridBagConstraints6.weightx = 1.0;
		gridBagConstraints6.weighty = 0.0;
		gridBagConstraints6.anchor = 17;
		gridBagConstraints6.insets = new Insets(10, 5, 0, 0);
		gridBagLayout6.setConstraints(this.topMarginField, gridBagConstraints6);
		component11.add(this.topMarginField);
		final JLabel component15 = new JLabel(Labels.get(PageSetupDialog.texts[62]));
		gridBagConstraints6.gridx = 7;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.gridwidth = 2;
		gridBagConstraints6.gridheight = 1;
		gridBagConstraints6.fill = 0;
		gridBagConstraints6.weightx = 0.0;
		gridBagConstraints6.weighty = 0.0;
		gridBagConstraints6.anchor = 17;
		gridBagConstraints6.insets = new Insets(10, 15, 0, 0);
		gridBagLayout6.setConstraints(component15, gridBagConstraints6);
		component11.add(component15);
		final JLabel component16 = new JLabel(Labels.get(PageSetupDialog.texts[44]));
		gridBagConstraints6.gridx = 7;
		gridBagConstraints6.gridy = 3;
		gridBagConstraints6.gridwidth = 2;
		gridBagConstraints6.gridheight = 1;
		gridBagConstraints6.fill = 0;
		gridBagConstraints6.weightx = 0.0;
		gridBagConstraints6.weighty = 0.0;
		gridBagConstraints6.anchor = 17;
		gridBagConstraints6.insets = new Insets(10, 15, 0, 0);
		gridBagLayout6.setConstraints(component16, gridBagConstraints6);
		component11.add(component16);
		this.rightMarginField = new JTextField();
		gridBagConstraints6.gridx = 9;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.gridwidth = 2;
		gridBagConstraints6.gridheight = 1;
		gridBagConstraints6.fill = 2;
		gridBagConstraints6.weightx = 1.0;
		gridBagConstraints6.weighty = 0.0;
		gridBagConstraints6.anchor = 17;
		gridBagConstraints6.insets = new Insets(10, 5, 0, 0);
		gridBagLayout6.setConstraints(this.rightMarginField, gridBagConstraints6);
		component11.add(this.rightMarginField);
		this.bottomMarginField = new JTextField();
		gridBagConstraints6.gridx = 9;
		gridBagConstraints6.gridy = 3;
		gridBagConstraints6.gridwidth = 2;
		gridBagConstraints6.gridheight = 1;
		gridBagConstraints6.fill = 2;
		gridBagConstraints6.weightx = 1.0;
		gridBagConstraints6.weighty = 0.0;
		gridBagConstraints6.anchor = 17;
		gridBagConstraints6.insets = new Insets(10, 5, 0, 0);
		gridBagLayout6.setConstraints(this.bottomMarginField, gridBagConstraints6);
		component11.add(this.bottomMarginField);
		component2.addTab(Labels.get(PageSetupDialog.texts[58]), component11);
		final JPanel component17 = new JPanel();
		final GridBagLayout gridBagLayout7 = new GridBagLayout();
		final GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		component17.setLayout(gridBagLayout7);
		(this.fitToPageCheckBox = new JCheckBox(Labels.get(PageSetupDialog.texts[56]))).setSelected(true);
		gridBagConstraints7.gridx = 2;
		gridBagConstraints7.gridy = 2;
		gridBagConstraints7.gridwidth = 1;
		gridBagConstraints7.gridheight = 1;
		gridBagConstraints7.fill = 0;
		gridBagConstraints7.weightx = 0.0;
		gridBagConstraints7.weighty = 0.0;
		gridBagConstraints7.anchor = 17;
		gridBagConstraints7.insets = new Insets(10, 20, 0, 0);
		gridBagLayout7.setConstraints(this.fitToPageCheckBox, gridBagConstraints7);
		component17.add(this.fitToPageCheckBox);
		final JPanel component18 = new JPanel();
		final GridBagLayout gridBagLayout8 = new GridBagLayout();
		final GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
		component18.setLayout(gridBagLayout8);
		final JLabel component19 = new JLabel(Labels.get(PageSetupDialog.texts[61]));
		gridBagConstraints8.gridx = 0;
		gridBagConstraints8.gridy = 0;
		gridBagConstraints8.gridwidth = 1;
		gridBagConstraints8.gridheight = 1;
		gridBagConstraints8.fill = 0;
		gridBagConstraints8.weightx = 0.0;
		gridBagConstraints8.weighty = 0.0;
		gridBagConstraints8.anchor = 17;
		gridBagLayout8.setConstraints(component19, gridBagConstraints8);
		component18.add(component19);
		final String[] array2 = { Labels.get(PageSetupDialog.texts[55]), Labels.get(PageSetupDialog.texts[63]) };
		this.colorModeCombo = new JComboBox(array2);
		gridBagConstraints8.gridx = 1;
		gridBagConstraints8.gridy = 0;
		gridBagConstraints8.gridwidth = 1;
		gridBagConstraints8.gridheight = 1;
		gridBagConstraints8.fill = 0;
		gridBagConstraints8.weightx = 0.0;
		gridBagConstraints8.weighty = 0.0;
		gridBagConstraints8.anchor = 17;
		gridBagConstraints8.insets = new Insets(0, 10, 0, 0);
		gridBagLayout8.setConstraints(this.colorModeCombo, gridBagConstraints8);
		component18.add(this.colorModeCombo);
		final JLabel component20 = new JLabel(Labels.get(PageSetupDialog.texts[51]));
		gridBagConstraints8.gridx = 2;
		gridBagConstraints8.gridy = 0;
		gridBagConstraints8.gridwidth = 1;
		gridBagConstraints8.gridheight = 1;
		gridBagConstraints8.fill = 2;
		gridBagConstraints8.weightx = 1.0;
		gridBagConstraints8.weighty = 1.0;
		gridBagConstraints8.anchor = 11;
		gridBagConstraints8.insets = new Insets(0, 10, 0, 0);
		gridBagLayout8.setConstraints(component20, gridBagConstraints8);
		component18.add(component20);
		gridBagConstraints7.gridx = 2;
		gridBagConstraints7.gridy = 4;
		gridBagConstraints7.gridwidth = 1;
		gridBagConstraints7.gridheight = 1;
		gridBagConstraints7.fill = 0;
		gridBagConstraints7.weightx = 0.0;
		gridBagConstraints7.weighty = 0.0;
		gridBagConstraints7.anchor = 18;
		gridBagConstraints7.insets = new Insets(10, 22, 0, 0);
		gridBagLayout7.setConstraints(component18, gridBagConstraints7);
		component17.add(component18);
		this.duplexCheckBox = new JCheckBox(Labels.get(PageSetupDialog.texts[66]));
		gridBagConstraints7.gridx = 2;
		gridBagConstraints7.gridy = 3;
		gridBagConstraints7.gridwidth = 1;
		gridBagConstraints7.gridheight = 1;
		gridBagConstraints7.fill = 2;
		gridBagConstraints7.weightx = 1.0;
		gridBagConstraints7.weighty = 0.0;
		gridBagConstraints7.anchor = 11;
		gridBagConstraints7.insets = new Insets(10, 20, 0, 0);
		gridBagLayout7.setConstraints(this.duplexCheckBox, gridBagConstraints7);
		component17.add(this.duplexCheckBox);
		component2.addTab(Labels.get(PageSetupDialog.texts[64]), component17);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.fill = 0;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.anchor = 17;
		gridBagLayout.setConstraints(component2, gridBagConstraints);
		component.add(component2);
		final JPanel component21 = new JPanel();
		final GridBagLayout gridBagLayout9 = new GridBagLayout();
		final GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
		component21.setLayout(gridBagLayout9);
		final JButton component22 = new JButton(Labels.get(PageSetupDialog.texts[67]));
		gridBagConstraints9.gridx = 0;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.gridwidth = 1;
		gridBagConstraints9.gridheight = 1;
		gridBagConstraints9.fill = 0;
		gridBagConstraints9.weightx = 0.0;
		gridBagConstraints9.weighty = 0.0;
		gridBagConstraints9.anchor = 11;
		gridBagConstraints9.insets = new Insets(10, 7, 0, 7);
		gridBagLayout9.setConstraints(component22, gridBagConstraints9);
		component21.add(component22);
		final JButton component23 = new JButton(Labels.get(PageSetupDialog.texts[50]));
		gridBagConstraints9.gridx = 1;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.gridwidth = 1;
		gridBagConstraints9.gridheight = 1;
		gridBagConstraints9.fill = 0;
		gridBagConstraints9.weightx = 0.0;
		gridBagConstraints9.weighty = 0.0;
		gridBagConstraints9.anchor = 11;
		gridBagConstraints9.insets = new Insets(10, 7, 0, 7);
		gridBagLayout9.setConstraints(component23, gridBagConstraints9);
		component21.add(component23);
		final JButton component24 = new JButton(Labels.get(PageSetupDialog.texts[49]));
		gridBagConstraints9.gridx = 2;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.gridwidth = 1;
		gridBagConstraints9.gridheight = 1;
		gridBagConstraints9.fill = 0;
		gridBagConstraints9.weightx = 0.0;
		gridBagConstraints9.weighty = 0.0;
		gridBagConstraints9.anchor = 11;
		gridBagConstraints9.insets = new Insets(10, 7, 0, 7);
		gridBagLayout9.setConstraints(component24, gridBagConstraints9);
		component21.add(component24);
		final JButton component25 = new JButton(Labels.get(PageSetupDialog.texts[59]));
		gridBagConstraints9.gridx = 3;
		gridBagConstraints9.gridy = 0;
		gridBagConstraints9.gridwidth = 1;
		gridBagConstraints9.gridheight = 1;
		gridBagConstraints9.fill = 0;
		gridBagConstraints9.weightx = 0.0;
		gridBagConstraints9.weighty = 0.0;
		gridBagConstraints9.anchor = 11;
		gridBagConstraints9.insets = new Insets(10, 7, 0, 7);
		gridBagLayout9.setConstraints(component25, gridBagConstraints9);
		component21.add(component25);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.fill = 2;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.anchor = 11;
		gridBagLayout.setConstraints(component21, gridBagConstraints);
		component.add(component21);
		component24.addActionListener(new ApplyListener2(this));
		component25.addActionListener(new PrintListener(this));
		component23.addActionListener(new CancelListener2(this));
		component22.addActionListener(new OkListener2(this));
		this.scaleField.setInputVerifier(new RangeInputVerifier(1, 100));
		this.updateFields();
		return component;
	}

	private void updateFields() {
        final int n = AppFlags.flag;
        if (this.paperSizeIndex == null || this.paperSizeIndex.length() == 0) {
            this.paperSizeIndex = "";
        }
        final int int1 = Integer.parseInt(this.paperSizeIndex);
        this.paperSizeCombo.setSelectedIndex(int1);
        final double n2 = 72.0;
        final double n3 = this.leftMargin / n2;
        final double n4 = this.topMargin / n2;
        final double n5 = (this.paperWidth == 0.0) ? 0.0 : ((this.paperWidth - this.rightMargin - this.leftMargin) / n2);
        final double n6 = (this.paperHeight - this.bottomMargin - this.topMargin) / n2;
        final DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(0);
        final String format = decimalFormat.format(n3);
        final String format2 = decimalFormat.format(n4);
        final String format3 = decimalFormat.format(n5);
        final String format4 = decimalFormat.format(n6);
        this.leftMarginField.setText(format);
        this.topMarginField.setText(format2);
        this.rightMarginField.setText(format3);
        this.bottomMarginField.setText(format4);
        if (this.paperWidth > this.paperHeight) {
            this.landscapeButton.setSelected(true);
            this.portraitButton.setSelected(false);
            if (n != 0) {
                this.portraitButton.setSelected(true);
                this.landscapeButton.setSelected(false);
            }
        }
        else {
            this.portraitButton.setSelected(true);
            this.landscapeButton.setSelected(false);
        }
        final boolean equals = this.sizeMode.equals(Labels.get(PageSetupDialog.texts[38]));
        this.customSizeButton.setSelected(equals);
        this.standardSizeButton.setSelected(!equals);
        this.scaleField.setText(Integer.toString(this.scalePercent));
        if (this.sizeMode.equals(PageSetupDialog.texts[34])) {
            this.sizeValueField.setText(Integer.toString(this.customValue));
            this.sizeUnitCombo.setSelectedIndex(1);
            if (n != 0) {
                this.sizeValueField.setText(Integer.toString(this.presetValue));
                this.sizeUnitCombo.setSelectedIndex(0);
            }
        }
        else {
            this.sizeValueField.setText(Integer.toString(this.presetValue));
            this.sizeUnitCombo.setSelectedIndex(0);
        }
        this.fitToPageCheckBox.setSelected(this.fitToPage);
        this.colorModeCombo.setSelectedItem(this.colorMode);
        this.duplexCheckBox.setSelected(this.duplex);
	}

	private int readFields() {
        final int n = AppFlags.flag;
        final String s = PageSetupDialog.texts[25];
        int n2 = 0;
        double rightMargin = 0.0;
        double bottomMargin = 0.0;
        double leftMargin = 0.0;
        double topMargin = 0.0;
        int paperSizesIndex = 0;
        try {
            paperSizesIndex = this.paperSizeCombo.getSelectedIndex();
            if (PageSetupDialog.paperSizes.size() > 0) {
                final PaperSize paperSize = PageSetupDialog.paperSizes.get(paperSizesIndex);
                this.paperWidth = paperSize.getWidth();
                this.paperHeight = paperSize.getHeight();
            }
        }
        catch (Exception ex) {
            showError(PageSetupDialog.texts[25], PageSetupDialog.texts[27] + ex.getClass().getName() + PageSetupDialog.texts[7] + ex.getMessage());
        }
        try {
            if (this.landscapeButton.isSelected() && this.paperWidth > 0.0) {
                final double paperWidth2 = this.paperWidth;
                this.paperWidth = this.paperHeight;
                this.paperHeight = paperWidth2;
                this.setCopies(0);
                if (n != 0) {
                    this.setCopies(1);
                }
            }
            else {
                this.setCopies(1);
            }
        }
        catch (Exception ex2) {
            showError(PageSetupDialog.texts[25], PageSetupDialog.texts[41] + ex2.getClass().getName() + PageSetupDialog.texts[7] + ex2.getMessage());
        }
        try {
            final String text = this.leftMarginField.getText();
            final String text2 = this.rightMarginField.getText();
            final String text3 = this.topMarginField.getText();
            final String text4 = this.bottomMarginField.getText();
            try {
                leftMargin = Double.parseDouble(text);
                rightMargin = Double.parseDouble(text2);
                topMargin = Double.parseDouble(text3);
                bottomMargin = Double.parseDouble(text4);
            }
            catch (NumberFormatException ex3) {
                Log.warn(Labels.get(PageSetupDialog.texts[18]));
                n2 = -1;
            }
        }
        catch (Exception ex4) {
            showError(PageSetupDialog.texts[25], PageSetupDialog.texts[29] + ex4.getClass().getName() + PageSetupDialog.texts[7] + ex4.getMessage());
        }
        try {
            final double n3 = 72.0;
            this.leftMargin = leftMargin * n3;
            this.topMargin = topMargin * n3;
            this.rightMargin = ((this.paperWidth <= 0.0) ? 0.0 : (this.paperWidth - leftMargin * n3 - rightMargin * n3));
            this.bottomMargin = this.paperHeight - topMargin * n3 - bottomMargin * n3;
        }
        catch (Exception ex5) {
            showError(PageSetupDialog.texts[25], PageSetupDialog.texts[40] + ex5.getClass().getName() + PageSetupDialog.texts[7] + ex5.getMessage());
        }

        sizeModeBlock:
        {
            if (this.customSizeButton.isSelected()) {
                try {
                    this.sizeMode = Labels.get(PageSetupDialog.texts[38]);
                    final String text5 = this.scaleField.getText();
                    try {
                        this.scalePercent = Integer.parseInt(text5);
                    }
                    catch (NumberFormatException ex6) {
                        Log.warn(Labels.get(PageSetupDialog.texts[13]));
                        n2 = -1;
                    }
                    break sizeModeBlock;
                }
                catch (Exception ex7) {
                    showError(PageSetupDialog.texts[25], PageSetupDialog.texts[37] + ex7.getClass().getName() + PageSetupDialog.texts[7] + ex7.getMessage());
                    if (n == 0) {
                        break sizeModeBlock;
                    }
                }
            }

            final String text6 = this.sizeValueField.getText();
            if (this.sizeUnitCombo.getSelectedIndex() == 0) {
                try {
                    this.sizeMode = PageSetupDialog.texts[35];
                    try {
                        this.presetValue = Integer.parseInt(text6);
                    }
                    catch (NumberFormatException ex8) {
                        Log.warn(Labels.get(PageSetupDialog.texts[21]));
                        n2 = -1;
                    }
                    break sizeModeBlock;
                }
                catch (Exception ex9) {
                    showError(PageSetupDialog.texts[25], PageSetupDialog.texts[11] + ex9.getClass().getName() + PageSetupDialog.texts[7] + ex9.getMessage());
                    if (n == 0) {
                        break sizeModeBlock;
                    }
                }
            }
            try {
                this.sizeMode = PageSetupDialog.texts[34];
                try {
                    this.customValue = Integer.parseInt(text6);
                }
                catch (NumberFormatException ex10) {
                    Log.warn(Labels.get(PageSetupDialog.texts[31]));
                    n2 = -1;
                }
            }
            catch (Exception ex11) {
                showError(PageSetupDialog.texts[25], PageSetupDialog.texts[20] + ex11.getClass().getName() + PageSetupDialog.texts[7] + ex11.getMessage());
            }
        }

        this.fitToPage = this.fitToPageCheckBox.isSelected();
        try {
            this.colorMode = (String) this.colorModeCombo.getSelectedItem();
            this.duplex = this.duplexCheckBox.isSelected();
        }
        catch (Exception ex12) {
            showError(PageSetupDialog.texts[25], PageSetupDialog.texts[19] + ex12.getClass().getName() + PageSetupDialog.texts[7] + ex12.getMessage());
        }

        if (n2 == 0) {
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
            PropertyStore.setValue(PageSetupDialog.texts[28], Double.toString(this.rightMargin));
            PropertyStore.setValue(PageSetupDialog.texts[36], Double.toString(this.bottomMargin));
            PropertyStore.setValue(PageSetupDialog.texts[26], Integer.toString(this.copies));
            PropertyStore.setValue(PageSetupDialog.texts[32], Integer.toString(paperSizesIndex));
        }
        return n2;
	}

	private void applyChanges() {
		if (this.readFields() == 0) {
			this.close();
			if (MainWindow.previewFrame != null && MainWindow.previewFrame.isVisible()) {
				MainWindow.previewFrame.showPage(0);
				MainWindow.previewFrame.layoutPages();
				MainWindow.previewFrame.refresh();
				MainWindow.previewFrame.setVisible(true);
			}
		}
	}

	private void restoreFromPrevious() {
		this.leftMargin = this.lastDialog.getLeftMargin();
		this.topMargin = this.lastDialog.getTopMargin();
		this.bottomMargin = this.lastDialog.getBottomMargin();
		this.rightMargin = this.lastDialog.getRightMargin();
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

	private void printPage() {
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

	private void submit() {
		if (this.readFields() == 0) {
			PrintJobRunner.run();
		}
	}

	private void loadSettings() {
		PageSetupDialog.paperSizes = loadPaperSizes();
		this.paperSizeIndex = PropertyStore.getValue(PageSetupDialog.texts[32]);
		this.paperWidth = Double.parseDouble(PropertyStore.getValue(PageSetupDialog.texts[12]));
		this.paperHeight = Double.parseDouble(PropertyStore.getValue(PageSetupDialog.texts[15]));
		this.leftMargin = Double.parseDouble(PropertyStore.getValue(PageSetupDialog.texts[23]));
		this.topMargin = Double.parseDouble(PropertyStore.getValue(PageSetupDialog.texts[14]));
		this.rightMargin = Double.parseDouble(PropertyStore.getValue(PageSetupDialog.texts[28]));
		this.bottomMargin = Double.parseDouble(PropertyStore.getValue(PageSetupDialog.texts[36]));
		this.sizeMode = PropertyStore.getValue(PageSetupDialog.texts[33]);
		this.scalePercent = Integer.parseInt(PropertyStore.getValue(PageSetupDialog.texts[39]));
		this.presetValue = Integer.parseInt(PropertyStore.getValue(PageSetupDialog.texts[24]));
		this.customValue = Integer.parseInt(PropertyStore.getValue(PageSetupDialog.texts[16]));
		this.colorMode = PropertyStore.getValue(PageSetupDialog.texts[22]);
		this.duplex = PropertyStore.getValue(PageSetupDialog.texts[30]).equals("");
		this.fitToPage = PropertyStore.getValue(PageSetupDialog.texts[17]).equals("");
		this.copies = Integer.parseInt(PropertyStore.getValue(PageSetupDialog.texts[26]));
	}

	private static void showError(final String s, final String str) {
		MainWindow.log(PageSetupDialog.texts[70] + s + PageSetupDialog.texts[71] + str);
	}

	// Entry points used by the button and window listeners.
	static void doApply(final PageSetupDialog dialog) {
		dialog.applyChanges();
	}

	static void doRestore(final PageSetupDialog dialog) {
		dialog.restoreFromPrevious();
	}

	static void doPrintPage(final PageSetupDialog dialog) {
		dialog.printPage();
	}

	static void doSubmit(final PageSetupDialog dialog) {
		dialog.submit();
	}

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
		dataPath = UiSupport.getDataDir() + xorToString(toXorChars(""));
		PageSetupDialog.paperSizes = null;
		PageSetupDialog.cachedPaperSizes = null;
	}
}
