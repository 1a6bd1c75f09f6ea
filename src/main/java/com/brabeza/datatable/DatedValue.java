/*
 * Holds a date, trimmed text, a float value and an int code. Instances sort by date through
 * compareTo, but equals and hashCode use only code. Two values with the same date can therefore
 * compare as 0 while being unequal, and sorted and hashed collections will group them differently.
 */
package com.brabeza.datatable;

import java.util.Date;

public class DatedValue implements Comparable
{
	private Date date;
	private float value;
	private String text;
	private int code;

	private static final String[] labels = {
		decode(""),
		decode("")
	};

	public DatedValue(Date d, String t, float f, int i)
	{
		date = d;

		// Null text stays null, and toString then prints it as "null".
		if (t != null)
			text = t.trim();

		value = f;
		code = i;
	}

	public Date getDate()
	{
		return date;
	}

	public String getText()
	{
		return text;
	}

	public float getValue()
	{
		return value;
	}

	@Override
	public String toString()
	{
		// labels[1] serves as the separator both between text and date and between date and value.
		return labels[0]+text+labels[1]+date+labels[1]+value+"";
	}

	@Override
	public int compareTo(Object object)
	{
		// A non-DatedValue argument throws ClassCastException, and a null date on either side
		// throws NullPointerException.
		DatedValue value = (DatedValue)object;
		return date.compareTo(value.date);
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		if (o == null || getClass() != o.getClass())
			return false;

		DatedValue that = (DatedValue)o;

		return code == that.code;
	}

	@Override
	public int hashCode()
	{
		return code;
	}

	// XOR-decodes an obfuscated literal with a five-value rolling key
	private static String decode(String src)
	{
		if (src.length() == 0) return src;
		char[] chars = src.toCharArray();
		int i = 0;

		do {
			int key;

			switch (i % 5) {
				case 0:
					key = 57;
					break;
				case 1:
					key = 51;
					break;
				case 2:
					key = 47;
					break;
				case 3:
					key = 50;
					break;
				default:
					key = 61;
					break;
			}

			chars[i] ^= key;
			i++;
		} while (i < chars.length);

		return new String(chars).intern();
	}
}
