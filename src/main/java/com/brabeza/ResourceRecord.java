/*
 * A fixed pair built by RecordEntry.getResources; the group is null when the file has no GROUP
 * field.
 */
package com.brabeza;

/**
 * A resource named in a records file, with the group of its first record.
 */
public class ResourceRecord
{
	private final String name;
	private final String group;

	public ResourceRecord(String name, String group)
	{
		this.name = name;
		this.group = group;
	}

	public String getName()
	{
		return name;
	}

	public String getGroup()
	{
		return group;
	}
}
