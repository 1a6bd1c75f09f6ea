/*
 * Restricted is the negation of UiSupport.checkStatus, called with EXPIRY_DAYS and both flags
 * false.
 */
package com.brabeza.datatable;

/**
 * Whether the program runs without a valid licence.
 */
public class LicenseCheck
{
	static final int EXPIRY_DAYS = 30;

	public static boolean isRestricted()
	{
		return !UiSupport.checkStatus(false, EXPIRY_DAYS, false);
	}
}
