/*
 * Holds a project name and its FilterRequest in final fields, which the constructor sets and the
 * getters read back.
 */
package com.brabeza.datatable;

/**
 * Asks the main window to store a project's filter.
 */
public class SaveRequest
{
	private final String projectName;
	private final FilterRequest filter;

	public SaveRequest(String projectName, FilterRequest filter)
	{
		this.projectName = projectName;
		this.filter = filter;
	}

	public String getProjectName()
	{
		return projectName;
	}

	public FilterRequest getFilter()
	{
		return filter;
	}
}
