/*
 * A DocumentFilter builds the text a change would produce and rejects the change unless that text
 * is empty, or 1 to 9 digits not above max. RangeInputVerifier then checks min..max when the focus
 * leaves.
 */
package com.brabeza.datatable;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field that takes digits only, up to max, and lets the focus go only within min..max.
 */
public class NumberField extends JTextField
{
	public NumberField(String text, int min, int max, int columns)
	{
		super(columns);
		((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
			@Override
			public void replace(FilterBypass fb, int offset, int length, String insert, AttributeSet attrs) throws BadLocationException
			{
				String old = fb.getDocument().getText(0, fb.getDocument().getLength());
				String next = old.substring(0, offset) + (insert == null ? "" : insert) + old.substring(offset + length);

				// At most nine digits keeps parseInt from overflowing; with max 100, typing 5
				// after "10" gives "105", so the keystroke is dropped.
				if (next.length() == 0 || next.matches("\\d{1,9}") && Integer.parseInt(next) <= max)
					super.replace(fb, offset, length, insert, attrs);
			}
		});
		setInputVerifier(new RangeInputVerifier(min, max));
		// setText runs after the filter is installed, so the initial text passes through it as
		// well.
		setText(text);
	}
}
