/*
 * Saves one book's HTTP download to its local file and reports to BookDownloadService. Start posts
 * progress 0 of -1, each progress callback posts loading with the byte counts, and failure posts
 * fail. Success starts the unzip step rather than posting success.
 */
package com.bravedor.reader.download;

import java.io.File;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import org.apache.http.Header;

class BookFileDownloadHandler extends FileAsyncHttpResponseHandler {

	private final DownloadObject task;
	final BookDownloadService service;

	BookFileDownloadHandler(BookDownloadService service, File file,
			DownloadObject task) {
		super(file);
		this.service = service;
		this.task = task;
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		super.onProgress(bytesWritten, totalSize);
		service.updateProgress(task, DownloadStatus.loading, "", bytesWritten,
				totalSize);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, File file) {
		service.startUnzip(task);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable e,
			File file) {
		service.updateStatus(task, DownloadStatus.fail, "");
	}

	@Override
	public void onStart() {
		super.onStart();
		service.updateProgress(task, DownloadStatus.start, "", 0, -1);
	}

}
