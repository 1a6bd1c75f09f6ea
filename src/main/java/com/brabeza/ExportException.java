package com.brabeza;

/**
 * The table could not be written to an export file.
 */
public class ExportException extends Exception
{
	public ExportException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
