/*
 * One shared instance keeps the listeners in a list, in registration order. Each fire method calls
 * every listener synchronously on the caller's thread, and a listener registered twice is called
 * twice per event.
 */
package com.brabeza.datatable;

import java.util.ArrayList;
import java.util.List;

import com.brabeza.ResourceRecord;
import com.brabeza.UpdateEvent;

/**
 * Holds the filter listeners and tells them when the loaded records change.
 */
public class ListenerRegistry
{
	/**
	 * Created eagerly at class load, so getInstance never returns null.
	 */
	private static final ListenerRegistry instance = new ListenerRegistry();
	private final List<FilterListener> listeners = new ArrayList<FilterListener>();

	public static ListenerRegistry getInstance()
	{
		return instance;
	}

	public void register(FilterListener listener)
	{
		listeners.add(listener);
	}

	public void fireFilterChanged(UpdateEvent filter, List<UpdateEvent> compounded)
	{
		for (FilterListener listener : listeners)
			listener.onFilterChanged(filter, compounded);
	}

	public void fireResourcesChanged(List<ResourceRecord> updatedList)
	{
		for (FilterListener listener : listeners)
			listener.onResourcesChanged(updatedList);
	}
}
