package com.brabeza.datatable;

/**
 * A stored query of the filter toolbar; the toolbar only keeps and clears it.
 */
public class Query
{
}
