/*
 * Built with its dialog; it holds no state.
 */
package com.brabeza.datatable;

/**
 * The controller that ValueChooserDialog creates for itself and hands out.
 */
public class ChooserController
{
	public ChooserController(ValueChooserDialog dialog)
	{
	}
}
