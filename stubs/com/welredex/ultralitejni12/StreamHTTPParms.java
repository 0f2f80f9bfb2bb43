package com.welredex.ultralitejni12;

/*
 * Stand-in for the native database engine's HTTP stream settings. No sync server is here (see
 * Connection.synchronize), so the settings are kept as set and not used.
 */
public class StreamHTTPParms {

	private String host;
	private int port;
	private String urlSuffix;
	private String extraParameters;
	private String e2eePublicKey;
	private boolean zlibCompression;
	private int zlibUploadWindowSize;
	private int zlibDownloadWindowSize;

	StreamHTTPParms() {
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setURLSuffix(String urlSuffix) {
		this.urlSuffix = urlSuffix;
	}

	/** Settings as key="value" pairs joined by ';'. */
	public void setExtraParameters(String extraParameters) {
		this.extraParameters = extraParameters;
	}

	public void setE2eePublicKey(String e2eePublicKey) {
		this.e2eePublicKey = e2eePublicKey;
	}

	public void setZlibCompression(boolean zlibCompression) {
		this.zlibCompression = zlibCompression;
	}

	public void setZlibUploadWindowSize(int zlibUploadWindowSize) {
		this.zlibUploadWindowSize = zlibUploadWindowSize;
	}

	public void setZlibDownloadWindowSize(int zlibDownloadWindowSize) {
		this.zlibDownloadWindowSize = zlibDownloadWindowSize;
	}
}
