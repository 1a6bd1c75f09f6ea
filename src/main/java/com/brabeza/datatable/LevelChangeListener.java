/*
 * StatusChangeListener's behaviour, bound to the LEVEL column and starting from
 * DateFilterToolbar.defaultLevel.
 */
package com.brabeza.datatable;

import java.util.LinkedList;

import com.brabeza.DateRange;
import com.brabeza.ValueOperator;

/**
 * Applies the choice of the level box to the LEVEL column: a level is its number.
 */
public class LevelChangeListener extends StatusChangeListener
{
	public LevelChangeListener(DateFilterToolbar toolbar)
	{
		super(toolbar, FilterColumn.LEVEL, DateFilterToolbar.defaultLevel);
	}

	@Override
	LinkedList ranges(String item)
	{
		LinkedList<DateRange> ranges = new LinkedList<DateRange>();
		ranges.add(new DateRange(Integer.parseInt(item), ValueOperator.IS_EQUAL_TO, null, null, true));
		return ranges;
	}
}
