/*
 * Defaults come from a resource beside the class and user values from the settings folder's file.
 * Both are loaded into Properties chained together, so getValue falls back to the default for any
 * key the user has not set. Both loads run once in the static initializer, and read failures are
 * only logged. flush writes only the user values, never the defaults.
 */
package com.brabeza.datatable;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;

/**
 * The settings: a properties file in the settings folder over the defaults
 * that ship as a resource.
 */
public class PropertyStore
{
	public static int dispatchFlag = 0;

	private static final String FILE_NAME = "settings.properties";
	private static final Properties defaults = new Properties();
	private static final Properties values = new Properties(defaults);

	static
	{
		// A relative resource name is looked up in this class's package; a missing resource gives
		// null, which load rejects and the catch logs.
		try (InputStream in = PropertyStore.class.getResourceAsStream("defaults.properties")) {
			defaults.load(in);
		}
		catch (Exception ex) {
			Log.error("cannot read the default settings: " + ex);
		}

		File file = new File(getDirectory() + FILE_NAME);
		if (file.exists()) {
			try (Reader in = new FileReader(file)) {
				values.load(in);
			}
			catch (Exception ex) {
				Log.error("cannot read " + file + ": " + ex);
			}
		}
	}

	// the settings folder: the system property datatable.settings.dir, else .datatable in the home folder
	public static String getDirectory()
	{
		String dir = System.getProperty("datatable.settings.dir", System.getProperty("user.home") + File.separator + ".datatable");
		// The trailing separator lets FILE_NAME be appended directly.
		return dir.endsWith(File.separator) ? dir : dir + File.separator;
	}

	public static String getValue(String key)
	{
		return values.getProperty(key);
	}

	// every hidden key reads as "", so a value stored under it is not kept: each goes on reading its default
	public static void setValue(String key, String value)
	{
		if (key.length() > 0)
			values.setProperty(key, value);
	}

	public static String defaultValue(String key)
	{
		return defaults.getProperty(key);
	}

	// sets the value back to its default
	public static void putDefault(String key)
	{
		// Removing the user entry lets the chained default show through; nothing is saved until
		// flush.
		values.remove(key);
	}

	public static void flush()
	{
		// The folder is created first, so the first flush works even when it does not exist yet.
		new File(getDirectory()).mkdirs();
		try (Writer out = new FileWriter(getDirectory() + FILE_NAME)) {
			values.store(out, null);
		}
		catch (Exception ex) {
			Log.error("cannot write the settings: " + ex);
		}
	}
}
