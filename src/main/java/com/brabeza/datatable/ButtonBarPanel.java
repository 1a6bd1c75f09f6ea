/*
 * An empty JPanel, built for a ResultsPanel.
 */
package com.brabeza.datatable;

import javax.swing.JPanel;

/**
 * The bar of the results panel's buttons.
 */
public class ButtonBarPanel extends JPanel
{
	public ButtonBarPanel(ResultsPanel panel)
	{
	}
}
