/*
 * Accepts a text component only when its trimmed text parses as an int from min to max, both
 * inclusive. Swing asks verify before it lets focus leave the field.
 */
package com.brabeza.datatable;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Lets the focus leave a text field only while it holds a whole number within min..max.
 */
public class RangeInputVerifier extends InputVerifier
{
	private final int min;
	private final int max;

	public RangeInputVerifier(int min, int max)
	{
		this.min = min;
		this.max = max;
	}

	@Override
	public boolean verify(JComponent input)
	{
		try {
			int value = Integer.parseInt(((JTextComponent) input).getText().trim());
			// With 1..100, "1" and "100" pass, while "0", "101" and "ten" fail.
			return value >= min && value <= max;
		}
		catch (NumberFormatException ex) {
			return false;
		}
	}
}
