package com.bravedor.reader.download;

import java.io.File;

import org.apache.http.Header;

class BookFileDownloadHandler extends com.b.a.a.o {

	private final DownloadObject task;
	final BookDownloadService service;

	BookFileDownloadHandler(BookDownloadService service, File file,
			DownloadObject task) {
		super(file);
		this.service = service;
		this.task = task;
	}

	@Override
	public void a(int bytesWritten, int totalSize) {
		super.a(bytesWritten, totalSize);
		service.updateProgress(task, DownloadStatus.loading, "", bytesWritten,
				totalSize);
	}

	@Override
	public void a(int statusCode, Header[] headers, File file) {
		service.startUnzip(task);
	}

	@Override
	public void a(int statusCode, Header[] headers, Throwable e,
			File file) {
		service.updateStatus(task, DownloadStatus.fail, "");
	}

	@Override
	public void c() {
		super.c();
		service.updateProgress(task, DownloadStatus.start, "", 0, -1);
	}

}
