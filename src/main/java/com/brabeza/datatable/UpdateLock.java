/*
 * Package code sets the static held flag directly; isHeld only reads it.
 */
package com.brabeza.datatable;

/**
 * Held by the main window while it updates the table.
 */
public class UpdateLock
{
	static boolean held = false;

	static boolean isHeld()
	{
		return held;
	}
}
