/*
 * A single mutable static flag, false unless other code sets it.
 */
package com.brabeza.datatable;

/**
 * The debug switch of ValueChooserDialog; off for the normal flow.
 */
public class DebugFlags
{
	public static boolean enabled = false;
}
