/*
 * STAND-IN printer: this machine has no printer, so this print service lookup
 * offers the JDK's own PostScript stream print service as the default printer.
 * Each print job is written to the file that the system property
 * datatable.printer.file names (printout.ps in the working folder by default).
 */
package com.brabeza.datatable;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;

public class PostScriptFileLookup extends PrintServiceLookup
{
	public PrintService getDefaultPrintService()
	{
		StreamPrintServiceFactory[] factories = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
				DocFlavor.SERVICE_FORMATTED.PAGEABLE, DocFlavor.BYTE_ARRAY.POSTSCRIPT.getMimeType());
		return factories.length == 0 ? null : factories[0].getPrintService(new JobFile());
	}

	public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes)
	{
		PrintService service = getDefaultPrintService();
		// The JDK contract returns only services that support the given attributes; this lookup
		// ignores the attributes and filters by flavor alone.
		return service == null || flavor != null && !service.isDocFlavorSupported(flavor) ? new PrintService[0] : new PrintService[] {service};
	}

	public PrintService[] getPrintServices()
	{
		return getPrintServices(null, null);
	}

	public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes)
	{
		return new MultiDocPrintService[0];
	}

	// opens the job's file at the first byte written, so that a lookup alone leaves no file behind
	private static class JobFile extends OutputStream
	{
		private OutputStream out = null;

		private OutputStream out() throws IOException
		{
			if (out == null)
				out = new FileOutputStream(System.getProperty("datatable.printer.file", "printout.ps"));
			return out;
		}

		public void write(int b) throws IOException
		{
			out().write(b);
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException
		{
			out().write(b, off, len);
		}

		@Override
		public void flush() throws IOException
		{
			if (out != null)
				out.flush();
		}

		@Override
		public void close() throws IOException
		{
			if (out != null)
				out.close();
		}
	}
}
