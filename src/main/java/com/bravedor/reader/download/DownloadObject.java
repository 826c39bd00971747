/*
 * Mutable state of one book download. It is shared by the service, its handlers and the managers,
 * and it is itself the EventBus event.
 */
package com.bravedor.reader.download;

import com.loopj.android.http.RequestHandle;

import java.io.File;

public class DownloadObject {

	public long taskId;
	public String url;
	public File localFile;
	public int downloadedBytes = 0;
	/**
	 * -1 means the size is not yet known.
	 */
	public int totalBytes = -1;
	public DownloadStatus status;
	public String statusMessage;
	public RequestHandle request;

	@Override
	public String toString() {
		return "DownloadObject [id=" + taskId + ", url=" + url + ", file="
				+ localFile + ", recent=" + downloadedBytes + ", total="
				+ totalBytes + ", status=" + status + ", statusMsg="
				+ statusMessage + "]";
	}
}
