/*
 * STAND-IN for the licence file reader of the licensing service, which is not
 * part of this code. It reads the configuration file for real, but knows no
 * licence format or key, so it refuses every licence: isValid is always false.
 */
package com.brabeza.datatable;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class LicenseFile
{
	public static boolean exists(String path)
	{
		return new File(path).isFile();
	}

	public static String read(String path) throws IOException
	{
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}

	// no licence passes this stand-in
	public static boolean isValid(String data, int days)
	{
		return false;
	}

	public static boolean isInvalid(String data)
	{
		return true;
	}

	public static boolean isUnsupported(String data)
	{
		return true;
	}
}
