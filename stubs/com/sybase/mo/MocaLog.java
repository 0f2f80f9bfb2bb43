package com.sybase.mo;

import android.content.Context;
import android.util.Log;

import com.sybase.messaging.common.AndroidContext;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * Stand-in for the messaging client library (outside code, not the real one): the client's log. It
 * goes to the console and, once the client has a context, to mocalog.txt in the app's files
 * directory; past 1 MB that file moves to mocalog.txt.bak.
 */
public class MocaLog {
	public enum eMocaLogLevel {
		Normal, Everything
	}

	private static final MocaLog s_oLog = new MocaLog();

	public static MocaLog getLog() {
		return s_oLog;
	}

	public void logMessage(String sMessage, eMocaLogLevel eLevel) {
		logMessage(sMessage, null, eLevel);
	}

	public synchronized void logMessage(String sMessage, Throwable oError, eMocaLogLevel eLevel) {
		Log.d("MocaLog", sMessage, oError);
		Context oContext = AndroidContext.getContext();
		if (oContext == null) {
			return;
		}
		File oFile = new File(oContext.getFilesDir(), "mocalog.txt");
		if (oFile.length() > 1024 * 1024) {
			oFile.renameTo(new File(oFile.getPath() + ".bak"));
		}
		try (FileWriter oOut = new FileWriter(oFile, true)) {
			oOut.write(new Date() + " " + eLevel + " " + sMessage + (oError == null ? "" : " " + oError) + "\n");
		} catch (IOException x) {
			Log.d("MocaLog", "cannot write " + oFile, x);
		}
	}
}
