/*
 * Appends timestamped lines to the file named by the profile's traceFile property and rolls the
 * file over to a ".bak" copy once it passes MAX_SIZE. Callers test getEnabled before they call
 * log, because log builds a File from the property whatever it holds.
 */
package com.sybase.afx.ulj;

import android.util.Log;

import com.sybase.persistence.ConnectionProfile;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * The SQL trace of a package, on when its profile names a "traceFile". A file past MAX_SIZE
 * becomes the file's ".bak" and a new file starts.
 */
public class SqlTrace {

	private static final long MAX_SIZE = 1024 * 1024;

	public static boolean getEnabled(ConnectionProfile profile) {
		String file = profile.getProperty("traceFile");
		return file != null && file.length() != 0;
	}

	/** Adds a line with the time and the text to the trace file. */
	public static synchronized void log(ConnectionProfile profile, String text) {
		File file = new File(profile.getProperty("traceFile"));
		// The size is checked before the write, so the file can pass 1 MiB by one line before it
		// is rolled over.
		if (file.length() > MAX_SIZE) {
			file.renameTo(new File(file.getPath() + ".bak"));
		}
		try (FileWriter writer = new FileWriter(file, true)) {
			writer.write(new Date() + " " + text + "\n");
		} catch (IOException e) {
			Log.d(SqlTrace.class.getName(), "log", e);
		}
	}
}
