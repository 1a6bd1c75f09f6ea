/*
 * header is the field position used to fetch a row's value; identifier is the name exportTo writes
 * as the column title.
 */
package com.brabeza.datatable;

/**
 * A shown column: its model index (the field's position) and its field name.
 */
public class ColumnInfo
{
	int header;
	String identifier;

	ColumnInfo(int header, String identifier)
	{
		this.header = header;
		this.identifier = identifier;
	}
}
