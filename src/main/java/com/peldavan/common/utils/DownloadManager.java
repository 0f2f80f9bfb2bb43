/*
 * Streams a URL into a file under the app's external files directory and reports the bytes written
 * to a progress dialog. Callers share one lazily created instance.
 */
package com.peldavan.common.utils;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件，并在进度条对话框中显示进度。
 */
public class DownloadManager {
	private static DownloadManager instance;

	public static synchronized DownloadManager getInsstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	/**
	 * 把 url 下载到应用的外部文件目录下的 fileName
	 * @return 下载的文件；外部存储不可用时返回 null
	 */
	public File getFileFromServer(String url, ProgressDialog pd, String fileName) throws Exception {
		File dir = pd.getContext().getExternalFilesDir(null);
		// With no external storage it returns null before any connection is opened.
		if (dir == null) {
			return null;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5000);
		// The maximum is set before reading starts; it is in bytes, the same unit as the running
		// total passed to setProgress.
		pd.setMax(conn.getContentLength());
		File file = new File(dir, fileName);
		InputStream in = conn.getInputStream();
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[4096];
			int total = 0;
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				total += len;
				pd.setProgress(total);
			}
		} finally {
			out.close();
			in.close();
		}
		return file;
	}
}
