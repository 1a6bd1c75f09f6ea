/*
 * Keeps a table from format code (a DateFormatInfo ordinal) to a FormatInfo holding two pattern
 * variants, and formats dates with those patterns. The static initializer builds every pattern,
 * mostly from pieces in encodedStrings joined by a separator read from PropertyStore.
 * rebuildFormats rereads the separator and rebuilds only the patterns that use it. Lookups take a
 * code and a choice string f, which FormatInfo.getPattern uses to pick a variant. Several methods
 * read PropertyStore.dispatchFlag and MainWindow.orderFlag, static state shared with other classes
 * that changes what they return.
 */
package com.brabeza.datatable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import com.brabeza.DateFormatInfo;
import com.brabeza.DateOrder;

public class DateFormats
{
	/**
	 * A HashMap, so getDateValues and getDefaultFormat walk the entries in hash order, not enum
	 * order.
	 */
	private static HashMap<Integer, FormatInfo> defaults;
	/**
	 * Updated by rebuildFormats; the patterns built from it change only when that runs.
	 */
	private static String separator;

	/**
	 * Each int constant is a DateFormatInfo ordinal. The string pairs after each are its first and
	 * second pattern variants, passed to FormatInfo in that order.
	 */
	public static final int DMY_HH_MM;
	public static String dmyHHMM;
	public static String mdyHHMM;
	public static final int DMY;
	public static String dmy;
	public static String mdy;

	public static final int LONG_M_Y_HH_MM;
	public static String longMYhhmmDMY;
	public static String longMYhhmmMDY;
	public static final int LONG_M_Y;
	public static String longMYDMY;
	public static String longMYMDY;

	public static final int SHORT_M_HH_MM;
	public static String shortMhhmmDMY;
	public static String shortMhhmmMDY;

	public static final int SHORT_M_Y;
	public static String shortMYDMY;
	public static String shortMYMDY;

	public static final int LONG_M;
	public static String longMDMY;
	public static String longMMDY;

	public static final int SHORT_M;
	public static String shortMDMY;
	public static String shortMMDY;

	public static final int EEE_DMY_HH_MM;
	public static String eeedmyhhmmDMY;
	public static String eeedmyhhmmMDY;

	public static final int EEE_DMY;
	public static String eeedmyDMY;
	public static String eeedmyMDY;

	public static final int EEE_M_Y;
	public static String eeemYDMY;
	public static String eeemYMDY;

	public static final int EEE_HH_MM;
	public static String eeeHhmmDMY;

	public static final int D_M;
	public static String dm;
	public static String md;

	public static final int D;
	public static String d;

	public static final int HH_MM;
	public static String hhmm;

	public static final int EEE_D_SHORT_M;
	public static String eeedShortMDMY;
	public static String eeedShortMMDY;

	public static final int EEE_D_M;
	public static String eeedmDMY;
	public static String eeedmMDY;

	public static final int EEE_D;
	public static String eeed;

	public static final int D_M_Y_4;
	public static String dmyy4DMY;
	public static String dmyy4MDY;

	public static final int Y_M_D;
	public static String yyyymmdd;

