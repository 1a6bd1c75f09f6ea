/*
 * Holds a name and a copied list of filter values; getDescription joins them, so name Q with
 * values a and b gives "Q: a, b".
 */
package com.brabeza.datatable;

import java.util.ArrayList;

/**
 * A named set of filter values, one for each FilterColumn.
 */
public class FilterRequest
{
	private String name;
	private ArrayList<String> values;

	public FilterRequest(String name, ArrayList<String> values)
	{
		this.name = name;
		setValues(values);
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDescription()
	{
		return name + ": " + String.join(", ", values);
	}

	// keeps a copy: the toolbar goes on changing its own list
	public void setValues(ArrayList<String> values)
	{
		this.values = new ArrayList<String>(values);
	}

	public ArrayList<String> getValues()
	{
		// Returns the stored copy itself, so a caller's changes to it show up here.
		return values;
	}

	public boolean isEmpty()
	{
		return values.isEmpty();
	}
}
