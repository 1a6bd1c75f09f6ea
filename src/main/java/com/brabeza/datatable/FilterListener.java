/*
 * ListenerRegistry calls both methods on each registered implementation, in registration order,
 * when MainWindow loads an entry.
 */
package com.brabeza.datatable;

import java.util.List;

import com.brabeza.ResourceRecord;
import com.brabeza.UpdateEvent;

/**
 * Told by ListenerRegistry when the loaded records change.
 */
public interface FilterListener
{
	void onFilterChanged(UpdateEvent filter, List<UpdateEvent> compounded);

	void onResourcesChanged(List<ResourceRecord> updatedList);
}
