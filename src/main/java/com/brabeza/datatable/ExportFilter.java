/*
 * Subclasses name an extension, and accept lets directories through so the chooser can browse.
 * Files match when their lower-cased name ends with that extension.
 */
package com.brabeza.datatable;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter for export files of one extension.
 */
public abstract class ExportFilter extends FileFilter
{
	public abstract String getExtension();

	public boolean hasExtension(String fileName)
	{
		return fileName.toLowerCase().endsWith(getExtension());
	}

	@Override
	public boolean accept(File file)
	{
		return file.isDirectory() || hasExtension(file.getName());
	}
}
