/*
 * Plain Locale constants, most taken from java.util.Locale's built-ins. Russian has no built-in
 * constant, so its two entries are built from language and country codes.
 */
package com.brabeza.datatable;

import java.util.Locale;

/**
 * The locales the user interface and its fonts are chosen for.
 */
public class Locales
{
	public static final Locale UI_MAIN = Locale.ENGLISH;
	/**
	 * US and UK carry a country as well as the English language; ENGLISH carries none.
	 */
	public static final Locale UI_MAIN_ALT = Locale.US;
	public static final Locale UI_MAIN_REGIONAL = Locale.UK;
	public static final Locale UI_SECOND = Locale.GERMAN;
	public static final Locale UI_SECOND_ALT = Locale.GERMANY;
	public static final Locale UI_THIRD = Locale.FRENCH;

	public static final Locale SCRIPT_FIRST = Locale.JAPANESE;
	public static final Locale SCRIPT_FIRST_ALT = Locale.JAPAN;
	public static final Locale SCRIPT_SECOND = Locale.CHINESE;
	/**
	 * SIMPLIFIED_CHINESE is zh_CN and TRADITIONAL_CHINESE is zh_TW, so these two differ only by
	 * region.
	 */
	public static final Locale SCRIPT_SECOND_ALT = Locale.SIMPLIFIED_CHINESE;
	public static final Locale SCRIPT_SECOND_REGIONAL = Locale.TRADITIONAL_CHINESE;
	public static final Locale SCRIPT_THIRD = Locale.KOREAN;
	public static final Locale SCRIPT_THIRD_ALT = Locale.KOREA;
	public static final Locale SCRIPT_FOURTH = new Locale("ru");
	public static final Locale SCRIPT_FOURTH_ALT = new Locale("ru", "RU");
}
