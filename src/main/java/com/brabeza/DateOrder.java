/*
 * Three orders; DateFormatInfo.getFormatFirst and DateFormats.getDateOrder pick among them.
 */
package com.brabeza;

/**
 * The order in which a date format writes day, month and year.
 */
public enum DateOrder
{
	DMY,
	MDY,
	YMD
}
