package com.welredex.ultralitejni12;

/*
 * Stand-in for the native database engine's sync parameters. The stand-in's sync (see
 * Connection.synchronize) reads the publications, the upload-only flag and the observer; it keeps
 * the rest as set.
 */
public class SyncParms {

	private final StreamHTTPParms streamParms;
	private final SyncResult syncResult = new SyncResult();
	private SyncObserver syncObserver;
	String publications;
	boolean uploadOnly;
	private String password;
	private String authenticationParms;
	private String tableOrder;
	private boolean keepPartialDownload;
	private boolean resumePartialDownload;

	SyncParms(StreamHTTPParms streamParms) {
		this.streamParms = streamParms;
	}

	public StreamHTTPParms getStreamParms() {
		return streamParms;
	}

	public SyncResult getSyncResult() {
		return syncResult;
	}

	public SyncObserver getSyncObserver() {
		return syncObserver;
	}

	public void setSyncObserver(SyncObserver syncObserver) {
		this.syncObserver = syncObserver;
	}

	/** A comma list of publication names. */
	public void setPublications(String publications) {
		this.publications = publications;
	}

	public void setUploadOnly(boolean uploadOnly) {
		this.uploadOnly = uploadOnly;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setAuthenticationParms(String authenticationParms) {
		this.authenticationParms = authenticationParms;
	}

	public void setTableOrder(String tableOrder) {
		this.tableOrder = tableOrder;
	}

	public boolean getKeepPartialDownload() {
		return keepPartialDownload;
	}

	public void setKeepPartialDownload(boolean keepPartialDownload) {
		this.keepPartialDownload = keepPartialDownload;
	}

	public boolean getResumePartialDownload() {
		return resumePartialDownload;
	}

	public void setResumePartialDownload(boolean resumePartialDownload) {
		this.resumePartialDownload = resumePartialDownload;
	}
}
