/*
 * Implementations receive an UpdateEvent each time the records change.
 */
package com.brabeza.datatable;

import com.brabeza.UpdateEvent;

/**
 * Told when the records change.
 */
public interface UpdateListener
{
	void onUpdate(UpdateEvent evt);
}
