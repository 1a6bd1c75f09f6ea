/*
 * A panel that builds its component once, returns it, and loads an entry's records into it.
 */
package com.brabeza.datatable;

import javax.swing.JComponent;

import com.brabeza.RecordEntry;

/**
 * A view of the records of an entry.
 */
public interface RecordView
{
	void initView();

	JComponent getView();

	void setEntry(RecordEntry entry) throws Exception;
}
