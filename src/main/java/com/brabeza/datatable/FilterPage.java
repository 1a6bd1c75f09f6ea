/*
 * MainWindow.update reads filter values by FilterColumn ordinal and the status box's selected
 * index.
 */
package com.brabeza.datatable;

import java.util.ArrayList;

import javax.swing.JComboBox;

/**
 * A page of filter selections that a ToolbarHost applies.
 */
public interface FilterPage
{
	ArrayList<String> getFilterValues();

	JComboBox getStatusBox();
}
