/*
 * Panels built from this class are pinned to one size, because their preferred and maximum sizes
 * match, and they are left-aligned so they line up inside an enclosing BoxLayout. Every add helper
 * goes through addComponent, which puts a square rigid spacer before each part except the first
 * when the gap is positive. Each helper returns the new widget, so callers keep a handle to read
 * or wire it.
 */
package com.brabeza.datatable;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A panel of a fixed size that lays its parts out along one axis, with an
 * optional gap between them; the add methods create, add and return a part.
 */
public class FixedSizeBox extends JPanel
{
	private final int gap;

	public FixedSizeBox(Dimension size, int axis)
	{
		this(size, axis, 0);
	}

	public FixedSizeBox(Dimension size, int axis, int gap)
	{
		this.gap = gap;
		setLayout(new BoxLayout(this, axis));
		setPreferredSize(size);
		setMaximumSize(size);
		setAlignmentX(Component.LEFT_ALIGNMENT);
	}

	public void addComponent(Component component)
	{
		// With gap 4, adding three parts gives part, 4x4 spacer, part, 4x4 spacer, part; a zero or
		// negative gap adds no spacers.
		if (gap > 0 && getComponentCount() > 0)
			add(Box.createRigidArea(new Dimension(gap, gap)));

		add(component);
	}

	public void addComponents(Component[] components)
	{
		for (Component component : components)
			addComponent(component);
	}

	public JLabel addLabel(String text)
	{
		return addIconLabel(text, null);
	}

	public JLabel addIconLabel(String text, ImageIcon icon)
	{
		JLabel label = new JLabel(text, icon, JLabel.LEADING);
		addComponent(label);
		return label;
	}

	public JRadioButton addRadioButton(String text, boolean selected)
	{
		JRadioButton button = new JRadioButton(text, selected);
		// The action command is the button's text, so a ButtonGroup selection's command names the
		// chosen option.
		button.setActionCommand(text);
		addComponent(button);
		return button;
	}

	public JCheckBox addCheckBox(String text, boolean selected)
	{
		JCheckBox box = new JCheckBox(text, selected);
		addComponent(box);
		return box;
	}

	public JComboBox addComboBox(Vector items, String selected)
	{
		JComboBox box = new JComboBox(items);
		box.setSelectedItem(selected);
		addComponent(box);
		return box;
	}

	public NumberField addNumberField(String text, int min, int max, int columns)
	{
		NumberField field = new NumberField(text, min, max, columns);
		addComponent(field);
		return field;
	}
}
