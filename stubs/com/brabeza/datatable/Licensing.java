/*
 * STAND-IN for the licensing form of the licensing service, which is not part
 * of this code: it tells the user, in a message dialog, why the program runs
 * without a licence, and never grants one.
 */
package com.brabeza.datatable;

import javax.swing.JOptionPane;

public class Licensing
{
	private static final String[] reasons = {
		"", "No licence was found.", "The licence is not valid.", "The licence was revoked.",
		"The licence has expired.", "", "", "The licence is not for this version."
	};

	public static boolean showForm(int formType)
	{
		String reason = formType > 0 && formType < reasons.length ? reasons[formType] : "";
		JOptionPane.showMessageDialog(null, reason + " The program runs restricted.", "Licence", JOptionPane.WARNING_MESSAGE);
		return false;
	}
}
