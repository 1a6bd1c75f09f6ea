/*
 * Immutable holder. Width and height are stored as ints but returned as doubles, the type that
 * java.awt.print.Paper.setSize takes, and the id has no getter.
 */
package com.brabeza.datatable;

/**
 * A paper size of the page setup, in points.
 */
public class PaperSize
{
	private final String id;
	private final String name;
	private final int width;
	private final int height;

	public PaperSize(String id, String name, int width, int height)
	{
		this.id = id;
		this.name = name;
		this.width = width;
		this.height = height;
	}

	public String getName()
	{
		return name;
	}

	public double getWidth()
	{
		return width;
	}

	public double getHeight()
	{
		return height;
	}
}
