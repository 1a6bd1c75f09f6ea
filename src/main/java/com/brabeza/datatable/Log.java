/*
 * Every method ends in write, which prints the level, a space and the message to System.err.
 * showStatus also sets statusLine once MainWindow has assigned it, and showAlert opens a modal
 * dialog over MainWindow.instance.
 */
package com.brabeza.datatable;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Writes each message with its level (10 info, 20 warning, 30 error) to
 * standard error; status messages also go to the main window's status line.
 */
public class Log
{
	static JLabel statusLine = null;

	public static void info(String message)
	{
		write(10, message);
	}

	public static void notice(String message)
	{
		write(10, message);
	}

	public static void warn(String message)
	{
		write(20, message);
	}

	public static void error(String message)
	{
		write(30, message);
	}

	public static void write(int level, String message)
	{
		System.err.println(level + " " + message);
	}

	public static void showStatus(int level, String message)
	{
		write(level, message);
		if (statusLine != null)
			statusLine.setText(message);
	}

	public static void showAlert(int level, String message)
	{
		write(level, message);
		// Levels of 30 and above show as errors, 20 to 29 as warnings, and lower ones as
		// information; a null instance centres the dialog on the screen.
		JOptionPane.showMessageDialog(MainWindow.instance, message, "Record table",
				level >= 30 ? JOptionPane.ERROR_MESSAGE : level >= 20 ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
	}
}
