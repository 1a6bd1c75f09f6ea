/*
 * Builds a vertical view with a button bar on top of a scrolling RecordList, and passes refresh
 * and show-entry requests on to that list. initView must run first, because getView, getList,
 * refresh and showEntry use fields that stay null until then. The two buttons' listeners receive
 * this panel, and setEntry also goes through showEntry to the list.
 */
package com.brabeza.datatable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.brabeza.RecordEntry;
import com.brabeza.UpdateEvent;

public class ResultsPanel implements RecordView, UpdateListener {
    RecordList listPanel = null;
    JScrollPane scrollPane = null;
    Box contentBox = null;
    /**
     * Each entry is looked up through Labels when the class loads, and the array is public so
     * other classes can read the resolved texts.
     */
    static public String[] messages = {
            Labels.get(decode(unmask(""))),
            Labels.get(decode(unmask(""))),
            Labels.get(decode(unmask(""))),
            Labels.get(decode(unmask(""))),
            Labels.get(decode(unmask(""))),
            Labels.get(decode(unmask(""))),
            Labels.get(decode(unmask(""))),
            Labels.get(decode(unmask(""))),
            Labels.get(decode(unmask(""))),
            Labels.get(decode(unmask(""))),
            Labels.get(decode(unmask(""))),
            Labels.get(decode(unmask("")))};
    /**
     * The button captions are shown exactly as decoded, without a Labels lookup.
     */
    private static final String[] buttonLabels = {
            decode(unmask("")),
            decode(unmask(""))};

    public void initView() {
        // The content box is what getView returns, so it must exist before the view is placed in a
        // container.
        contentBox = Box.createVerticalBox();
        listPanel = new RecordList();
        listPanel.initialize();
        scrollPane = new JScrollPane(listPanel);
        // BoxLayout aligns children by their alignmentX, so the scroll pane and the button bar
        // both use the left edge to line up.
        scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);

        JPanel panel = createButtonBar();
        contentBox.add(panel);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        contentBox.add(scrollPane);
    }

    private JPanel createButtonBar() {
        JPanel panel = new ButtonBarPanel(this);
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.setOpaque(true);
        panel.setBackground(Color.WHITE);

        Box box = Box.createHorizontalBox();
        // A 15-pixel strut comes before each button, and the glue after the last one pushes both
        // buttons to the left end of the bar.
        box.add(Box.createHorizontalStrut(15));

        JButton button = new JButton(buttonLabels[0]);
        // The listener gets this panel, so a press can call back into refresh.
        button.addActionListener(new RefreshListener(this));
        box.add(button);

        box.add(Box.createHorizontalStrut(15));

        button = new JButton(buttonLabels[1]);
        button.addActionListener(new ShowEntryListener(this));
        box.add(button);

        box.add(Box.createHorizontalGlue());
        panel.add(box);
        panel.setAlignmentX(Component.LEFT_ALIGNMENT);
        return panel;
    }

    public void refresh() {
        // Throws NullPointerException if called before initView, because listPanel starts as null.
        listPanel.refresh();
    }

    public void showEntry(RecordEntry entry) {
        listPanel.showEntry(entry);
    }

    public JComponent getView() {
        return contentBox;
    }

    public int getViewType() {
        return 4;
    }

    public RecordList getList() {
        return listPanel;
    }

    public void setEntry(RecordEntry entry)
            throws OutOfMemoryError, Exception {
        // Delegates to showEntry, so this call and a direct showEntry call behave the same.
        showEntry(entry);
    }

    public void onUpdate(UpdateEvent evt) {
    }

    // Reverses the extra mask applied to single-character stored strings.
    private static char[] unmask(String s) {
        // Only one-character inputs get this extra XOR with 0x28. Other lengths pass through to
        // decode unchanged.
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x28;
        }
        return chars;
    }

    // XOR-decodes stored strings with a repeating five-value key.
    private static String decode(char[] chars) {
        // Characters are XORed in place with key i mod 5, so the sixth character reuses the first
        // key. The result is interned.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 104;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 60;
                    break;
                default:
                    key = 40;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
