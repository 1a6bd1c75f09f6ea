/*
 * Keeps a static skipFlag shared by all code, and the entry the table shows, which starts as a new
 * RecordEntry.
 */
package com.brabeza.datatable;

import com.brabeza.RecordEntry;

/**
 * The entry whose records the table shows.
 */
public class TableContext
{
	public static int skipFlag = 0;

	RecordEntry entry = new RecordEntry("");
}
