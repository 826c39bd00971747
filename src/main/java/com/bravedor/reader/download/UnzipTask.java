/*
 * Extracts a downloaded book archive off the main thread. onPreExecute posts unzip, and the
 * background step passes the file to ZipHelper.unzipBook with the chapter cache directory. The
 * result posts success, deleting the archive, or fail. The request handle is captured at
 * construction so the result is dropped if the task was restarted meanwhile.
 */
package com.bravedor.reader.download;

import android.os.AsyncTask;

import com.bravedor.reader.cache.ChapterCache;
import com.bravedor.reader.util.ZipHelper;
import com.loopj.android.http.RequestHandle;

import net.lingala.zip4j.exception.ZipException;

import java.io.File;

/**
 * UnzipTask
 * 
 * 
 */
class UnzipTask extends AsyncTask<Void, Void, Boolean> {

	final BookDownloadService service;
	private final DownloadObject task;
	private final RequestHandle request;

	UnzipTask(BookDownloadService service, DownloadObject task) {
		super();
		this.service = service;
		this.task = task;
		// Captured now because startDownload replaces task.request if the book is downloaded again
		// before unzipping ends.
		this.request = task.request;
	}

	@Override
	protected void onPreExecute() {
		service.updateStatus(task, DownloadStatus.unzip, "");
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return unzip(params);
	}

	protected Boolean unzip(Void... params) {
		boolean unzipSuccess = false;
		File zipfile = task.localFile;

		try {
			// The result stays false when the file is missing, the cache directory is null or
			// ZipHelper throws ZipException.
			if (zipfile.exists()) {

				File dstdir = ChapterCache.getInstance(
						service.getApplicationContext()).getCacheDir();

				if (dstdir != null) {
					String dst = dstdir.getAbsolutePath();
					ZipHelper.unzipBook(zipfile, zipfile.getParent(), dst,
							task.taskId);
					unzipSuccess = true;
				}
			}

		} catch (ZipException e) {
			e.printStackTrace();
		}
		return unzipSuccess;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onUnzipResult(result);
	}

	protected void onUnzipResult(Boolean result) {
		// A download of the book started since then writes to the same file and ends on its own
		if (task.request != request) {
			return;
		}
		if (result) {
			task.localFile.delete();
			service.updateStatus(task, DownloadStatus.success, "");
		} else {
			service.updateStatus(task, DownloadStatus.fail, "");
		}
	}
}