	private static final int DEFAULT;
	/**
	 * Static initializers run in textual order, so this array must stay above the static block
	 * that indexes it. The static block and rebuildFormats index entries 2 to 9; the remaining
	 * methods index 0, 1 and 10 to 12.
	 */
	private static final String[] encodedStrings = {
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars(""))
	};

	static
	{
		defaults = new HashMap<Integer, FormatInfo>();
		// The separator is read first because every joined pattern below uses it.
		separator = PropertyStore.getValue(encodedStrings[4]);

		DMY_HH_MM = DateFormatInfo.DD_MM_YY_HH_MM.getValue();
		// The first variant puts piece 6 before piece 3 and the second swaps them; the last piece
		// stays in place.
		dmyHHMM = encodedStrings[6]+separator+encodedStrings[3]+separator+encodedStrings[8];
		mdyHHMM = encodedStrings[3]+separator+encodedStrings[6]+separator+encodedStrings[8];
		DMY = DateFormatInfo.DD_MM_YY.getValue();
		dmy = encodedStrings[6]+separator+encodedStrings[3]+separator+encodedStrings[2];
		mdy = encodedStrings[3]+separator+encodedStrings[6]+separator+encodedStrings[2];
		LONG_M_Y_HH_MM = DateFormatInfo.DD_MMMMM_YYYY_HH_MM.getValue();
		// Patterns taken whole, with no separator, are fixed at class load and never rebuilt.
		longMYhhmmDMY = decodeString(toXorChars(""));
		longMYhhmmMDY = decodeString(toXorChars(""));
		LONG_M_Y = DateFormatInfo.DD_MMMMM_YYYY.getValue();
		longMYDMY = decodeString(toXorChars(""));
		longMYMDY = decodeString(toXorChars(""));
		SHORT_M_HH_MM = DateFormatInfo.DD_MMM_HH_MM.getValue();
		shortMhhmmDMY = decodeString(toXorChars(""));
		shortMhhmmMDY = decodeString(toXorChars(""));
		SHORT_M_Y = DateFormatInfo.DD_MMM_YY.getValue();
		shortMYDMY = decodeString(toXorChars(""));
		shortMYMDY = decodeString(toXorChars(""));
		LONG_M = DateFormatInfo.DD_MMMMM.getValue();
		longMDMY = decodeString(toXorChars(""));
		longMMDY = decodeString(toXorChars(""));
		SHORT_M = DateFormatInfo.DD_MMM.getValue();
		shortMDMY = decodeString(toXorChars(""));
		shortMMDY = decodeString(toXorChars(""));
		EEE_DMY_HH_MM = DateFormatInfo.EEE_DD_MM_YY_HH_MM.getValue();
		eeedmyhhmmDMY = encodedStrings[9]+separator+encodedStrings[3]+separator+encodedStrings[8];
		// The second variant of the weekday patterns starts from piece 5 instead of piece 9.
		eeedmyhhmmMDY = encodedStrings[5]+separator+encodedStrings[6]+separator+encodedStrings[8];
		EEE_DMY = DateFormatInfo.EEE_DD_MM_YY.getValue();
		eeedmyDMY = encodedStrings[9]+separator+encodedStrings[3]+separator+encodedStrings[2];
		eeedmyMDY = encodedStrings[5]+separator+encodedStrings[6]+separator+encodedStrings[2];
		EEE_M_Y = DateFormatInfo.EEE_DD_MMM_YY.getValue();
		eeemYDMY = decodeString(toXorChars(""));
		eeemYMDY = decodeString(toXorChars(""));
		EEE_HH_MM = DateFormatInfo.EEE_HH_MM.getValue();
		eeeHhmmDMY = decodeString(toXorChars(""));
		D_M = DateFormatInfo.DD_MM.getValue();
		dm = encodedStrings[6]+separator+encodedStrings[3];
		md = encodedStrings[3]+separator+encodedStrings[6];
		D = DateFormatInfo.DD.getValue();
		d = encodedStrings[6];
		HH_MM = DateFormatInfo.HH_MM.getValue();
		hhmm = decodeString(toXorChars(""));
		EEE_D_SHORT_M = DateFormatInfo.EEE_DD_MMM.getValue();
		eeedShortMDMY = decodeString(toXorChars(""));
		eeedShortMMDY = decodeString(toXorChars(""));
		EEE_D_M = DateFormatInfo.EEE_DD_MM.getValue();
		eeedmDMY = encodedStrings[9]+separator+encodedStrings[3];
		eeedmMDY = encodedStrings[5]+separator+encodedStrings[6];
		EEE_D = DateFormatInfo.EEE_DD.getValue();
		eeed = encodedStrings[9];
		D_M_Y_4 = DateFormatInfo.DD_MM_YYYY.getValue();
		dmyy4DMY = encodedStrings[6]+separator+encodedStrings[3]+separator+encodedStrings[7];
		dmyy4MDY = encodedStrings[3]+separator+encodedStrings[6]+separator+encodedStrings[7];
		Y_M_D = DateFormatInfo.YYYY_MM_DD.getValue();
		yyyymmdd = encodedStrings[7]+separator+encodedStrings[3]+separator+encodedStrings[6];

		// The DMY entry getDefaultPattern falls back to.
		DEFAULT = DMY;

		// Each FormatInfo also keeps its own code, so getDefaultFormat can return it.
		defaults.put(DMY_HH_MM, new FormatInfo(dmyHHMM, mdyHHMM, DMY_HH_MM));
		defaults.put(DMY, new FormatInfo(dmy, mdy, DMY));

		defaults.put(LONG_M_Y_HH_MM, new FormatInfo(longMYhhmmDMY, longMYhhmmMDY, LONG_M_Y_HH_MM));
		defaults.put(LONG_M_Y, new FormatInfo(longMYDMY, longMYMDY, LONG_M_Y));

		defaults.put(SHORT_M_HH_MM, new FormatInfo(shortMhhmmDMY, shortMhhmmMDY, SHORT_M_HH_MM));
		defaults.put(SHORT_M_Y, new FormatInfo(shortMYDMY, shortMYMDY, SHORT_M_Y));

		defaults.put(LONG_M, new FormatInfo(longMDMY, longMMDY, LONG_M));
		defaults.put(SHORT_M, new FormatInfo(shortMDMY, shortMMDY, SHORT_M));

		defaults.put(EEE_DMY_HH_MM, new FormatInfo(eeedmyhhmmDMY, eeedmyhhmmMDY, EEE_DMY_HH_MM));
		defaults.put(EEE_DMY, new FormatInfo(eeedmyDMY, eeedmyMDY, EEE_DMY));

		defaults.put(EEE_M_Y, new FormatInfo(eeemYDMY, eeemYMDY, EEE_M_Y));
		// These five codes, EEE_HH_MM, D, HH_MM, EEE_D and Y_M_D, use the same pattern for both
		// variants, so the choice f does not change their output.
		defaults.put(EEE_HH_MM, new FormatInfo(eeeHhmmDMY, eeeHhmmDMY, EEE_HH_MM));

		defaults.put(D_M, new FormatInfo(dm, md, D_M));
		defaults.put(D, new FormatInfo(d, d, D));
		defaults.put(HH_MM, new FormatInfo(hhmm, hhmm, HH_MM));

		defaults.put(EEE_D_SHORT_M, new FormatInfo(eeedShortMDMY, eeedShortMMDY, EEE_D_SHORT_M));
		defaults.put(EEE_D_M, new FormatInfo(eeedmDMY, eeedmMDY, EEE_D_M));
		defaults.put(EEE_D, new FormatInfo(eeed, eeed, EEE_D));

		defaults.put(D_M_Y_4, new FormatInfo(dmyy4DMY, dmyy4MDY, D_M_Y_4));
		defaults.put(Y_M_D, new FormatInfo(yyyymmdd, yyyymmdd, Y_M_D));
	}

	static void rebuildFormats()
	{
		// Read before the rebuild; when it is nonzero, the call ends by flipping
		// MainWindow.orderFlag.
		boolean doMoreCycles = PropertyStore.dispatchFlag != 0;

		// Rereading the separator lets a changed setting take effect; the put calls replace only
		// the entries built from it.
		separator = PropertyStore.getValue(encodedStrings[4]);

		dmyHHMM = encodedStrings[6]+separator+encodedStrings[3]+separator+encodedStrings[8];
		mdyHHMM = encodedStrings[3]+separator+encodedStrings[6]+separator+encodedStrings[8];
		defaults.put(DMY_HH_MM, new FormatInfo(dmyHHMM, mdyHHMM, DMY_HH_MM));

		dmy = encodedStrings[6]+separator+encodedStrings[3]+separator+encodedStrings[2];
		mdy = encodedStrings[3]+separator+encodedStrings[6]+separator+encodedStrings[2];
		defaults.put(DMY, new FormatInfo(dmy, mdy, DMY));

		eeedmyhhmmDMY = encodedStrings[9]+separator+encodedStrings[3]+separator+encodedStrings[8];
		eeedmyhhmmMDY = encodedStrings[5]+separator+encodedStrings[6]+separator+encodedStrings[8];
		defaults.put(EEE_DMY_HH_MM, new FormatInfo(eeedmyhhmmDMY,
				eeedmyhhmmMDY, EEE_DMY_HH_MM));

		eeedmyDMY = encodedStrings[9]+separator+encodedStrings[3]+separator+encodedStrings[2];
		eeedmyMDY = encodedStrings[5]+separator+encodedStrings[6]+separator+encodedStrings[2];
		defaults.put(EEE_DMY, new FormatInfo(eeedmyDMY, eeedmyMDY, EEE_DMY));

		dm = encodedStrings[6]+separator+encodedStrings[3];
		md = encodedStrings[3]+separator+encodedStrings[6];
		defaults.put(D_M, new FormatInfo(dm, md, D_M));

		eeedmDMY = encodedStrings[9]+separator+encodedStrings[3];
		eeedmMDY = encodedStrings[5]+separator+encodedStrings[6];
		defaults.put(EEE_D_M, new FormatInfo(eeedmDMY, eeedmMDY, EEE_D_M));

		dmyy4DMY = encodedStrings[6]+separator+encodedStrings[3]+separator+encodedStrings[7];
		dmyy4MDY = encodedStrings[3]+separator+encodedStrings[6]+separator+encodedStrings[7];
		defaults.put(D_M_Y_4, new FormatInfo(dmyy4DMY, dmyy4MDY, D_M_Y_4));

		yyyymmdd = encodedStrings[7]+separator+encodedStrings[3]+separator+encodedStrings[6];
		defaults.put(Y_M_D, new FormatInfo(yyyymmdd, yyyymmdd, Y_M_D));

		if (doMoreCycles)
			MainWindow.orderFlag = !MainWindow.orderFlag;
	}

	static String getPattern(int calendarCode, String f)
	{
		FormatInfo formatInfo = defaults.get(calendarCode);

		// An unknown code falls back to dmy, whatever f is.
		if (null == formatInfo)
			return dmy;

		return formatInfo.getPattern(f);
	}

	static Vector<String> getDateValues(Date d, String f)
	{
		boolean doMoreCycles = PropertyStore.dispatchFlag != 0;

		// Rebuilt first so the values use the current separator.
		rebuildFormats();

		Vector<String> values = new Vector<String>();

		// With dispatchFlag at 0, this adds one formatted value per entry, twenty in hash order.
		// Otherwise it breaks at the first entry and the vector stays empty.
		for (Object o: defaults.values()) {
			FormatInfo formatInfo = (FormatInfo)o;

			if (!doMoreCycles) {
				values.add(getDateValue(d, formatInfo, f));

				if (!doMoreCycles)
					continue;
			}

			break;
		}

		// With orderFlag set, the counter grows, so the next call returns no values and its
		// rebuildFormats flips orderFlag back.
		if (MainWindow.orderFlag)
			PropertyStore.dispatchFlag++;

		return values;
	}

	private static String getDateValue(Date d, FormatInfo info, String f)
	{
		// A new formatter for each call; SimpleDateFormat keeps mutable state between uses.
		SimpleDateFormat dateFormat = new SimpleDateFormat(info.getPattern(f));
		return dateFormat.format(d);
	}

	static int getDefaultFormat()
	{
		boolean doMoreCycles = PropertyStore.dispatchFlag != 0;

		// The saved pattern, read under the key at encodedStrings[0].
		String pattern = PropertyStore.getValue(encodedStrings[0]);

		for (Object o: defaults.values()) {
			FormatInfo formatInfo = (FormatInfo)o;

			// The variant for choice encodedStrings[12] is checked first, then those for choices
			// 10 and 11; the first entry to match, in hash order, gives its code.
			boolean matches = pattern.equals(formatInfo.getPattern(encodedStrings[12]));

			// When dispatchFlag is nonzero, only the first entry is checked, and the result is 1
			// or 0 instead of a code.
			if (doMoreCycles)
				return matches ? 1 : 0;

			if (matches
					|| pattern.equals(formatInfo.getPattern(encodedStrings[10]))
					|| pattern.equals(formatInfo.getPattern(encodedStrings[11])))
				return formatInfo.getCalendarCode();
		}
		// -1 when no entry's variants match the saved pattern.
		return -1;
	}

	static String getDefaultPattern(String f)
	{
		// Never null, since the static block always stores the DMY entry.
		return defaults.get(DEFAULT).getPattern(f);
	}

	public static String getDefaultFormats(Date d)
	{
		String pattern = PropertyStore.getValue(encodedStrings[0]);
		// Uses the saved pattern as it stands, without the table.
		SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
		return dateFormat.format(d);
	}

	public static String getDMYFormat(Date d)
	{
		// The variant choice is read under the key at encodedStrings[1] and passed as f.
		String pattern = PropertyStore.getValue(encodedStrings[1]);
		SimpleDateFormat dateFormat = new SimpleDateFormat(getPattern(DMY, pattern));
		return dateFormat.format(d);
	}

	public static String getDMFormat(Date d)
	{
		String pattern = PropertyStore.getValue(encodedStrings[1]);
		SimpleDateFormat dateFormat = new SimpleDateFormat(getPattern(D_M, pattern));
		return dateFormat.format(d);
	}

	public static SimpleDateFormat getDMYFormat()
	{
		String pattern = PropertyStore.getValue(encodedStrings[1]);
		// A new formatter on each call, so callers may change or keep it.
		return new SimpleDateFormat(getPattern(DMY, pattern));
	}

	public static String formatDMY(Date d)
	{
		// The text DataTableModel.keepRows compares date cells against.
		return getDMYFormat().format(d);
	}

	public static DateOrder getDateOrder(String pattern)
	{
		// Only the two choice strings at entries 10 and 11 map to DMY and MDY; any other string
		// gives YMD.
		if (pattern.equals(encodedStrings[10]))
			return DateOrder.DMY;
		else if (pattern.equals(encodedStrings[11]))
			return DateOrder.MDY;

		return DateOrder.YMD;
	}

	// single-character literals get an extra XOR before decodeString
	private static char[] toXorChars(String src)
	{
		// An empty source returns as it stands, before the single-character step reads chars[0].
		if (src.length() == 0) return src.toCharArray();
		char[] chars = src.toCharArray();

		if (chars.length < 2)
			chars[0] ^= 'P';

		return chars;
	}

	// XOR-decodes an obfuscated literal with a five-character rolling key
	private static String decodeString(char[] source)
	{
		// The do-while would index source[0], so empty input returns first.
		if (source.length == 0) return "";
		int i = 0;

		do {
			// Exactly one of the five multipliers is 1 for each position, so each character is
			// XORed with one key character chosen by i % 5.
			source[i] ^= 'B'*(i % 5 == 0 ? 1 : 0) + '%'*(i % 5 == 1 ? 1 : 0) + '^'*(i % 5 == 2 ? 1 : 0) + 'N'*(i % 5 == 3 ? 1 : 0) + 'P'*(i % 5 == 4 ? 1 : 0);
			i++;
		} while (i < source.length);

		// intern returns the pooled instance, so equal results are the same reference.
		return new String(source).intern();
	}
}
