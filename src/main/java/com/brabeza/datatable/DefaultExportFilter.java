/*
 * Supplies the tab-separated extension and chooser description to ExportFilter's matching and
 * display.
 */
package com.brabeza.datatable;

/**
 * Exports as tab-separated text.
 */
public class DefaultExportFilter extends ExportFilter
{
	public String getExtension()
	{
		return ".tsv";
	}

	public String getDescription()
	{
		return "Tab-separated text (*.tsv)";
	}
}
