/*
 * get and translate both return the key unchanged. The separators vector is filled once at class
 * load with dash, slash and dot, in that order.
 */
package com.brabeza.datatable;

import java.io.File;
import java.util.Vector;

/**
 * Label lookup and text constants. Every label key of the program is hidden,
 * so there is no label text to look up: a key stands for itself.
 */
public class Labels
{
	public static final String PATH_SEPARATOR = File.separator;
	public static final Vector<String> dateSeparators = new Vector<String>();

	static
	{
		dateSeparators.add("-");
		dateSeparators.add("/");
		dateSeparators.add(".");
	}

	public static String get(String key)
	{
		return key;
	}

	public static String translate(String key)
	{
		return get(key);
	}

	// the index of the value in the array, or -1
	public static int indexOf(String[] array, String value)
	{
		// Linear scan by equals; the first of duplicate values wins, and a null element throws.
		for (int i = 0; i < array.length; i++)
			if (array[i].equals(value))
				return i;

		return -1;
	}
}
