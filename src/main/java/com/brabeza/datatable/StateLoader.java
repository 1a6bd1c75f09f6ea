/*
 * Implementations take settings from a loaded entry. UiSupport's implementation also accepts null,
 * which allows every field again and clears the flag.
 */
package com.brabeza.datatable;

import com.brabeza.RecordEntry;

/**
 * Takes the hidden fields and the flag of a loaded entry.
 */
public interface StateLoader
{
	void loadState(RecordEntry recordEntry);
}
