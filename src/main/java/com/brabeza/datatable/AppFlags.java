/*
 * One mutable static int, readable and writable from anywhere, with no synchronization.
 */
package com.brabeza.datatable;

/**
 * The guard flag of PageSetupDialog; 0 for the normal flow.
 */
public class AppFlags
{
	public static int flag = 0;
}
