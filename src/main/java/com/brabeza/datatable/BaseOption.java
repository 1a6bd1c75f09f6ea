/*
 * Subclasses fill the aliases and must supply a description.
 */
package com.brabeza.datatable;

/**
 * An option known by a description and its aliases.
 */
public abstract class BaseOption
{
	protected String[] aliases;

	public abstract String getDescription();
}
